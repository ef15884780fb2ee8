package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: an interstitial ad that
 * never fills, so a() is always false and show() shows nothing.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return false;
    }

    public void show() {
    }
}
