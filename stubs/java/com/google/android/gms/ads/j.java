package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the video options that a
 * native-ad options builder carries.
 */
public final class j {
}
