package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an
 * interstitial ad that never fills. loadAd() reports a failed load to its listener; no ad is ever
 * loaded or shown.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad: there is none to load. */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the loaded ad; there is never one. */
    public boolean show() {
        return false;
    }
}
