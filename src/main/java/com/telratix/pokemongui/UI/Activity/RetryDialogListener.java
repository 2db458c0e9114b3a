/*
 * Dialog button callback bound to one link at construction. On click it shows loading and clears
 * rewardGranted, so the retried load is in play mode rather than download mode. It then loads that
 * link again.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class RetryDialogListener implements MaterialDialog.SingleButtonCallback {
    final MovieDetailActivity activity;
    final String link;

    RetryDialogListener(MovieDetailActivity movieDetailActivity, String str) {
        this.activity = movieDetailActivity;
        this.link = str;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.showLoading(this.activity);
        this.activity.rewardGranted = false;
        this.activity.loadVideo(this.link);
    }
}
