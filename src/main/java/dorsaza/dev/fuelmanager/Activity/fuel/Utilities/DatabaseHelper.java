/*
 * Keeps vehicles and fills in two SQLite tables and maps their rows to Vehicle and FuelEntry
 * objects in both directions. Reads build fresh lists from a cursor, row by row, in _id order.
 * Writes turn an object into ContentValues through vehicleValues or fuelEntryValues and then
 * insert into or update one table. Fills point to their vehicle by its text id, and dates are
 * stored as milliseconds in INTEGER columns, with null kept as null. SQLiteOpenHelper opens the
 * file on the first getReadableDatabase or getWritableDatabase call, and runs onCreate then only
 * if the file did not exist yet.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;

/**
 * The app's one database of vehicles and fuel fills. Every screen passes (activity, null, null) from
 * a field initializer, so the name given is not used: the database always has its own fixed name,
 * and the constructor touches no member of the context, which is not attached yet.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "fuelmanager.db";
    /**
     * At version 1 onUpgrade never runs; raising this number runs the empty onUpgrade, which
     * changes no table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String VEHICLES = "vehicles";
    private static final String FUEL_ENTRIES = "fuel_entries";

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // vehicle_id has no UNIQUE constraint here, so two vehicles may share one id.
        db.execSQL("CREATE TABLE " + VEHICLES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_name TEXT, vehicle_id TEXT, vehicle_type TEXT, distance_unit TEXT, fuel_unit TEXT)");
        // Fills hold their own copies of the vehicle's name, type and units, and link to it by the
        // vehicle_id text, not by the vehicle's _id.
        db.execSQL("CREATE TABLE " + FUEL_ENTRIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_id TEXT, vehicle_name TEXT, vehicle_type TEXT, distance_unit TEXT, fuel_unit TEXT, petroleum_company TEXT, amount REAL, fuel_price REAL, fuel_filled REAL, meter_reading REAL, final_meter_reading REAL, distance REAL, mileage REAL, date INTEGER, end_date INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /** All vehicles, in the order they were added. */
    public List<Vehicle> getVehicles()
    {
        List<Vehicle> vehicles = new ArrayList<>();
        // Ordered by _id, which AUTOINCREMENT hands out in insertion order, so list positions
        // match the order in which vehicles were added.
        Cursor cursor = getReadableDatabase().query(VEHICLES, null, null, null, null, null, "_id");
        while (cursor.moveToNext())
        {
            Vehicle vehicle = new Vehicle();
            vehicle.setVehicleName(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_name")));
            vehicle.setVehicleId(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_id")));
            vehicle.setVehicleType(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_type")));
            vehicle.setDistanceUnit(cursor.getString(cursor.getColumnIndexOrThrow("distance_unit")));
            vehicle.setFuelUnit(cursor.getString(cursor.getColumnIndexOrThrow("fuel_unit")));
            vehicles.add(vehicle);
        }
        cursor.close();
        return vehicles;
    }

    public void addVehicle(Vehicle vehicle)
    {
        // The new row id is dropped; Vehicle has no field to hold it.
        getWritableDatabase().insert(VEHICLES, null, vehicleValues(vehicle));
    }

    /** Updates the stored vehicle that has this vehicle's id. */
    public void updateVehicle(Vehicle vehicle)
    {
        // vehicle_id is both the match key and one of the written values, so a row is found only
        // by the id it already has, and every row with that id is overwritten.
        getWritableDatabase().update(VEHICLES, vehicleValues(vehicle), "vehicle_id = ?", new String[]{vehicle.getVehicleId()});
    }

    public void addFuelEntry(FuelEntry entry)
    {
        // SQLite assigns _id whatever entry.getId() holds, and the entry object keeps its old id.
        getWritableDatabase().insert(FUEL_ENTRIES, null, fuelEntryValues(entry));
    }

    /** Updates the stored fill that has this fill's row id. */
    public void updateFuelEntry(FuelEntry entry)
    {
        // Writes every column from the object, so any field left unset overwrites the stored value
        // with its default.
        getWritableDatabase().update(FUEL_ENTRIES, fuelEntryValues(entry), "_id = ?", new String[]{String.valueOf(entry.getId())});
    }

    /** The vehicle's fills, oldest first. */
    public List<FuelEntry> getFuelEntries(String vehicleId)
    {
        List<FuelEntry> entries = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(FUEL_ENTRIES, null, "vehicle_id = ?", new String[]{vehicleId}, null, null, "_id");
        while (cursor.moveToNext())
        {
            FuelEntry entry = new FuelEntry();
            entry.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
            entry.setVehicleId(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_id")));
            entry.setVehicleName(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_name")));
            entry.setVehicleType(cursor.getString(cursor.getColumnIndexOrThrow("vehicle_type")));
            entry.setDistanceUnit(cursor.getString(cursor.getColumnIndexOrThrow("distance_unit")));
            entry.setFuelUnit(cursor.getString(cursor.getColumnIndexOrThrow("fuel_unit")));
            entry.setPetroleumCompany(cursor.getString(cursor.getColumnIndexOrThrow("petroleum_company")));
            entry.setAmount(cursor.getFloat(cursor.getColumnIndexOrThrow("amount")));
            entry.setFuelPrice(cursor.getFloat(cursor.getColumnIndexOrThrow("fuel_price")));
            entry.setFuelFilled(cursor.getFloat(cursor.getColumnIndexOrThrow("fuel_filled")));
            entry.setMeterReading(cursor.getFloat(cursor.getColumnIndexOrThrow("meter_reading")));
            entry.setFinalMeterReading(cursor.getFloat(cursor.getColumnIndexOrThrow("final_meter_reading")));
            entry.setDistance(cursor.getFloat(cursor.getColumnIndexOrThrow("distance")));
            entry.setMileage(cursor.getFloat(cursor.getColumnIndexOrThrow("mileage")));
            // Dates go through readDate so that a NULL column stays a null Date.
            entry.setDate(readDate(cursor, "date"));
            entry.setEndDate(readDate(cursor, "end_date"));
            entry.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
            entries.add(entry);
        }
        cursor.close();
        return entries;
    }

    private static ContentValues vehicleValues(Vehicle vehicle)
    {
        ContentValues values = new ContentValues();
        values.put("vehicle_name", vehicle.getVehicleName());
        values.put("vehicle_id", vehicle.getVehicleId());
        values.put("vehicle_type", vehicle.getVehicleType());
        values.put("distance_unit", vehicle.getDistanceUnit());
        values.put("fuel_unit", vehicle.getFuelUnit());
        return values;
    }

    private static ContentValues fuelEntryValues(FuelEntry entry)
    {
        ContentValues values = new ContentValues();
        values.put("vehicle_id", entry.getVehicleId());
        values.put("vehicle_name", entry.getVehicleName());
        values.put("vehicle_type", entry.getVehicleType());
        values.put("distance_unit", entry.getDistanceUnit());
        values.put("fuel_unit", entry.getFuelUnit());
        values.put("petroleum_company", entry.getPetroleumCompany());
        values.put("amount", entry.getAmount());
        values.put("fuel_price", entry.getFuelPrice());
        values.put("fuel_filled", entry.getFuelFilled());
        values.put("meter_reading", entry.getMeterReading());
        values.put("final_meter_reading", entry.getFinalMeterReading());
        values.put("distance", entry.getDistance());
        values.put("mileage", entry.getMileage());
        // Stored as milliseconds since the epoch; a null date becomes a NULL column, which
        // readDate reads back as null.
        values.put("date", entry.getDate() == null ? null : entry.getDate().getTime());
        values.put("end_date", entry.getEndDate() == null ? null : entry.getEndDate().getTime());
        values.put("status", entry.getStatus());
        return values;
    }

    private static Date readDate(Cursor cursor, String column)
    {
        int index = cursor.getColumnIndexOrThrow(column);
        // isNull is checked first because getLong cannot return null.
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }
}
