package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: an ad size in dp,
 * given in pixels for a context's screen density.
 */
public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getHeightInPixels(Context context) {
        return toPixels(context, height);
    }

    public final int getWidthInPixels(Context context) {
        return toPixels(context, width);
    }

    private static int toPixels(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
