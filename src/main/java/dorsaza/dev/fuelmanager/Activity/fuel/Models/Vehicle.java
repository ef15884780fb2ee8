/*
 * A plain holder of one row of the vehicles table; each setter stores its value unchanged.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Models;

/**
 * A vehicle: its name, its registration id, its type and the units its fills are recorded in.
 */
public class Vehicle
{
    /**
     * vehicleId is the text key that updateVehicle matches on and that fills store in vehicle_id;
     * the table does not make it unique.
     */
    private String vehicleName, vehicleId, vehicleType, distanceUnit, fuelUnit;

    public String getVehicleName()
    {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName)
    {
        this.vehicleName = vehicleName;
    }

    public String getVehicleId()
    {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId)
    {
        this.vehicleId = vehicleId;
    }

    public String getVehicleType()
    {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType)
    {
        this.vehicleType = vehicleType;
    }

    public String getDistanceUnit()
    {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit)
    {
        this.distanceUnit = distanceUnit;
    }

    public String getFuelUnit()
    {
        return fuelUnit;
    }

    public void setFuelUnit(String fuelUnit)
    {
        this.fuelUnit = fuelUnit;
    }
}
