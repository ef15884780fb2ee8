/*
 * Checks the graph screen against fills added by Fixtures. Each page of the screen's ViewPager has
 * a fragment whose view is a GraphView, and the points of its first series are read back in order.
 * The vehicleIdPos extra picks the vehicle graphed on opening, and the spinner changes it later.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dorsaza.dev.fuelmanager.R;

import static dorsaza.dev.fuelmanager.Fixtures.fill;
import static dorsaza.dev.fuelmanager.Fixtures.vehicle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GraphTest {

    private static GraphActivity open(int vehicle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GraphActivity.class).putExtra("vehicleIdPos", vehicle);
        GraphActivity graphs = Robolectric.buildActivity(GraphActivity.class, intent).setup().get();
        // Runs the work the screen posted while opening, so the graphs are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return graphs;
    }

    private static GraphView page(GraphActivity graphs, int page) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:" plus the pager id and
        // the page index, so this finds the fragment shown on a given page.
        return (GraphView) graphs.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPagerLyt + ":" + page).getView();
    }

    /** The points' values, in order. */
    private static List<Double> values(GraphView graph) {
        List<Double> values = new ArrayList<>();
        // Only the first series is read, over x from 0 to 100.
        Iterator<DataPointInterface> points = graph.getSeries().get(0).getValues(0, 100);
        while (points.hasNext()) {
            values.add(points.next().getY());
        }
        return values;
    }

    @Test
    public void eachPageGraphsItsQuantityForTheChosenVehicle() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        vehicle("Pulsar", "KA02CD5678", "Bike", "Kms", "Litres");
        fill("KA01AB1234", "01/01/2026", 1000, 10, 900, 1300);
        fill("KA01AB1234", "01/02/2026", 1300, 20, 1800, 1500);
        fill("KA01AB1234", "01/03/2026", 1500, 5, 450, 1600);
        fill("KA02CD5678", "01/01/2026", 5000, 4, 400, 5200);
        GraphActivity graphs = open(0);
        // Page 0 holds each fill's mileage in the order the fills were added: (1300 - 1000) / 10 =
        // 30, (1500 - 1300) / 20 = 10, (1600 - 1500) / 5 = 20.
        assertEquals(asList(30.0, 10.0, 20.0), values(page(graphs, 0)));

        ((ViewPager) graphs.findViewById(R.id.viewPagerLyt)).setCurrentItem(2);
        // Idling after the page change lets page 2's fragment be created and filled.
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 holds the fifth argument of each fill call, in the order added.
        assertEquals(asList(900.0, 1800.0, 450.0), values(page(graphs, 2)));

        ((Spinner) graphs.findViewById(R.id.vehicleSpinner)).setSelection(1);
        // The spinner has moved to the second vehicle, whose one fill gives a single point.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asList(400.0), values(page(graphs, 2)));
    }

    @Test
    public void theOpeningVehicleWithNoFillsGetsAnEmptyGraph() {
        vehicle("Swift", "KA01AB1234", "Car", "Kms", "Litres");
        vehicle("Pulsar", "KA02CD5678", "Bike", "Kms", "Litres");
        fill("KA01AB1234", "01/01/2026", 1000, 10, 900, 1300);
        // Vehicle 1 has no fills, so its graph has no points.
        GraphView graph = page(open(1), 0);
        assertEquals(0, values(graph).size());
        graph.layout(0, 0, 400, 300);
        // Laying out and drawing the empty graph checks that drawing with no points does not
        // throw.
        graph.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
    }
}
