package com.telratix.pokemongui.UI.Activity;

class PlayYoutubeErrorListener implements rx.functions.Action1<Throwable> {
    final PlayYoutubeActivity activity;

    PlayYoutubeErrorListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // The loading dialog may not exist; an error only dismisses it and shows nothing else.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
