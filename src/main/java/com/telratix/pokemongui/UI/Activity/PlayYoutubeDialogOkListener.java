/*
 * Dialog button callback for the video screen that calls loadRelatedVideos on the activity again
 * whenever it is pressed.
 */
package com.telratix.pokemongui.UI.Activity;

class PlayYoutubeDialogOkListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final PlayYoutubeActivity activity;

    PlayYoutubeDialogOkListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        // The dialog and the pressed action are ignored, so every button wired to this callback
        // does the same thing.
        activity.loadRelatedVideos();
    }
}
