package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: keeps an ad view's
 * listener, sizes and ad unit id.
 */
public final class adb {
    private a_2 listener;
    private d_2[] sizes;
    private String adUnitId;

    public final void a(a_2 listener) {
        this.listener = listener;
    }

    public final a_2 b() {
        return listener;
    }

    public final void a(d_2[] sizes) {
        this.sizes = sizes;
    }

    /** The first size, or null while there is none. */
    public final d_2 c() {
        return sizes == null || sizes.length == 0 ? null : sizes[0];
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String e() {
        return adUnitId;
    }
}
