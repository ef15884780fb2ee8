/*
 * Seeds the app's database the way earlier screens would, and lays out lists so tests can read
 * their rows. Every helper goes through a new DatabaseHelper on the Robolectric application. What
 * one call writes, the next call and the screens under test read back.
 */
package dorsaza.dev.fuelmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DateHelper;

/** Stores what a user would have entered on earlier screens, through the app's own database. */
public final class Fixtures {
    private Fixtures() {
    }

    /** The rows a list shows, laid out on a 1080 x 4000 screen. */
    public static List<String> rows(RecyclerView list) {
        // A RecyclerView only creates and binds its children during layout, so it is measured and
        // laid out at a fixed size first; without this, getChildCount would be 0, and only rows
        // that fit in the 4000-pixel height are created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row view must be a TextView, or the cast fails.
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    public static DatabaseHelper database() {
        // Returns a new helper on each call, with the two null arguments passed as they stand.
        return new DatabaseHelper(RuntimeEnvironment.getApplication(), null, null);
    }

    public static void vehicle(String name, String id, String type, String distanceUnit, String fuelUnit) {
        Vehicle vehicle = new Vehicle();
        vehicle.setVehicleName(name);
        vehicle.setVehicleId(id);
        vehicle.setVehicleType(type);
        vehicle.setDistanceUnit(distanceUnit);
        vehicle.setFuelUnit(fuelUnit);
        database().addVehicle(vehicle);
    }

    /** A fill on that date; a final reading above 0 makes it a completed one. */
    public static void fill(String vehicleId, String date, float start, float fuelFilled, float amount, float finalReading) {
        FuelEntry entry = new FuelEntry();
        entry.setVehicleId(vehicleId);
        // Units are always Kms and Litres here, whatever units the vehicle was stored with.
        entry.setDistanceUnit("Kms");
        entry.setFuelUnit("Litres");
        // The date text is parsed by the same DateHelper that the screens format with.
        entry.setDate(DateHelper.getInstance().parseDate(date));
        entry.setMeterReading(start);
        entry.setFuelFilled(fuelFilled);
        entry.setAmount(amount);
        // A final reading of 0 or less leaves the entry open, with distance, mileage and status
        // unset. With start 1000, final 1300 and 20 filled, the distance is 300 and the mileage
        // 15. A fuelFilled of 0 gives a float Infinity or NaN rather than an exception.
        if (finalReading > 0) {
            entry.setFinalMeterReading(finalReading);
            entry.setDistance(finalReading - start);
            entry.setMileage((finalReading - start) / fuelFilled);
            entry.setStatus(1);
        }
        database().addFuelEntry(entry);
    }
}
