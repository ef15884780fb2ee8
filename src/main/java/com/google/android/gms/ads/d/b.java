/*
 * A ViewGroup that passes listener, size and unit-id settings to an adb created in its
 * constructor, and reads them back from it. Layout centres the first child. Measuring uses that
 * child's size when it exists and is not gone. Otherwise it falls back to the configured AdSize
 * converted to pixels. The result is then raised to the suggested minimums and resolved against
 * the parent's specs.
 */
package com.google.android.gms.ads.d;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.adb;
import com.google.android.gms.internal.arj;
import com.google.android.gms.internal.jv;

@arj
public final class b extends ViewGroup {
    private adb a;

    protected b(Context context) {
        super(context);
        this.a = new adb();
    }

    public final AdListener getAdListener() {
        return this.a.b();
    }

    public final AdSize getAdSize() {
        return this.a.c();
    }

    public final String getAdUnitId() {
        return this.a.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // A gone child is not placed.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Centred by halving the spare space. In a 320-pixel-wide box with a 300-pixel child,
            // childLeft is (320-300)/2 = 10. Odd spare space rounds down, and a child larger than
            // the box gets a negative offset.
            int childLeft = (right - left - measuredWidth) / 2;
            int childTop = (bottom - top - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View childAt = getChildAt(0);
        int width;
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        } else {
            AdSize adSize = null;
            // A NullPointerException from getAdSize is caught and logged, which leaves adSize null
            // so the size falls back to zero.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                jv.b("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                // Height is already 0 from its declaration, so both sides start at zero here.
                width = 0;
            }
        }
        // The minimums apply after either branch, so an empty view with no size still measures at
        // least the suggested minimum. resolveSize then caps the value under an AT_MOST spec or
        // replaces it under an EXACTLY spec.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // The single size is wrapped in a one-element array before it is handed to the adb.
        this.a.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }
}
