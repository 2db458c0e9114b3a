/*
 * Dialog button listener for the video screen whose only action is hideLoading on the activity;
 * the dialog and the pressed button are not consulted.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;

class PlayYoutubeRetryClickListener implements DialogInterface.OnClickListener {
    final PlayYoutubeActivity activity;

    PlayYoutubeRetryClickListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.hideLoading();
    }
}
