/*
 * Drives the vehicle form and the fill form through Robolectric by typing into and clicking the
 * real views, then reads the results back from the app database through Fixtures. Vehicles and
 * earlier fills are seeded with Fixtures.vehicle and Fixtures.fill before a screen opens, because
 * both screens read the stored vehicles when they start. The fill form opens on the first stored
 * vehicle. The main looper is idled after each spinner change because selection callbacks are
 * posted rather than run at once. Toast and dialog checks read Robolectric's latest shown item, so
 * the order of actions matters.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.Vehicle;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DateHelper;
import dorsaza.dev.fuelmanager.R;

import static dorsaza.dev.fuelmanager.Fixtures.database;
import static dorsaza.dev.fuelmanager.Fixtures.fill;
import static dorsaza.dev.fuelmanager.Fixtures.vehicle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VehicleAndFillTest {

    /**
     * Replaces the whole text, which fires the field's text watchers just as typing would; the
     * cast fails if the id is not an EditText.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works for any TextView, EditText included, so it reads both labels and input fields.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void addingAVehicleStoresItAndOpensTheMainScreen() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // views exist before typing.
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class).setup().get();
        type(screen, R.id.vehicleName, "Swift");
        type(screen, R.id.vehicleId, "KA01AB1234");
        // Only the car button is clicked and no unit button is, so the Kms and Litres asserted
        // below are what the form stores when no unit is chosen.
        screen.findViewById(R.id.carRdBtn).performClick();
        screen.findViewById(R.id.saveBtn).performClick();

        Vehicle stored = database().getVehicles().get(0);
        assertEquals("Swift", stored.getVehicleName());
        assertEquals("KA01AB1234", stored.getVehicleId());
        assertEquals("Car", stored.getVehicleType());
        assertEquals("Kms", stored.getDistanceUnit());
        assertEquals("Litres", stored.getFuelUnit());
        // getNextStartedActivity returns the intent the screen started, so this checks that saving
        // leads to the main screen; isFinishing shows that the form closed itself.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aVehicleWithoutIdIsNotStored() {
        // Only the name is filled, so the empty id must stop the save; both the toast text and the
        // empty vehicle list prove it.
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class).setup().get();
        type(screen, R.id.vehicleName, "Swift");
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please enter the details fully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, database().getVehicles().size());
    }

    @Test
    public void editingShowsTheStoredVehicleAndUpdatesIt() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Gallons");
        // Position 0 picks the first stored vehicle, the one added just above.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AddVehicleActivity.class).putExtra("position", 0);
        AddVehicleActivity screen = Robolectric.buildActivity(AddVehicleActivity.class, edit).setup().get();
        assertEquals("Swift", text(screen, R.id.vehicleName));
        assertEquals("KA01AB1234", text(screen, R.id.vehicleId));
        // The radio buttons must reflect the stored type and both units, including Gallons, unlike
        // the Litres a new vehicle gets.
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.carRdBtn)).isChecked());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.kilometersRdBtn)).isChecked());
        assertTrue(((android.widget.RadioButton) screen.findViewById(R.id.gallonsRdBtn)).isChecked());

        // Only the type and the distance unit change; the fuel unit is left alone, so Gallons must
        // survive the update.
        screen.findViewById(R.id.bikeRdBtn).performClick();
        screen.findViewById(R.id.milesRdBtn).performClick();
        screen.findViewById(R.id.saveBtn).performClick();

        List<Vehicle> stored = database().getVehicles();
        // A single row after saving shows that the edit replaced the stored vehicle instead of
        // adding a second one.
        assertEquals(1, stored.size());
        assertEquals("Bike", stored.get(0).getVehicleType());
        assertEquals("Miles", stored.get(0).getDistanceUnit());
        assertEquals("Gallons", stored.get(0).getFuelUnit());
    }

    /**
     * Starts the fill form on the vehicle at list position 0 and drains the main looper, so work
     * the form posted during startup has run before the test reads its views.
     */
    private static FormActivity openForm() {
        FormActivity form = Robolectric.buildActivity(FormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormActivity.class).putExtra("vehicleIdPos", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void recordingAFillStoresItForTheChosenVehicle() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        FormActivity form = openForm();
        ((Spinner) form.findViewById(R.id.petroleumCompanySpinner)).setSelection(2);
        // The spinner delivers its selection through a posted callback, so the looper is idled
        // before the choice is relied on; index 2 is expected to be saved as p2.
        shadowOf(Looper.getMainLooper()).idle();
        type(form, R.id.amntOfPtrlFilled, "500");
        type(form, R.id.ptrlPricePerLtr, "80");
        // The form derives the litres field from amount and price as they are typed: 500 / 80 =
        // 6.25.
        assertEquals("6.25", text(form, R.id.ptrlFilledInLtrs));
        type(form, R.id.curretMeterReadinginKms, "12000");
        // The date field is already filled when the form opens; its text is captured here to
        // compare with the stored date once that date is formatted the same way.
        String date = text(form, R.id.datePickerBox);
        form.findViewById(R.id.saveBtn).performClick();

        FuelEntry fill = database().getFuelEntries("KA01AB1234").get(0);
        assertEquals("Car", fill.getVehicleType());
        assertEquals("Swift", fill.getVehicleName());
        assertEquals("Kms", fill.getDistanceUnit());
        assertEquals("Litres", fill.getFuelUnit());
        assertEquals("p2", fill.getPetroleumCompany());
        assertEquals(date, DateHelper.getInstance().formatDate(fill.getDate()));
        assertEquals(500f, fill.getAmount(), 0);
        assertEquals(80f, fill.getFuelPrice(), 0);
        assertEquals(6.25f, fill.getFuelFilled(), 0.001);
        assertEquals(12000f, fill.getMeterReading(), 0);
        // A fill saved from the form has status 0, while Fixtures.fill entries that have a final
        // reading get status 1.
        assertEquals(0, fill.getStatus());
        assertTrue(form.isFinishing());
    }

    @Test
    public void aFillWithoutANumberInEachFieldIsNotStored() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        FormActivity form = openForm();
        type(form, R.id.ptrlPricePerLtr, "80");
        // A lone decimal point is typed before the real amount, so the form's handling of
        // unparsable text is exercised on the way; the test only continues if that does not throw.
        type(form, R.id.amntOfPtrlFilled, ".");
        type(form, R.id.amntOfPtrlFilled, "500");
        // The meter reading is still empty here, so the save must be refused with the toast.
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals(form.getString(R.string.msg_enter_the_details_fully_or_calculate_mileage_and_save), ShadowToast.getTextOfLatestToast());
        type(form, R.id.curretMeterReadinginKms, ".");
        // Clearing the toast record means the next assertion can only pass on a toast raised by
        // the second save.
        ShadowToast.reset();
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals(form.getString(R.string.msg_enter_the_details_fully_or_calculate_mileage_and_save), ShadowToast.getTextOfLatestToast());
        assertEquals(0, database().getFuelEntries("KA01AB1234").size());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void theLastFinalReadingIsPrefilledAndSavesWhereADecimalCommaIsUsed() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        // Seeds a completed fill with start 12000, 25 filled for 2000 and final reading 12400.5,
        // which gives a distance of 400.5 and a mileage of 400.5 / 25 = 16.02.
        fill("KA01AB1234", "01/01/2026", 12000, 25, 2000, 12400.5f);
        FormActivity form = openForm();
        type(form, R.id.amntOfPtrlFilled, "500");
        type(form, R.id.ptrlPricePerLtr, "80");
        form.findViewById(R.id.saveBtn).performClick();
        // No meter reading is typed, so the start reading of the second entry can only come from
        // the earlier fill's final reading.
        assertEquals(12400.5f, database().getFuelEntries("KA01AB1234").get(1).getMeterReading(), 0);
    }

    @Test
    public void theDatePickedSetsTheDateField() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        FormActivity form = openForm();
        // Focusing the date field is what opens the picker; the test takes that picker as
        // Robolectric's latest dialog.
        form.findViewById(R.id.datePickerBox).requestFocus();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 0 is the first month; the field shows a
        // two-digit day, then a two-digit one-based month, then the year.
        dialog.updateDate(2026, 0, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's date callback runs through the looper before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/01/2026", text(form, R.id.datePickerBox));
    }

    @Test
    public void theHeadersFollowTheChosenVehiclesUnits() {
        // The two vehicles have different units; the form starts on position 0, so the headers
        // first follow Miles and Gallons.
        vehicle("Swift", "KA01AB1234", "Car", "Miles", "Gallons");
        vehicle("Pulsar", "KA02CD5678", "Bike", "Kms", "Litres");
        FormActivity form = openForm();
        assertEquals("Fuel price per Gallon", text(form, R.id.fuelPriceHeader));
        assertEquals("Current meter reading(Miles)", text(form, R.id.currentMtrReadingHeader));
        ((Spinner) form.findViewById(R.id.vehicleSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fuel price per Litre", text(form, R.id.fuelPriceHeader));
        assertEquals("Fuel filled(Litres)", text(form, R.id.fuelFilledHeader));
    }
}
