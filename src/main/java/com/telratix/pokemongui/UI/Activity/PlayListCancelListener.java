/*
 * Cancel listener for a playlist-screen dialog; it holds the activity, but onCancel has an empty
 * body, so cancelling triggers nothing further.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;

class PlayListCancelListener implements DialogInterface.OnCancelListener {
    final PlayListYoutubeActivity activity;

    PlayListCancelListener(PlayListYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
