/*
 * Launches the app's launcher screen under Robolectric while a local HTTP server on port 8000
 * serves the files of stubs/more-apps and records POST bodies. After sending the connectivity
 * broadcast, it waits until AppConfig.splashApps fills and the server has received a POST. It then
 * prints the screen's visible text and the received bodies. The server is stopped in the finally
 * block, so the port is freed even when the launch throws.
 */
package dorsaza.dev.fuelmanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import dorsaza.dev.fuelmanager.Activity.SkipActivity;
import dorsaza.dev.fuelmanager.parser.AppConfig;
import moreapps.MoreAppsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: README's start command runs it. Robolectric plays the phone: it launches
 * the launcher screen with the more-apps stand-in served on port 8000 (where AppConfig points),
 * sends the connectivity broadcast that a phone sends, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        MoreAppsServer server = new MoreAppsServer(new File("stubs/more-apps"), 8000);
        try {
            // Grants the camera and storage permissions up front, so the launch runs as if the
            // user had allowed them.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity screen = Robolectric.buildActivity(SkipActivity.class).setup().get();
            screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Each round advances the looper clock by 50 ms and sleeps 50 ms of real time so
            // background threads can progress. There are at most 100 rounds, about 5 s of real
            // sleep, and the loop ends early once both conditions hold; a timeout does not fail
            // the run, and printing goes ahead anyway.
            for (int i = 0; i < 100 && (AppConfig.splashApps.isEmpty() || server.received().isEmpty()); i++) {
                shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            // One more second of looper time lets UI updates posted after the data arrived run
            // before printing.
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("=== " + screen.getTitle() + " ===");
            print(screen.getWindow().getDecorView());
            System.out.println("=== the more-apps server received: " + server.received() + " ===");
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // Skipping a view that is not VISIBLE also skips all its children, so text inside hidden
        // groups never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
