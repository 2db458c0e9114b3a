package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's InterstitialAdListener, a plain stand-in of the ads
 * service: d(Ad) = onInterstitialDisplayed, e(Ad) = onInterstitialDismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void d(Ad ad);

    void e(Ad ad);
}
