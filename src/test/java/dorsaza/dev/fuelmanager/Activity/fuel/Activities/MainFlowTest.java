/*
 * Drives the fuel screens through Robolectric on a database filled by Fixtures. It follows the
 * start screen through the splash to the main screen, and checks the fills list of the chosen
 * vehicle and its sort tabs. It also covers completing a running fill from a dialog, the exit
 * prompt on back, and the screens opened with the spinner's position. Robolectric starts no
 * activity on its own, so each next screen is built from the recorded intent and its result is
 * handed back with receiveResult.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dorsaza.dev.fuelmanager.Activity.ExitActivity;
import dorsaza.dev.fuelmanager.Activity.SkipActivity;
import dorsaza.dev.fuelmanager.Activity.SplashActivity;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.map.NearBy;
import dorsaza.dev.fuelmanager.R;

import static dorsaza.dev.fuelmanager.Fixtures.database;
import static dorsaza.dev.fuelmanager.Fixtures.fill;
import static dorsaza.dev.fuelmanager.Fixtures.rows;
import static dorsaza.dev.fuelmanager.Fixtures.vehicle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFlowTest {

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what the main screen posted while opening, so the fills list is filled before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The date that starts each row of the fills list. */
    private static List<String> dates(Activity main) {
        List<String> dates = new ArrayList<>();
        for (String row : rows((RecyclerView) main.findViewById(R.id.rvFuelEntries))) {
            // Each row's text starts with its date, and ten characters cover a day/month/year date
            // as written in these fills.
            dates.add(row.substring(0, 10));
        }
        return dates;
    }

    private static String started(Activity activity) {
        // Each call takes the next intent off the activity's queue of started intents, so
        // successive calls see successive starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startGoesThroughTheSplashToTheMainScreen() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SkipActivity start = Robolectric.buildActivity(SkipActivity.class).setup().get();
        start.findViewById(R.id.llStart).performClick();
        // The splash is opened for a result, and the start screen finishes only once that result
        // is handed back below.
        ShadowActivity.IntentForResult toSplash = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(SplashActivity.class.getName(), toSplash.intent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash.intent).setup().get();
        assertEquals(MainActivity.class.getName(), started(splash));
        // The splash starts the main screen and closes itself at once.
        assertTrue(splash.isFinishing());
        shadowOf(start).receiveResult(toSplash.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        assertTrue(start.isFinishing());
    }

    @Test
    public void theFillsOfTheChosenVehicleAreListedAndSortedByTheTabs() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        vehicle("Pulsar", "KA02CD5678", "Bike", "Kms", "Litres");
        fill("KA01AB1234", "01/01/2026", 1000, 10, 900, 1300); // 300 run, mileage 30
        fill("KA01AB1234", "01/03/2026", 2000, 20, 1800, 2200); // 200 run, mileage 10
        fill("KA01AB1234", "01/02/2026", 1500, 5, 450, 1600); // 100 run, mileage 20
        fill("KA02CD5678", "05/01/2026", 5000, 4, 400, 0);
        fill("KA02CD5678", "06/01/2026", 5200, 4, 400, 0);
        fill("KA02CD5678", "07/01/2026", 5400, 4, 400, 0);
        MainActivity main = openMain();

        // The default tab puts the newest fill first: the one added second, then third, then
        // first.
        assertEquals(asList("01/03/2026", "01/02/2026", "01/01/2026"), dates(main));
        // The running tab sorts by distance run, largest first: 300, 200, 100, which is the first,
        // second and third added.
        main.findViewById(R.id.lyt_tab_running).performClick();
        assertEquals(asList("01/01/2026", "01/03/2026", "01/02/2026"), dates(main));
        // The mileage tab sorts largest first: 30, 20, 10.
        main.findViewById(R.id.lyt_tab_mileage).performClick();
        assertEquals(asList("01/01/2026", "01/02/2026", "01/03/2026"), dates(main));
        // A second tap on the same tab reverses its order, so mileage runs 10, 20, 30.
        main.findViewById(R.id.lyt_tab_mileage).performClick();
        assertEquals(asList("01/03/2026", "01/02/2026", "01/01/2026"), dates(main));

        ((Spinner) main.findViewById(R.id.vehicleSpinner)).setSelection(1);
        // Once the spinner moves to the second vehicle, the latest tab lists only its three fills,
        // newest first.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lyt_tab_latest).performClick();
        assertEquals(asList("07/01/2026", "06/01/2026", "05/01/2026"), dates(main));
    }

    private static AlertDialog tapFirstFill(MainActivity main, String finalReading) {
        rows((RecyclerView) main.findViewById(R.id.rvFuelEntries));
        ((RecyclerView) main.findViewById(R.id.rvFuelEntries)).getChildAt(0).performClick();
        // The tap opens a dialog asking for the final reading, and its first EditText is where the
        // reading goes.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        firstEditText(dialog.getWindow().getDecorView()).setText(finalReading);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static EditText firstEditText(View view) {
        // A depth-first search of the view tree: it returns the first EditText met, or null if
        // there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappingARunningFillCompletesItWithItsFinalReading() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        // The final reading is 0, so the fill is listed as running and the taps below try to
        // complete it.
        fill("KA01AB1234", "01/01/2026", 12000, 25, 2000, 0);
        MainActivity main = openMain();

        tapFirstFill(main, "");
        assertEquals("Please enter the final meter reading", ShadowToast.getTextOfLatestToast());
        // Resetting means the next check cannot pass on the toast left by the empty input.
        ShadowToast.reset();
        tapFirstFill(main, ".");
        assertEquals("Please enter the final meter reading", ShadowToast.getTextOfLatestToast());
        // Both rejected inputs leave the fill running with status 0.
        assertEquals(0, database().getFuelEntries("KA01AB1234").get(0).getStatus());

        // A valid reading completes it: the distance is 12400 - 12000 = 400, the mileage is 400 /
        // 25 = 16, and the status becomes 1.
        tapFirstFill(main, "12400");
        FuelEntry done = database().getFuelEntries("KA01AB1234").get(0);
        assertEquals(1, done.getStatus());
        assertEquals(12400f, done.getFinalMeterReading(), 0);
        assertEquals(400f, done.getDistance(), 0);
        assertEquals(16f, done.getMileage(), 0.001);
        assertTrue(rows((RecyclerView) main.findViewById(R.id.rvFuelEntries)).get(0).contains("Distance 400.0 Kms, mileage 16.00 Kms/Litres"));

        // A new form starts from the last final reading, shown as a float.
        FormActivity next = Robolectric.buildActivity(FormActivity.class).setup().get();
        assertEquals("12400.0", ((TextView) next.findViewById(R.id.curretMeterReadinginKms)).getText().toString());
    }

    @Test
    public void backAsksTheExitScreenAndOnlyYesClosesTheApp() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        MainActivity main = openMain();
        // No comes first, then Yes; after No the main screen must still be open for the second
        // round.
        for (int button : new int[]{R.id.txtNo, R.id.txtYes}) {
            main.onBackPressed();
            ShadowActivity.IntentForResult toExit = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(ExitActivity.class.getName(), toExit.intent.getComponent().getClassName());
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, toExit.intent).setup().get();
            exit.findViewById(button).performClick();
            // Either button closes the exit screen, but only the result from Yes closes the main
            // screen.
            assertTrue(exit.isFinishing());
            shadowOf(main).receiveResult(toExit.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
            assertEquals(button == R.id.txtYes, main.isFinishing());
        }
    }

    @Test
    public void theOtherScreensOpenForTheChosenVehicle() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        vehicle("Pulsar", "KA02CD5678", "Bike", "Kms", "Litres");
        MainActivity main = openMain();
        ((Spinner) main.findViewById(R.id.vehicleSpinner)).setSelection(1);
        // Position 1 is the second vehicle added, and the extras below must carry it.
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.btnAddFill).performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(1, form.getIntExtra("vehicleIdPos", -1));
        main.findViewById(R.id.btnGraph).performClick();
        Intent graph = shadowOf(main).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), graph.getComponent().getClassName());
        assertEquals(1, graph.getIntExtra("vehicleIdPos", -1));
        main.findViewById(R.id.btnNearby).performClick();
        assertEquals(NearBy.class.getName(), started(main));
        main.findViewById(R.id.btnAddVehicle).performClick();
        // Adding a vehicle passes no position, unlike editing one.
        assertFalse(shadowOf(main).getNextStartedActivity().hasExtra("position"));

        // Editing finishes the main screen and passes the chosen vehicle, so the editor shows its
        // name.
        main.findViewById(R.id.btnEditVehicle).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        AddVehicleActivity editor = Robolectric.buildActivity(AddVehicleActivity.class, edit).setup().get();
        assertEquals("Pulsar", ((TextView) editor.findViewById(R.id.vehicleName)).getText().toString());
    }

    @Test
    public void withNoVehicleTheAddScreenOpensAndItsBackJustCloses() {
        // Only create() runs: with no vehicle, the main screen starts the add screen and finishes
        // at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(AddVehicleActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());

        AddVehicleActivity add = Robolectric.buildActivity(AddVehicleActivity.class).setup().get();
        // With no main screen behind it, back only finishes the add screen and starts nothing.
        add.onBackPressed();
        assertTrue(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
    }
}
