/*
 * Opens the nearby-places screen, clicks its buttons and checks the intents it starts through
 * Robolectric's record of started activities. Each category button is expected to send a Maps
 * search. When nothing can handle that search, the screen is expected to show a toast and point to
 * the Maps page of a market app, if one resolves.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.map;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import dorsaza.dev.fuelmanager.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearByTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up screen.
     */
    private final NearBy screen = Robolectric.buildActivity(NearBy.class).setup().get();

    /**
     * Returns the next started intent, or null when the click started none.
     */
    private Intent tap(int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Walks the view tree depth first, clicking each ImageButton and collecting its search URI;
     * the set drops repeats.
     */
    private void collectQueries(View view, Set<String> queries) {
        if (view instanceof ImageButton) {
            Intent search = tap(view.getId());
            assertEquals("com.google.android.apps.maps", search.getPackage());
            queries.add(search.getDataString());
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectQueries(((ViewGroup) view).getChildAt(i), queries);
        }
    }

    @Test
    public void eachCategorySearchesMapsForItsOwnPlaces() {
        Intent hospitals = tap(R.id.Imgbtnhospital);
        assertEquals(Intent.ACTION_VIEW, hospitals.getAction());
        assertEquals("geo:0,0?q=hospitals", hospitals.getDataString());
        // The query keeps its space unencoded in the URI text.
        assertEquals("geo:0,0?q=Gas Station", tap(R.id.Imgbtngasstation).getData().toString());

        Set<String> queries = new HashSet<>();
        collectQueries(screen.getWindow().getDecorView(), queries);
        // The ImageButtons found must yield 28 different queries, so no two of those buttons may
        // share a search.
        assertEquals(28, queries.size());
    }

    @Test
    public void withoutMapsItOffersTheStorePageForMaps() {
        // With checkActivities on, Robolectric only starts intents that resolve to a registered
        // activity, so the Maps intent fails here and nothing is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(tap(R.id.Imgbtnhospital));
        assertEquals("Install this First", ShadowToast.getTextOfLatestToast());

        // Registers an activity for VIEW intents with the market scheme, so the fallback intent
        // can resolve while the Maps one still cannot.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        market.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, market);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        // The fallback names the Maps package in a market details URI, and the toast still
        // appears.
        assertEquals("market://details?id=com.google.android.apps.maps", tap(R.id.Imgbtnzoo).getDataString());
        assertEquals("Install this First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackArrowClosesTheScreen() {
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
