package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: its log.
 */
public final class jv {
    private jv() {
    }

    public static void b(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
