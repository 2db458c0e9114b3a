/*
 * Dialog button handler that plays, without a reward, a link fixed when the callback is built.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PlayLinkDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BackupMovieDetailActivity activity;
    final String link;

    PlayLinkDialogCallback(BackupMovieDetailActivity backupMovieDetailActivity, String str) {
        this.activity = backupMovieDetailActivity;
        this.link = str;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.showLoading(this.activity);
        // With the flag false, the later handlers play the link instead of storing it as a
        // download entry.
        this.activity.rewarded = false;
        this.activity.watchOnline(this.link);
    }
}
