package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the interstitial's
 * listener. c() is called when a shown ad is closed; the stand-in never shows one.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
