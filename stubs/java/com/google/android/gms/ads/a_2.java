package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the listener of an ad view.
 */
public interface a_2 {
}
