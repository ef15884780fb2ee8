package com.google.android.gms.internal;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the marker annotation on
 * its classes.
 */
public @interface arj {
}
