package com.google.android.gms.internal;

import android.os.IBinder;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: turns a
 * binder into acc.
 */
public final class acd {
    private acd() {
    }

    public static acc a(final IBinder binder) {
        return new acc() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
