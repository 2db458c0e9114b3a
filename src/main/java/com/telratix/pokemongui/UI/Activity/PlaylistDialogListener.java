/*
 * Dialog button callback that shows the playlist screen's progress indicator, then reloads the
 * whole playlist through loadPlayList, whichever button fired it.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PlaylistDialogListener implements MaterialDialog.SingleButtonCallback {
    final PlayListYoutubeActivity activity;

    PlaylistDialogListener(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.showProgress(this.activity);
        this.activity.loadPlayList();
    }
}
