/*
 * Click handler that makes a tap on its view act like the system back button, by calling the
 * activity's onBackPressed.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class CustomLightboxBackListener implements View.OnClickListener {

    final CustomLightboxActivity activity;

    CustomLightboxBackListener(CustomLightboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
