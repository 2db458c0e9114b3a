/*
 * Reports the Facebook interstitial's state to AdsManager. onError sets fbPopupFailed, so
 * showRandomPopup skips the popup. a clears that flag and, if showRandomPopup left pendingPopup
 * set, clears the request and calls c() on the manager's popup. The remaining callbacks are empty.
 */
package com.telratix.pokemongui.Control;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.telratix.pokemongui.util.Logger;

class FacebookPopupListener implements InterstitialAdListener {
    final AdsManager ads;

    FacebookPopupListener(AdsManager ad) {
        ads = ad;
    }

    @Override
    public void d(Ad ad) {

    }

    @Override
    public void e(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.info(ads.TAG, "FB popup error === " + adError.b());
        ads.fbPopupFailed = true;
    }

    @Override
    public void b(Ad ad) {

    }

    @Override
    public void c(Ad ad) {

    }

    @Override
    public void a(Ad ad) {
        Logger.info(ads.TAG, "FB popup onAdLoaded");
        ads.fbPopupFailed = false;
        try {
            if (ads.pendingPopup) {
                // The request is cleared before c() so that a later a callback does not repeat it.
                // Any exception from c() is only printed.
                ads.pendingPopup = false;
                ads.fbPopup.c();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
