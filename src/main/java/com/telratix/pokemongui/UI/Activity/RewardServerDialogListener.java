/*
 * Dialog version of the reward gate, bound to a link given at construction rather than the movie's
 * own link. Loading is shown first. When the stored reward count reaches the configured threshold,
 * the threshold is subtracted and the remainder, never below zero, is saved; then rewardGranted is
 * set and the link loads. Otherwise a rewarded ad is requested and the link is kept in videoLink.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;

class RewardServerDialogListener implements MaterialDialog.SingleButtonCallback {
    final MovieDetailActivity activity;
    final String link;

    RewardServerDialogListener(MovieDetailActivity movieDetailActivity, String str) {
        this.activity = movieDetailActivity;
        this.link = str;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        this.activity.showLoading(this.activity);
        if (AppPreferences.getRewardedVideo(this.activity) >= ((Integer) this.activity.config
                .get("Admob_Reward_Other_Server_Number")).intValue()) {
            int left = AppPreferences.getRewardedVideo(this.activity)
                - ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            MovieDetailActivity movieDetailActivity = this.activity;
            if (left <= 0) {
                left = 0;
            }
            AppPreferences.setRewardedVideo(movieDetailActivity, left);
            // Setting the flag makes the next quality choice in QualityItemClickListener a
            // download.
            this.activity.rewardGranted = true;
            this.activity.loadVideo(this.link);
            return;
        }
        this.activity.loadRewardedAd();
        this.activity.videoLink = this.link;
    }
}
