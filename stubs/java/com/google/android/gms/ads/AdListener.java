package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the listener of an
 * interstitial or an ad view. onAdClosed() is called when a shown ad is closed; the stand-in never
 * shows one.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
