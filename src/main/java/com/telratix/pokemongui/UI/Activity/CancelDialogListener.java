/*
 * Dialog button listener that hides the playlist screen's loading indicator whichever button was
 * pressed, since the which argument is ignored.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PlayListYoutubeActivity activity;

    CancelDialogListener(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.hideLoading();
    }
}
