/*
 * Records a refuelling for a chosen vehicle. onCreate reads the vehicle position from the
 * "vehicleIdPos" extra and loads all vehicles. It labels the meter, price and quantity headers
 * with that vehicle's units and wires spinners for vehicle and petroleum company. Edits to amount
 * or price recompute the quantity shown, and the date field opens a date picker. The meter reading
 * is prefilled from the vehicle's last entry when that entry has status 1. saveEntry validates the
 * fields, builds a FuelEntry that copies the selected vehicle's details, stores it through
 * DatabaseHelper and closes the screen.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DateHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.PetroleumCompanyAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.VehicleSpinnerAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Interfaces.SelectionListener;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.R;

public class FormActivity extends AppCompatActivity implements SelectionListener
{
    private EditText dateField, amountFilledField, filledLitresField, pricePerLitreField, meterReadingField;
    private TextView meterHeader, fuelPriceHeader, fuelFilledHeader;
    private Button saveButton;
    /**
     * petroleumCompany stays null until the company spinner reports a selection, and is saved as
     * it is.
     */
    private String petroleumCompany, fuelUnit, distanceUnit;
    /**
     * Index into vehicles; every vehicle detail copied into an entry is read through it at save
     * time.
     */
    private int selectedVehicle; // selected vehicle position
    private List<Vehicle> vehicles;

    /**
     * Writes the picked date into the field through DateHelper; DatePicker's month counts from
     * zero and is passed to formatDate unchanged.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
        {
            String currentDate = DateHelper.getInstance().formatDate(year, month, dayOfMonth);
            dateField.setText(currentDate);
        }
    };

    DatabaseHelper database = new DatabaseHelper(FormActivity.this, null, null);
    /**
     * Entries of the vehicle selected when the screen opened; used only for the meter prefill.
     */
    private List<FuelEntry> fuelEntries = new ArrayList<>();

    /**
     * Both SelectionListener callbacks are left empty in this activity.
     */
    @Override
    public void onItemClick(int position)
    {
    }

    @Override
    public void onItemLongClick(int position) {
    }

    /**
     * Runs on every edit of the amount or the price and recomputes the quantity only when both are
     * numbers. For example, 100 / 3 shows "33.33". Text that is not a number yet, such as ".",
     * leaves the quantity as it was, and a price of 0 gives Infinity.
     */
    private void computeLitres()
    {
        String amountFilled = amountFilledField.getText().toString();
        String pricePerLitre = pricePerLitreField.getText().toString();

        if(isNumber(amountFilled) && isNumber(pricePerLitre))
        {
            Float amountOfFuel = Float.parseFloat(amountFilled);
            Float ptrlPrice = Float.parseFloat(pricePerLitre);

            Float litres = amountOfFuel / ptrlPrice;

            filledLitresField.setText(String.format("%.2f", litres)); // only two decimal places
        }
    }

    /**
     * All five fields must be non-empty, and amount, meter reading and price numbers. The stored
     * quantity is recomputed from amount and price, so the quantity field's text only has to be
     * non-empty. New entries get status 0 and zero final reading, distance and mileage; onCreate
     * prefills the meter only from an entry whose status is 1.
     */
    private void saveEntry()
    {
        String amountFilled = amountFilledField.getText().toString();
        String currentDate = dateField.getText().toString();
        String currentMeterReading = meterReadingField.getText().toString();
        String filledLitres = filledLitresField.getText().toString();
        String fuelPrice = pricePerLitreField.getText().toString();

        if(isNumber(amountFilled) && !currentDate.isEmpty() && isNumber(currentMeterReading) && !filledLitres.isEmpty() && isNumber(fuelPrice))
        {
            FuelEntry entry = new FuelEntry();

            entry.setAmount(Float.parseFloat(amountFilled));
            // parseDate turns the field text back into a date; the field holds either
            // getCurrentDate's text or text from formatDate.
            entry.setDate(DateHelper.getInstance().parseDate(currentDate));
            entry.setPetroleumCompany(petroleumCompany);
            // Vehicle details come from the vehicle currently selected in the spinner, not
            // necessarily the one passed in the intent.
            entry.setVehicleType(vehicles.get(selectedVehicle).getVehicleType()); // vehicle type
            entry.setVehicleId(vehicles.get(selectedVehicle).getVehicleId()); // vehicle id
            entry.setVehicleName(vehicles.get(selectedVehicle).getVehicleName()); // vehicle name
            entry.setDistanceUnit(vehicles.get(selectedVehicle).getDistanceUnit()); // distance units
            entry.setFuelUnit(vehicles.get(selectedVehicle).getFuelUnit()); // fuel units

            // The quantity field's text is not read. For example, amount 500 and price 100 store
            // 5.0, and a price of 0 stores Infinity.
            entry.setFuelFilled(entry.getAmount() / Float.parseFloat(fuelPrice)); // amount divided by price per unit

            entry.setMeterReading(Float.parseFloat(currentMeterReading));
            entry.setFuelPrice(Float.parseFloat(fuelPrice));

            entry.setFinalMeterReading(0.0F);
            entry.setDistance(0.0F);
            entry.setMileage(0.0F);
            entry.setEndDate(null);
            entry.setStatus(0);

            // finish runs only on this branch, so a rejected form stays open behind the toast.
            database.addFuelEntry(entry);
            finish();
        }
        else
            Toast.makeText(FormActivity.this, getResources().getString(R.string.msg_enter_the_details_fully_or_calculate_mileage_and_save), Toast.LENGTH_SHORT).show();
    }

    /** False for empty text as well, since Float.parseFloat rejects it. */
    private static boolean isNumber(String text)
    {
        try
        {
            // Float.parseFloat trims surrounding whitespace and also accepts text such as "NaN" or
            // "Infinity", so these count as numbers.
            Float.parseFloat(text);
            return true;
        }
        catch(NumberFormatException e)
        {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        meterHeader = (TextView)findViewById(R.id.currentMtrReadingHeader);
        fuelPriceHeader = (TextView)findViewById(R.id.fuelPriceHeader);
        fuelFilledHeader = (TextView)findViewById(R.id.fuelFilledHeader);

        if(getIntent() != null) // get passed selected vehicle position
        {
            Intent intent = getIntent();
            // Without the extra, getIntExtra returns 0, the first vehicle.
            selectedVehicle = intent.getIntExtra("vehicleIdPos", 0);
        }

        // At least one vehicle must exist and the position must be in range, or get throws
        // IndexOutOfBoundsException on the next line.
        vehicles = database.getVehicles();
        distanceUnit = vehicles.get(selectedVehicle).getDistanceUnit();
        fuelUnit = vehicles.get(selectedVehicle).getFuelUnit();

        // The header is the resource text followed by the unit in parentheses.
        meterHeader.setText(getResources().getString(R.string.current_meter_reading) + "(" + distanceUnit + ")");

        // The comparison ignores case, and any fuel unit other than the gallons string is labelled
        // per litre. The quantity header shows the raw unit either way.
        if (fuelUnit.equalsIgnoreCase(getResources().getString(R.string.gallonsConst)))
        {
            fuelPriceHeader.setText(getResources().getString(R.string.fuel_price_per) + " " + getResources().getString(R.string.gallon));
            fuelFilledHeader.setText(getResources().getString(R.string.fuel_filled) + "(" + fuelUnit + ")");
        }
        else
        {
            fuelPriceHeader.setText(getResources().getString(R.string.fuel_price_per) + " " + getResources().getString(R.string.litre));
            fuelFilledHeader.setText(getResources().getString(R.string.fuel_filled) + "(" + fuelUnit + ")");
        }

        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(this, "Form");
        vehicleSpinnerAdapter.setVehicles(vehicles);
        final Spinner vehicleSpinner = (Spinner)findViewById(R.id.vehicleSpinner);
        vehicleSpinner.setAdapter(vehicleSpinnerAdapter);
        // Preselects the vehicle from the intent so the spinner and selectedVehicle agree.
        vehicleSpinner.setSelection(selectedVehicle);

        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Repeats the header setup from above for the newly chosen vehicle; fuelEntries
                // and the meter prefill are not reloaded.
                selectedVehicle = position;
                distanceUnit = vehicles.get(selectedVehicle).getDistanceUnit();
                fuelUnit = vehicles.get(selectedVehicle).getFuelUnit();
                meterHeader.setText(getResources().getString(R.string.current_meter_reading) + "(" + distanceUnit + ")");

                if (fuelUnit.equalsIgnoreCase(getResources().getString(R.string.gallonsConst)))
                {
                    fuelPriceHeader.setText(getResources().getString(R.string.fuel_price_per) + " " + getResources().getString(R.string.gallon));
                    fuelFilledHeader.setText(getResources().getString(R.string.fuel_filled) + "(" + fuelUnit + ")");
                }
                else
                {
                    fuelPriceHeader.setText(getResources().getString(R.string.fuel_price_per) + " " + getResources().getString(R.string.litre));
                    fuelFilledHeader.setText(getResources().getString(R.string.fuel_filled) + "(" + fuelUnit + ")");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });


        PetroleumCompanyAdapter petroleumCompanyAdapter = new PetroleumCompanyAdapter(FormActivity.this, 2);
        Spinner petroleumCompanySpinner = (Spinner)findViewById(R.id.petroleumCompanySpinner);
        petroleumCompanySpinner.setAdapter(petroleumCompanyAdapter);

        petroleumCompanySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Stores the company as "p" followed by its list position, so the third item gives
                // "p2".
                petroleumCompany = "p" + position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        amountFilledField = (EditText)findViewById(R.id.amntOfPtrlFilled);
        amountFilledField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs after the text has changed, so computeLitres reads the new amount; the
                // price watcher below does the same for the price.
                computeLitres();
            }
        });

        pricePerLitreField = (EditText)findViewById(R.id.ptrlPricePerLtr);
        pricePerLitreField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                computeLitres();
            }
        });

        meterReadingField = (EditText)findViewById(R.id.curretMeterReadinginKms);

        // Entries are looked up by vehicle id, and the last one in the returned list is treated as
        // the most recent.
        fuelEntries = database.getFuelEntries(vehicles.get(selectedVehicle).getVehicleId());

        // prefill the meter reading from the last entry when its status is 1
        if((fuelEntries.size() > 0) && fuelEntries.get(fuelEntries.size() - 1).getStatus() == 1)
        {
            Float currentMeterReading = fuelEntries.get(fuelEntries.size() - 1).getFinalMeterReading();

            // Locale.US keeps a dot as the decimal separator; for example, 1234.56 becomes
            // "1234.6".
            meterReadingField.setText(String.format(Locale.US, "%.1f", currentMeterReading)); // read back by Float.parseFloat
        }

        filledLitresField = (EditText)findViewById(R.id.ptrlFilledInLtrs);

        saveButton = (Button)findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveEntry();
            }
        });

        dateField = (EditText)findViewById(R.id.datePickerBox);
        String currentDate = DateHelper.getInstance().getCurrentDate();
        // The form starts with today's date as formatted by DateHelper.
        dateField.setText(currentDate);

        // hasFocus is not checked, so the dialog opens both when the field gains focus and when it
        // loses it. It starts at today's date, not at the date already in the field.
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                Calendar mainCalendar = Calendar.getInstance();
                int year = mainCalendar.get(Calendar.YEAR);
                int month = mainCalendar.get(Calendar.MONTH);
                int day = mainCalendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog dateDialog = new DatePickerDialog(FormActivity.this, dateSetListener, year, month, day);
                dateDialog.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.action_save)
        {
            // The save item runs the same validation as the button, and this method then calls
            // finish itself.
            saveEntry();
            finish();
        }
        else if(id == android.R.id.home)
            finish();

        return super.onOptionsItemSelected(item);
    }
}
