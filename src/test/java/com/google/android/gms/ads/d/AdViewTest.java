/*
 * Robolectric tests of the b view at xhdpi, where one dp is two pixels. They check that the unit
 * id, listener and size come back as set, and that an empty view measures to its ad size. They
 * also check that a child is centred, and that with no child and no size the view measures to its
 * minimum.
 */
package com.google.android.gms.ads.d;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AdViewTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a new view and none sees
     * another's settings.
     */
    private final b adView = new b(RuntimeEnvironment.getApplication());

    @Test
    public void settingsComeBackAndAnEmptyViewReservesTheAdSize() {
        AdListener listener = new AdListener() {
        };
        AdSize size = new AdSize(320, 50);
        adView.setAdUnitId("unit");
        adView.setAdListener(listener);
        adView.setAdSize(size);
        assertEquals("unit", adView.getAdUnitId());
        assertSame(listener, adView.getAdListener());
        assertSame(size, adView.getAdSize());

        // Unspecified specs let the view pick its own size: 320 by 50 dp at two pixels a dp gives
        // 640 by 100.
        adView.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(640, adView.getMeasuredWidth());
        assertEquals(100, adView.getMeasuredHeight());
    }

    @Test
    public void aVisibleChildIsCentred() {
        View child = new View(RuntimeEnvironment.getApplication());
        adView.addView(child, new ViewGroup.LayoutParams(300, 50));
        // The exact specs fix the view at 320 by 100, and layout places it there before the
        // child's edges are read.
        adView.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(100, EXACTLY));
        adView.layout(0, 0, 320, 100);
        // 300 wide in 320 leaves 20, split 10 a side, so left 10 and right 310; 50 tall in 100
        // leaves 50, so top 25.
        assertEquals(10, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(310, child.getRight());
    }

    @Test
    public void withNoChildAndNoSizeItMeasuresToItsMinimum() {
        adView.setMinimumWidth(7);
        adView.setMinimumHeight(5);
        // With no size and no child, the minimums set above become the measure.
        adView.measure(makeMeasureSpec(0, UNSPECIFIED), makeMeasureSpec(0, UNSPECIFIED));
        assertEquals(7, adView.getMeasuredWidth());
        assertEquals(5, adView.getMeasuredHeight());
    }
}
