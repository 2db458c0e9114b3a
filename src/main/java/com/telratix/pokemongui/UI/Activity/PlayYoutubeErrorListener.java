package com.telratix.pokemongui.UI.Activity;

import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;

class PlayYoutubeErrorListener implements rx.functions.Action1<Throwable> {
    final PlayYoutubeActivity activity;

    PlayYoutubeErrorListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        // The loading dialog may not exist; an error dismisses it, is logged and is shown to the user.
        Logger.error("PlayYoutubeActivity", "Failed to load video: " + throwable);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "Failed to load video", Toast.LENGTH_SHORT).show();
    }
}
