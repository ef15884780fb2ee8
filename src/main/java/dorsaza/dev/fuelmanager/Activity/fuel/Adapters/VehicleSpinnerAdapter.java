package dorsaza.dev.fuelmanager.Activity.fuel.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;

/**
 * Spinner rows of the vehicles, each shown as its name and id. The mode names the screen that shows
 * it; every screen shows the vehicles the same way.
 */
public class VehicleSpinnerAdapter extends ArrayAdapter<String>
{
    public VehicleSpinnerAdapter(Context context, String mode)
    {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setVehicles(List<Vehicle> vehicles)
    {
        clear();
        for (Vehicle vehicle : vehicles)
            add(vehicle.getVehicleName() + " (" + vehicle.getVehicleId() + ")");
    }
}
