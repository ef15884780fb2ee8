package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: keeps an ad
 * view's listener, sizes and ad unit id.
 */
public final class adb {
    private AdListener listener;
    private AdSize[] sizes;
    private String adUnitId;

    public final void a(AdListener listener) {
        this.listener = listener;
    }

    public final AdListener b() {
        return listener;
    }

    public final void a(AdSize[] sizes) {
        this.sizes = sizes;
    }

    /** The first size, or null while there is none. */
    public final AdSize c() {
        return sizes == null || sizes.length == 0 ? null : sizes[0];
    }

    public final void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final String e() {
        return adUnitId;
    }
}
