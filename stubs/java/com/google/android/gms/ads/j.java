package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: the video
 * options that a native-ad options builder carries.
 */
public final class j {
}
