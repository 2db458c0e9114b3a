package com.telratix.pokemongui.UI.Activity;

/**
 * Confirming the error dialog retries with loadRelatedVideos.
 */
class PlayYoutubeDialogOkListener implements com.afollestad.materialdialogs.x {
    final PlayYoutubeActivity activity;

    PlayYoutubeDialogOkListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e which) {
        activity.loadRelatedVideos();
    }
}
