/*
 * Listener for the cached Facebook banner built by loadFbBanner. a logs and clears fbBannerFailed.
 * onError logs adError.b() and sets the flag, so attachRandomBanner skips that banner until a
 * later a callback clears it. b and c do nothing.
 */
package com.telratix.pokemongui.Control;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.telratix.pokemongui.util.Logger;

class FacebookBannerListener implements AdListener {
    final AdsManager ads;

    FacebookBannerListener(AdsManager ad) {
        ads = ad;
    }

    @Override
    public void a(Ad ad) {
        Logger.info(ads.TAG, "FB banner onAdLoaded");
        ads.fbBannerFailed = false;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.info(ads.TAG, "FB banner error === " + adError.b());
        ads.fbBannerFailed = true;
    }

    @Override
    public void b(Ad ad) {

    }

    @Override
    public void c(Ad ad) {

    }
}
