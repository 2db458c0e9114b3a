/*
 * Plays the activity's movie link online as an unrewarded play, showing the loading dialog first.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final BackupMovieDetailActivity activity;

    PlayClickListener(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showLoading(this.activity);
        // With the flag false, the response handlers play the link rather than saving it.
        this.activity.rewarded = false;
        this.activity.watchOnline(this.activity.movie.getLink());
    }
}
