/*
 * Dialog button form of the rewarded play. It runs the same credit check as
 * RewardPlayClickListener2, but uses the link fixed when the callback was built rather than the
 * movie's own link.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;

class RewardPlayDialogCallback implements MaterialDialog.SingleButtonCallback {
    final BackupMovieDetailActivity activity;
    final String link;

    RewardPlayDialogCallback(BackupMovieDetailActivity backupMovieDetailActivity, String str) {
        this.activity = backupMovieDetailActivity;
        this.link = str;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.showLoading(this.activity);
        // Credits must be at least the configured cost, read as an Integer. With 3 credits and a
        // cost of 3, the count drops to 0 and the link plays with rewarded set.
        if (AppPreferences.getRewardedVideo(this.activity) >= ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue()) {
            int rewardedVideo = AppPreferences.getRewardedVideo(this.activity) - ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            if (rewardedVideo <= 0) {
                rewardedVideo = 0;
            }
            AppPreferences.setRewardedVideo(this.activity, rewardedVideo);
            this.activity.rewarded = true;
            this.activity.watchOnline(this.link);
            return;
        }
        // Without enough credits, a reward ad is loaded and the loading dialog stays shown.
        this.activity.loadRewardAd();
        // The link is stored on the activity after loadRewardAd has been called.
        this.activity.movieLink = this.link;
    }
}
