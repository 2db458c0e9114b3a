/*
 * Listener that loadAdmobPopup attaches to the manager's interstitial. It keeps the manager only
 * to log under its tag. b writes a log line reading "onAdLoaded"; a and onAdFailedToLoad are
 * empty.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.util.Logger;
import com.google.android.gms.ads.AdListener;

class AdmobPopupListener extends AdListener {
    final AdsManager ads;

    AdmobPopupListener(AdsManager ad) {
        ads = ad;
    }

    @Override
    public void a() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }

    @Override
    public void b() {
        Logger.info(ads.TAG, "onAdLoaded");
    }
}
