package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the marker
 * annotation on its classes.
 */
public @interface arj {
}
