/*
 * Dialog button callback that shows progress and reloads the stream of the playlist video at
 * selectedIndex. selectedIndex must be a valid index into videoItems; ChannelsResponseHandler sets
 * it to 0 only for a non-empty page.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Model.FavoriteVideo;

class ReloadDialogListener implements MaterialDialog.SingleButtonCallback {
    final PlayListYoutubeActivity activity;

    ReloadDialogListener(PlayListYoutubeActivity playListYoutubeActivity) {
        this.activity = playListYoutubeActivity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.showProgress(this.activity);
        this.activity.loadVideoStream(((FavoriteVideo) this.activity.videoItems.get(this.activity.selectedIndex)).getVideoId());
    }
}
