/*
 * Cancel listener for a video-screen dialog; onCancel is empty, so cancelling leaves the
 * activity's state unchanged.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;

class PlayYoutubeDialogCancelListener implements DialogInterface.OnCancelListener {
    final PlayYoutubeActivity activity;

    PlayYoutubeDialogCancelListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
