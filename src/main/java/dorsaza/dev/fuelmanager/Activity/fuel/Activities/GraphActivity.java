/*
 * Shows a tabbed ViewPager of graph pages for one vehicle, with a spinner to switch vehicles.
 * onCreate reads the starting position from "vehicleIdPos", loads all vehicles and hands the
 * chosen vehicle's id to GraphPagerAdapter. Both a spinner selection and a page change pass the
 * current page index and vehicle id to that page's fragment through loadGraph. vehicleId and
 * currentPage are the state these two listeners share.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.GraphPagerAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Adapters.VehicleSpinnerAdapter;
import dorsaza.dev.fuelmanager.Activity.fuel.Interfaces.SelectionListener;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.R;

/**
 * Pages of graphs for one vehicle at a time; the pager and graphs receive its vehicle id.
 */
public class GraphActivity extends AppCompatActivity implements SelectionListener
{
    private DatabaseHelper database = new DatabaseHelper(GraphActivity.this, null, null);
    private String vehicleId;
    private GraphPagerAdapter pagerAdapter; // fragment adapter
    private List<Vehicle> vehicles;
    /**
     * Last page reported by onPageSelected; it stays 0 until the first page change.
     */
    private int currentPage;

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onItemLongClick(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back option

        // Defaults to the first vehicle; the list must hold at least one, or get throws
        // IndexOutOfBoundsException.
        int currentVehicle = 0;
        if(getIntent() != null)
        {
            Intent intent = getIntent();
            currentVehicle = intent.getIntExtra("vehicleIdPos", 0);
        }

        vehicles = database.getVehicles(); // fetch all vehicles
        vehicleId = vehicles.get(currentVehicle).getVehicleId();

        VehicleSpinnerAdapter vehicleSpinnerAdapter = new VehicleSpinnerAdapter(this, "Form");
        vehicleSpinnerAdapter.setVehicles(vehicles);
        final Spinner vehicleSpinner = (Spinner)findViewById(R.id.vehicleSpinner);
        vehicleSpinner.setAdapter(vehicleSpinnerAdapter);
        vehicleSpinner.setSelection(currentVehicle);

        // This listener reads pagerAdapter, which is assigned further down in onCreate, so it
        // relies on selections arriving after that assignment.
        vehicleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                vehicleId = vehicles.get(position).getVehicleId();
                // Updates the adapter's id, then reloads only the page being shown.
                pagerAdapter.setVehicleId(vehicleId);
                pagerAdapter.getGraphFragment(currentPage).loadGraph(currentPage, vehicleId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        pagerAdapter = new GraphPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setVehicleId(vehicleId);

        ViewPager vPager = (ViewPager)findViewById(R.id.viewPagerLyt);
        vPager.setAdapter(pagerAdapter);

        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position)
            {
                currentPage = position;
                // Keeps the newly shown page on the current vehicle, which may have changed while
                // another page was visible.
                pagerAdapter.setVehicleId(vehicleId);
                pagerAdapter.getGraphFragment(currentPage).loadGraph(currentPage, vehicleId);
            }
        });

        TabLayout tabLayout = (TabLayout)findViewById(R.id.tabLyt);
        // The tabs follow the pager, taking their titles from the adapter.
        tabLayout.setupWithViewPager(vPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        switch (id)
        {
            case android.R.id.home:
                finish(); // for back arrow
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
