package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdListener (play-services-ads), a plain stand-in of the ads service, with
 * the callbacks the app's listeners override: a() = onAdClosed, b() = onAdLoaded and the real
 * onAdFailedToLoad(int). No ad ever fills here, so only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
