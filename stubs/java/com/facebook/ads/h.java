package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: an interstitial
 * ad that never fills. a() reports a failed load to its listener; no ad is ever loaded or shown.
 */
public class h implements a_2 {
    private j listener;

    public h(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    /** Loads an ad: there is none to load. */
    public void a() {
        if (listener != null) {
            listener.a(this, new c());
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad; there is never one. */
    public boolean c() {
        return false;
    }
}
