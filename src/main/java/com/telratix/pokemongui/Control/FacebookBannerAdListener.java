/*
 * Listener that AdsManager attaches to spare Facebook banners, recording their outcome in the
 * shared manager. a logs and clears fbBannerFailed. onError logs adError.b() and sets the flag,
 * which keeps the cached Facebook banner out of attachRandomBanner's draw. b and c are empty.
 */
package com.telratix.pokemongui.Control;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.telratix.pokemongui.util.Logger;

class FacebookBannerAdListener implements AdListener {
    final AdsManager ads;

    FacebookBannerAdListener(AdsManager ad) {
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
