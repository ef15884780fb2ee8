/*
 * Holds one fill as it is read from or written to the fuel_entries table, with one field per
 * column and no rules of its own: every setter stores what it is given. The vehicle's name, type
 * and units are stored in each fill as well. The main screen's completeEntry sets
 * finalMeterReading, distance, mileage, endDate and status together.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Models;

import java.util.Date;

/**
 * One fuel fill of a vehicle. A running fill has status 0; it is completed with status 1 once its
 * final meter reading, distance and mileage are known.
 */
public class FuelEntry
{
    /**
     * The row's _id; it stays 0 until the fill is read back, because addFuelEntry does not write
     * it and updateFuelEntry matches on it.
     */
    private long id;
    private float amount;
    /**
     * Start date; it may be null, which is stored as a NULL column and shown as an empty date.
     */
    private Date date;
    private String petroleumCompany;
    private String vehicleType;
    /**
     * Links the fill to its vehicle by the vehicle's text id, not by the vehicle's row id.
     */
    private String vehicleId;
    private String vehicleName;
    private String distanceUnit;
    private String fuelUnit;
    private float fuelFilled;
    /**
     * Meter reading at the fill; the distance is measured from it.
     */
    private float meterReading;
    private float fuelPrice;
    /**
     * 0 while the fill is running; set when it is completed.
     */
    private float finalMeterReading;
    private float distance;
    /**
     * distance divided by fuelFilled; 0 while the fill is running.
     */
    private float mileage;
    /**
     * Null until the fill is completed.
     */
    private Date endDate;
    /**
     * 0 is running and 1 is completed; the row text treats any value other than 1 as running.
     */
    private int status;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public float getAmount()
    {
        return amount;
    }

    public void setAmount(float amount)
    {
        this.amount = amount;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public String getPetroleumCompany()
    {
        return petroleumCompany;
    }

    public void setPetroleumCompany(String petroleumCompany)
    {
        this.petroleumCompany = petroleumCompany;
    }

    public String getVehicleType()
    {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType)
    {
        this.vehicleType = vehicleType;
    }

    public String getVehicleId()
    {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId)
    {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName()
    {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName)
    {
        this.vehicleName = vehicleName;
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

    public float getFuelFilled()
    {
        return fuelFilled;
    }

    public void setFuelFilled(float fuelFilled)
    {
        this.fuelFilled = fuelFilled;
    }

    public float getMeterReading()
    {
        return meterReading;
    }

    public void setMeterReading(float meterReading)
    {
        this.meterReading = meterReading;
    }

    public float getFuelPrice()
    {
        return fuelPrice;
    }

    public void setFuelPrice(float fuelPrice)
    {
        this.fuelPrice = fuelPrice;
    }

    public float getFinalMeterReading()
    {
        return finalMeterReading;
    }

    public void setFinalMeterReading(float finalMeterReading)
    {
        this.finalMeterReading = finalMeterReading;
    }

    public float getDistance()
    {
        return distance;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public float getMileage()
    {
        return mileage;
    }

    public void setMileage(float mileage)
    {
        this.mileage = mileage;
    }

    public Date getEndDate()
    {
        return endDate;
    }

    public void setEndDate(Date endDate)
    {
        this.endDate = endDate;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }
}
