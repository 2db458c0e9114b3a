package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.Control.AppPreferences;
import com.google.android.gms.ads.a_2;

class BiluServerAdListener extends a_2 {

    final MainActivityBiluServer server;
    BiluServerAdListener (MainActivityBiluServer server) {
        this.server = server;
    }

    /**
     * Failures are ignored, and nothing is retried here.
     */
    @Override
    public void a(int errorCode) {

    }

    // Shows the interstitial when it is ready and resets the stored popup counter.
    @Override
    public void b() {
        // The counter reset sits inside this check, so it happens only together with the b() call.
        if (server.interstitialAd.a()) {
            server.interstitialAd.b();
            AppPreferences.setShowPopupTrailerComingSoon(server, 0);
        }
    }

    @Override
    public void a() {

    }
}
