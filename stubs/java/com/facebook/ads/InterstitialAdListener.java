package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: the
 * interstitial's listener.
 */
public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
