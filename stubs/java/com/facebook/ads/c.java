package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: why an ad failed
 * to load.
 */
public class c {
}
