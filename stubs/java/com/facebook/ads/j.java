package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: the interstitial's
 * listener. a(ad, error) reports a failed load; the others report the ad's later events.
 */
public interface j {
    void a(a_2 ad);

    void a(a_2 ad, c adError);

    void b(a_2 ad);

    void c(a_2 ad);

    void d(a_2 ad);

    void e(a_2 ad);
}
