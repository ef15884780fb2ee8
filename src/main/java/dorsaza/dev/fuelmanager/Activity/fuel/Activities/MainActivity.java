/*
 * Lists the selected vehicle's fills from the database, sorted by the current sort tab, and opens
 * the other screens from its buttons. The vehicle spinner, onResume and completeEntry all reload
 * through loadEntries, which reads fuelEntries afresh and then sorts it. The sort-tab callbacks
 * only re-sort the list already held. The list object handed to the adapter is the one onItemClick
 * indexes, so row positions and list indexes agree. With no vehicle stored, the screen hands over
 * to the add-vehicle screen at once.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import dorsaza.dev.fuelmanager.Activity.ExitActivity;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.FuelEntryAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.VehicleSpinnerAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Interfaces.SelectionListener;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.SortTabs;
import dorsaza.dev.fuelmanager.Activity.fuel.listeners.SortListener;
import dorsaza.dev.fuelmanager.Activity.fuel.map.NearBy;
import dorsaza.dev.fuelmanager.Activity.fuel.models.SortOption;
import dorsaza.dev.fuelmanager.R;

/**
 * The chosen vehicle's fills under three sort tabs, and the way to every other screen. A tap on a
 * running fill completes it with its final meter reading. Back asks the exit screen.
 */
public class MainActivity extends AppCompatActivity implements SelectionListener, SortListener
{
    /**
     * Request code of the exit screen; onActivityResult acts only on results that carry it.
     */
    private static final int EXIT_REQUEST = 2020;

    /**
     * Built in a field initializer, before the activity is attached; the database file itself is
     * opened only by the first query, in onCreate.
     */
    private DatabaseHelper database = new DatabaseHelper(MainActivity.this, null, null);
    /**
     * Read once in onCreate, in _id order; the spinner adds its rows in this same order, so a
     * spinner position is an index into this list.
     */
    private List<Vehicle> vehicles;
    /**
     * Replaced, not refilled, by each loadEntries, then sorted in place and passed to the adapter.
     */
    private List<FuelEntry> fuelEntries = new ArrayList<>();
    private FuelEntryAdapter entryAdapter;
    private ArrayList<SortOption> sortOptions = new ArrayList<>();
    /**
     * Index into vehicles, starting at 0; the spinner updates it, and the buttons pass it on as a
     * position, not as a vehicle id.
     */
    private int selectedVehicle;
    /**
     * Index into sortOptions: 0 date, 1 distance, 2 mileage, in the order they are added in
     * onCreate.
     */
    private int sortIndex;
    /**
     * When true, every sort is turned around; see sortEntries.
     */
    private boolean reverse;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        vehicles = database.getVehicles();
        if (vehicles.size() == 0) // nothing to show until a vehicle is added
        {
            startActivity(new Intent(this, AddVehicleActivity.class));
            // A finish in onCreate sends the activity straight to onDestroy, so onResume and its
            // loadEntries never run against an empty vehicle list.
            finish();
            // Skips building views and listeners that would index the empty list.
            return;
        }

        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(this, "Main");
        vehicleSpinnerAdapter.setVehicles(vehicles);
        Spinner vehicleSpinner = (Spinner)findViewById(R.id.vehicleSpinner);
        vehicleSpinner.setAdapter(vehicleSpinnerAdapter);
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Each vehicle has one spinner row, added in list order, so this position is also
                // an index into vehicles.
                selectedVehicle = position;
                // The spinner also fires a first selection once it is laid out, so vehicle 0's
                // fills are loaded by both onResume and this call.
                loadEntries();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        // sortEntries matches on these keys; every option starts as "forward", and any key other
        // than the distance and mileage ones sorts by date.
        sortOptions.add(new SortOption(getString(R.string.sort_latest), "sort_by_date", "forward"));
        sortOptions.add(new SortOption(getString(R.string.sort_running), "sort_by_distance", "forward"));
        sortOptions.add(new SortOption(getString(R.string.sort_mileage), "sort_by_mileage", "forward"));
        // The last argument is the tab selected at start, which matches sortIndex's default of 0.
        SortTabs sortTabs = new SortTabs(this, findViewById(R.id.lyt_sort_tabs), sortOptions, 0);
        sortTabs.setListener(this);

        // Must exist before loadEntries runs, which happens first in onResume, after onCreate
        // returns.
        entryAdapter = new FuelEntryAdapter(this, this);
        RecyclerView entryList = (RecyclerView)findViewById(R.id.rvFuelEntries);
        entryList.setLayoutManager(new LinearLayoutManager(this));
        entryList.setAdapter(entryAdapter);

        findViewById(R.id.btnAddFill).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the spinner position under "vehicleIdPos", not the vehicle id itself.
                startActivity(new Intent(MainActivity.this, FormActivity.class).putExtra("vehicleIdPos", selectedVehicle));
            }
        });
        findViewById(R.id.btnGraph).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MainActivity.this, GraphActivity.class).putExtra("vehicleIdPos", selectedVehicle));
            }
        });
        findViewById(R.id.btnNearby).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MainActivity.this, NearBy.class));
            }
        });
        // AddVehicleActivity opens a new main screen after a save and on Back, so this one closes.
        findViewById(R.id.btnAddVehicle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MainActivity.this, AddVehicleActivity.class));
                finish();
            }
        });
        findViewById(R.id.btnEditVehicle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // "position" names the vehicle to edit by its index in getVehicles' order.
                startActivity(new Intent(MainActivity.this, AddVehicleActivity.class).putExtra("position", selectedVehicle));
                finish();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        loadEntries(); // a fill may have been added meanwhile
    }

    private void loadEntries()
    {
        // A new list from the database each time, so changes made on other screens show up;
        // vehicles itself is not reread.
        fuelEntries = database.getFuelEntries(vehicles.get(selectedVehicle).getVehicleId());
        sortEntries();
    }

    /**
     * Forward puts the latest date, the longest distance or the best mileage first; reverse the
     * opposite.
     */
    private void sortEntries()
    {
        // Read once per sort; reverse is read inside compare, and both fields are set before
        // sortEntries is called.
        final String key = sortOptions.get(sortIndex).getKey();
        Collections.sort(fuelEntries, new Comparator<FuelEntry>()
        {
            @Override
            public int compare(FuelEntry first, FuelEntry second)
            {
                int order;
                // Each branch compares second against first, giving descending order: with
                // distances 80 and 120, 120 comes first.
                if (key.equals("sort_by_distance"))
                    order = Float.compare(second.getDistance(), first.getDistance());
                else if (key.equals("sort_by_mileage"))
                    order = Float.compare(second.getMileage(), first.getMileage());
                else
                    order = Long.compare(time(second.getDate()), time(first.getDate()));
                // Negating turns descending into ascending, so in reverse the 80 fill comes before
                // the 120 one.
                return reverse ? -order : order;
            }
        });
        // Hands the sorted list to the adapter, which redraws every row.
        entryAdapter.setEntries(fuelEntries);
    }

    private static long time(Date date)
    {
        // An undated fill counts as time 0, so in forward order it sorts after any fill dated
        // later than the epoch, and in reverse it sorts before them.
        return date == null ? 0 : date.getTime();
    }

    @Override
    public void onSortTabSelected(int index, boolean reverse)
    {
        // Only re-sorts the list already held; nothing is reread from the database.
        sortIndex = index;
        this.reverse = reverse;
        sortEntries();
    }

    @Override
    public void onSortOrderChanged(int index, String order)
    {
        sortIndex = index;
        // Any order other than "forward", in any letter case and including null, counts as
        // reverse.
        reverse = !"forward".equalsIgnoreCase(order);
        sortEntries();
    }

    /** A running fill asks for its final meter reading; a completed one does nothing. */
    @Override
    public void onItemClick(int position)
    {
        // fuelEntries is the list the adapter shows, so the tapped row's position indexes the same
        // fill.
        final FuelEntry entry = fuelEntries.get(position);
        // Status 0 is a running fill; the dialog is shown only for it.
        if (entry.getStatus() != 0)
            return;

        final EditText finalReadingField = new EditText(this);
        // A number with decimals, so the keyboard offers digits and a point; without a sign flag
        // it offers no minus.
        finalReadingField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        new AlertDialog.Builder(this)
                .setTitle(R.string.final_meter_reading)
                .setView(finalReadingField)
                .setPositiveButton(R.string.save, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The text is read when Save is pressed, and the fill completed is the
                        // object captured at the tap, even if the list was reloaded while the
                        // dialog was open.
                        completeEntry(entry, finalReadingField.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onItemLongClick(int position)
    {
    }

    /**
     * Stores the final reading, distance = final - start reading, mileage = distance / fuel filled,
     * today as the end date and status 1.
     */
    private void completeEntry(FuelEntry entry, String finalReading)
    {
        try
        {
            // parseFloat trims surrounding spaces before it reads the number.
            entry.setFinalMeterReading(Float.parseFloat(finalReading));
        }
        catch (NumberFormatException notANumber) // empty, or only "."
        {
            Toast.makeText(this, getResources().getString(R.string.msg_enter_final_meter_reading), Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: a start of 1000 and a final of 1250 give 250; a final reading below the start
        // gives a negative distance, which is stored as it is.
        entry.setDistance(entry.getFinalMeterReading() - entry.getMeterReading());
        // With 250 and 20 filled, mileage is 12.5; a fuel filled of 0 gives an infinite or NaN
        // value, because float division does not throw.
        entry.setMileage(entry.getDistance() / entry.getFuelFilled());
        entry.setEndDate(new Date());
        entry.setStatus(1);
        // Written back by row id, so the entry must have come from getFuelEntries.
        database.updateFuelEntry(entry);
        // Reloads so the list shows the stored values and is re-sorted; the new distance and
        // mileage of a completed fill may move its row.
        loadEntries();
    }

    @Override
    public void onBackPressed()
    {
        // super is not called, so Back never closes this screen directly; the exit screen's answer
        // decides, in onActivityResult.
        startActivityForResult(new Intent(this, ExitActivity.class), EXIT_REQUEST);
    }

    /** Yes on the exit screen returns isExit and closes the app; No keeps this screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancelled exit screen returns no RESULT_OK and no data, so this screen stays.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EXIT_REQUEST && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isExit", false))
            finish();
    }
}
