/*
 * Closes CustomLightboxActivity when its a method is called with false; a true argument leaves the
 * activity open.
 */
package com.telratix.pokemongui.UI.Activity;

import com.google.android.youtube.player.h;

class LightboxPlayerFinishListener implements h {

    final CustomLightboxActivity activity;

    LightboxPlayerFinishListener(CustomLightboxActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(boolean b) {
        if (!b) activity.finish();
    }

}
