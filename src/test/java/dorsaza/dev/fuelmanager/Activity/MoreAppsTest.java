/*
 * Runs the start and exit screens against a MoreAppsServer serving the stubs/more-apps files.
 * Online, each screen's list and the privacy link come from that server; offline, the lists come
 * from the JSON cached at the last fetch. The screens load on a background thread and post to the
 * main looper, so each test idles that looper while it polls. Also covers the single name report,
 * the rate-us link and the refusal of permissions on the start screen.
 */
package dorsaza.dev.fuelmanager.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import dorsaza.dev.fuelmanager.R;
import dorsaza.dev.fuelmanager.parser.AppConfig;
import dorsaza.dev.fuelmanager.parser.AppItem;
import moreapps.MoreAppsServer;

import static dorsaza.dev.fuelmanager.Fixtures.rows;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * The start screen asks for these three; granting them before each test keeps it from stopping
     * to ask.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MoreAppsServer server;

    /** A new process: the server is up and AppConfig holds nothing yet. */
    @Before
    public void launchAfresh() throws Exception {
        // Port 0 lets the server take any free port, so every source is read back from it with
        // url().
        server = new MoreAppsServer(new File("stubs/more-apps"), 0);
        AppConfig.splashAppsSource = server.url("splash.json");
        AppConfig.exitAppsSource = server.url("exit.json");
        AppConfig.fetchSource = server.url("fetch");
        // AppConfig's lists and link are static and outlive a test, so clearing them makes each
        // test begin as a new process would.
        forgetLists();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void forgetLists() {
        AppConfig.splashApps = new ArrayList<AppItem>();
        AppConfig.exitApps = new ArrayList<AppItem>();
        // acLink and the cached JSON are left alone; the offline half of the first test relies on
        // the cache saved while online.
        AppConfig.privacyLink = "";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 150 rounds of 20 ms, about three seconds. Each round first runs whatever the
        // loaders posted to the main looper. If done never holds, it returns anyway and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This changes whether the shadowed active network reports itself connected, which is what
        // AppConfig.isNetworkAvailable checks.
        shadowOf(manager.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** Opens the screen and sends the connectivity broadcast a phone sends, then waits for its list. */
    private static Activity open(Class<? extends Activity> screenClass, int count) throws InterruptedException {
        final Activity screen = Robolectric.buildActivity(screenClass).setup().get();
        // The broadcast reaches the NetworkChangeReceiver the screen registered, which has the
        // screen refresh its list.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With a count of 0 this returns after the first idle, since an empty list already
        // matches.
        await(() -> listed(screen).size() == count);
        return screen;
    }

    private static List<String> listed(Activity screen) {
        return rows((RecyclerView) screen.findViewById(R.id.rvAppList));
    }

    @Test
    public void listsComeFromTheServerOnlineAndFromTheCacheOffline() throws Exception {
        Activity start = open(SkipActivity.class, 3);
        assertEquals(asList("Unit Converter", "Trip Planner", "Tyre Pressure Log"), listed(start));
        ((RecyclerView) start.findViewById(R.id.rvAppList)).getChildAt(0).performClick();
        // The first row's click starts the store page for that app's package.
        assertEquals("market://details?id=com.example.unitconverter", shadowOf(start).getNextStartedActivity().getDataString());

        // The link opened here is the privacy_link of the served JSON, which AdLoader keeps in
        // AppConfig.privacyLink.
        start.findViewById(R.id.llPrivacyPolicy).performClick();
        Intent privacy = shadowOf(start).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals("Privacy Policy", page.getTitle().toString());
        assertEquals("http://localhost:8000/privacy.html", shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());

        assertEquals(asList("Parking Timer", "Service Reminder"), listed(open(ExitActivity.class, 2)));

        forgetLists();
        AppConfig.splashAppsSource = AppConfig.exitAppsSource = server.url("gone"); // offline, nothing is fetched
        // Offline, both screens must rebuild their lists from the JSON that AdLoader cached under
        // its splash and exit keys in the first half.
        setOnline(false);
        assertEquals(asList("Unit Converter", "Trip Planner", "Tyre Pressure Log"), listed(open(SkipActivity.class, 3)));
        assertEquals(asList("Parking Timer", "Service Reminder"), listed(open(ExitActivity.class, 2)));
    }

    @Test
    public void offlineWithNothingCachedTheListsStayEmpty() throws Exception {
        setOnline(false);
        // Nothing was ever fetched in this test, so no cache exists and both lists stay empty.
        assertEquals(0, listed(open(SkipActivity.class, 0)).size());
        assertEquals(0, listed(open(ExitActivity.class, 0)).size());
    }

    @Test
    public void theAppNameIsSentOnceAndOnlyWhenOnline() throws Exception {
        setOnline(false);
        // Offline, this start sends no report.
        Robolectric.buildActivity(SkipActivity.class).setup();
        setOnline(true);
        Robolectric.buildActivity(SkipActivity.class).setup();
        // The second start, now online, sends the report.
        await(() -> server.received().size() > 0);
        Robolectric.buildActivity(SkipActivity.class).setup();
        // The third start must not send again, so this wait runs its full length before the check
        // that exactly one body arrived.
        await(() -> server.received().size() > 1);
        // Form encoding turns the space in the app name into a plus.
        assertEquals(asList("app_name=Fuel+Manager&package=dorsaza.dev.fuelmanager"), server.received());
    }

    @Test
    public void rateUsOpensTheStorePageOrSaysThereIsNone() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.llRateUs).performClick();
        assertEquals("market://details?id=dorsaza.dev.fuelmanager", shadowOf(exit).getNextStartedActivity().getDataString());

        // Now startActivity throws when no activity handles the intent, as on a phone with no
        // store app, and the screen shows its toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        exit.findViewById(R.id.llRateUs).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedPermissionClosesTheStartScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
        SkipActivity start = Robolectric.buildActivity(SkipActivity.class).setup().get();
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        int[] answers = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        // Only the second permission is refused, and that one refusal is enough for the start
        // screen to warn and finish.
        start.onRequestPermissionsResult(124, asked, answers);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions"));
        assertTrue(start.isFinishing());
    }
}
