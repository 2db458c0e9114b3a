/*
 * Copies the boolean passed to its a method into the activity's playerReady field, replacing any
 * earlier value.
 */
package com.telratix.pokemongui.UI.Activity;

import com.google.android.youtube.player.h;

class LightboxPlayerStateListener implements h {

    final CustomLightboxActivity activity;

    LightboxPlayerStateListener(CustomLightboxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(boolean b) {
        activity.playerReady = b;
    }

}
