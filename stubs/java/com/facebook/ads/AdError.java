package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: why an ad
 * failed to load.
 */
public class AdError {
}
