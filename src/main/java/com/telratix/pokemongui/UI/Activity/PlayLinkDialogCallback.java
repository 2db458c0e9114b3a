package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Plays a link picked in a dialog as a stream. It never spends saved reward credits.
 */
class PlayLinkDialogCallback implements x {
    final BackupMovieDetailActivity activity;
    final String link;

    PlayLinkDialogCallback(BackupMovieDetailActivity backupMovieDetailActivity, String str) {
        this.activity = backupMovieDetailActivity;
        this.link = str;
    }

    @Override
    public void a(j dialog, e action) {
        this.activity.showLoading(this.activity);
        // Clearing rewarded makes the later link handlers play the video instead of queueing a
        // download.
        this.activity.rewarded = false;
        this.activity.watchOnline(this.link);
    }
}
