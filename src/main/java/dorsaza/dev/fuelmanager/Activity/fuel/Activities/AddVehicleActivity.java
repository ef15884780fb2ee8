/*
 * Form for creating a vehicle or editing one chosen by list position, holding its name, id, type,
 * distance unit and fuel unit. onCreate loads every stored vehicle and wires each radio button to
 * write its resource string into one of three selection fields. When the intent has a "position"
 * extra, onCreate also prefills the form from that vehicle. The save button builds a Vehicle from
 * the text fields and the three selections, updates or adds it through DatabaseHelper, then opens
 * MainActivity. An interstitial ad is loaded at start, reloaded whenever it closes, and shown
 * after a successful save if it is ready.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.R;

public class AddVehicleActivity extends AppCompatActivity
{
    private EditText vehicleNameField, vehicleIdField;
    private RadioButton bikeRadio, carRadio, milesRadio, kilometersRadio, litresRadio, gallonsRadio;
    private String vehicleType, distanceUnit, fuelUnit;
    private DatabaseHelper database = new DatabaseHelper(AddVehicleActivity.this, null, null);
    /**
     * Snapshot taken in onCreate and not reloaded after a save; the edit prefill indexes into it
     * and onBackPressed checks its size.
     */
    private List<Vehicle> vehicles;
    /**
     * Index into vehicles of the vehicle being edited; only meaningful when editing is true.
     */
    private int position = 0;
    /**
     * Set in onCreate when the intent carries a "position" extra; on save it decides between
     * update and add.
     */
    private boolean editing = false;
    private InterstitialAd interstitialAd;

    /**
     * Builds the interstitial using the unit id from resources. Of the listener's callbacks, only
     * onAdClosed does anything: it requests a fresh ad.
     */
    private InterstitialAd createInterstitialAd()
    {
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen)); // ad unit identifier

        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdOpened()
            {
            }

            @Override
            public void onAdClosed()
            {
                loadAdRequest(); // load ad again in background
            }
        });
        return mInterstitialAd;
    }

    /**
     * Builds a plain request and starts loading; interstitialAd must already be assigned, which
     * onCreate does just before its first call here.
     */
    private void loadAdRequest()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Does nothing while the ad is still loading, so a save never waits on it.
     */
    private void showAd()
    {
        if (interstitialAd != null && interstitialAd.isLoaded())
        {
            interstitialAd.show();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed already finishes the activity; the branch below only decides whether
        // MainActivity is also started. That happens only when at least one vehicle was stored
        // when the screen opened.
        super.onBackPressed();
        if (vehicles.size() == 0) // no vehicles saved yet
            finish();
        else
        {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vehicle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        interstitialAd = createInterstitialAd();

        loadAdRequest();

        vehicleNameField = (EditText)findViewById(R.id.vehicleName);
        vehicleIdField = (EditText)findViewById(R.id.vehicleId);

        bikeRadio = (RadioButton)findViewById(R.id.bikeRdBtn);
        carRadio = (RadioButton)findViewById(R.id.carRdBtn);
        milesRadio = (RadioButton)findViewById(R.id.milesRdBtn);
        kilometersRadio = (RadioButton)findViewById(R.id.kilometersRdBtn);
        litresRadio = (RadioButton)findViewById(R.id.litresRdBtn);
        gallonsRadio = (RadioButton)findViewById(R.id.gallonsRdBtn);

        // Defaults that are saved as they are unless a radio listener reports a checked button.
        vehicleType = getResources().getString(R.string.motorBikeConst);
        distanceUnit = getResources().getString(R.string.kmsConst);
        fuelUnit = getResources().getString(R.string.litresConst);

        vehicles = database.getVehicles(); // fetch all vehicles

        // Each listener acts only when isChecked is true, so the partner button being unchecked in
        // the same group does not overwrite the value just set.
        bikeRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    vehicleType = getResources().getString(R.string.motorBikeConst);
            }
        });

        carRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    vehicleType = getResources().getString(R.string.carConst);
            }
        });

        milesRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    distanceUnit = getResources().getString(R.string.milesConst);
            }
        });

        kilometersRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    distanceUnit = getResources().getString(R.string.kmsConst);
            }
        });

        litresRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    fuelUnit = getResources().getString(R.string.litresConst);
            }
        });

        gallonsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    fuelUnit = getResources().getString(R.string.gallonsConst);
            }
        });

        if (getIntent() != null)
        {
            Intent intent = getIntent();
            // The radio listeners are registered above, before this prefill, so the
            // setChecked(true) calls below fire them and load vehicleType, distanceUnit and
            // fuelUnit with the stored vehicle's values.
            if(intent.hasExtra("position"))
            {
                editing = true;
                position = intent.getIntExtra("position", 0);

                // position must be a valid index into the freshly loaded list, or get throws
                // IndexOutOfBoundsException.
                Vehicle vehicle = vehicles.get(position);

                vehicleNameField.setText(vehicle.getVehicleName());
                vehicleIdField.setText(vehicle.getVehicleId());

                // Matching is case-insensitive, and any type other than the bike string is shown
                // as car. The same fallback shows unknown distance units as kilometres and unknown
                // fuel units as gallons.
                if (vehicle.getVehicleType().equalsIgnoreCase(getResources().getString(R.string.motorBikeConst)))
                {
                    bikeRadio.setChecked(true);
                    carRadio.setChecked(false);
                }
                else
                {
                    carRadio.setChecked(true);
                    bikeRadio.setChecked(false);
                }

                if (vehicle.getDistanceUnit().equalsIgnoreCase(getResources().getString(R.string.milesConst)))
                {
                    milesRadio.setChecked(true);
                    kilometersRadio.setChecked(false);
                }
                else
                {
                    kilometersRadio.setChecked(true);
                    milesRadio.setChecked(false);
                }

                if (vehicle.getFuelUnit().equalsIgnoreCase(getResources().getString(R.string.litresConst)))
                {
                    litresRadio.setChecked(true);
                    gallonsRadio.setChecked(false);
                }
                else
                {
                    gallonsRadio.setChecked(true);
                    litresRadio.setChecked(false);
                }
            }
        }

        Button saveBtn = (Button)findViewById(R.id.saveBtn);
        saveBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String vehicleName = vehicleNameField.getText().toString();
                String vehicleId = vehicleIdField.getText().toString();

                // Both text fields must be non-empty; text of only spaces still passes. Otherwise
                // a toast asks for the full details and nothing is stored.
                if(!vehicleName.isEmpty() && !vehicleId.isEmpty()) // else display msg
                {
                    Vehicle vehicle = new Vehicle();
                    vehicle.setVehicleName(vehicleName);
                    vehicle.setVehicleId(vehicleId);
                    vehicle.setVehicleType(vehicleType);
                    vehicle.setDistanceUnit(distanceUnit);
                    vehicle.setFuelUnit(fuelUnit);

                    // The update call receives a new Vehicle built from the form; position is not
                    // passed to it.
                    if(editing)
                        database.updateVehicle(vehicle);
                    else
                        database.addVehicle(vehicle);

                    // showAd is called after MainActivity is started and finish is requested; it
                    // only shows an ad that has already loaded.
                    startActivity(new Intent(AddVehicleActivity.this, MainActivity.class));
                    finish();
                    showAd();
                }
                else
                {
                    Toast.makeText(AddVehicleActivity.this, getResources().getString(R.string.msg_enter_the_details_fully), Toast.LENGTH_SHORT).show();
                }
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

        // The up arrow takes the same path as the back button, and the item is still passed to the
        // superclass afterwards.
        if(id == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
