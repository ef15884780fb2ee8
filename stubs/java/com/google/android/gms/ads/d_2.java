package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad size in dp, given in
 * pixels for a context's screen density.
 */
public final class d_2 {
    private final int width;
    private final int height;

    public d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in pixels. */
    public final int a(Context context) {
        return toPixels(context, height);
    }

    /** The width in pixels. */
    public final int b(Context context) {
        return toPixels(context, width);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
