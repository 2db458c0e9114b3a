/*
 * Dialog button callback that shows progress and requests a playlist page again with the
 * activity's current refreshing flag and nextPageToken. ChannelsResponseHandler only moves the
 * token on success, so this repeats the last request.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RetryLoadDialogListener implements MaterialDialog.SingleButtonCallback {
    final PlayListYoutubeActivity activity;

    RetryLoadDialogListener(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.showProgress(this.activity);
        this.activity.loadPlaylistPage(this.activity.refreshing, this.activity.nextPageToken);
    }
}
