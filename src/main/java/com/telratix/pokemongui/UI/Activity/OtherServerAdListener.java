/*
 * Ad callback listener bound to one MainActivityOtherServer; only the override b() does any work,
 * and both a() overrides are empty.
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.Control.AppPreferences;
import com.google.android.gms.ads.a_2;

class OtherServerAdListener extends a_2 {

    final MainActivityOtherServer activity;

    OtherServerAdListener(MainActivityOtherServer activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b() {
        // Shows the interstitial when it is ready and resets the stored counter
        if (activity.interstitialAd.a()) {
            activity.interstitialAd.b();
            // The stored value is reset to 0 only inside this branch, so when the check fails it
            // stays unchanged.
            AppPreferences.setShowPopupTrailerComingSoon(activity, 0);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }
}
