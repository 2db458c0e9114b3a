package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener, a plain stand-in of the ads service:
 * onError as published, a(Ad) = onAdLoaded, b(Ad) = onAdClicked, c(Ad) = onLoggingImpression.
 * No ad fills here, so only onError is ever called.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);
}
