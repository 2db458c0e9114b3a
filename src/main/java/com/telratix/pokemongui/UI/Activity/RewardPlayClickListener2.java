/*
 * Starts a rewarded play of the movie link. With enough stored reward credits, it spends them and
 * plays with rewarded set. Otherwise it loads a reward ad and keeps the link in movieLink.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;

class RewardPlayClickListener2 implements View.OnClickListener {
    final BackupMovieDetailActivity activity;

    RewardPlayClickListener2(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showLoading(this.activity);
        // The configured cost must be an Integer. With 7 credits and a cost of 3, 4 remain and
        // playback starts; with 2 credits the ad path runs.
        if (AppPreferences.getRewardedVideo(this.activity) >= ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue()) {
            int rewardedVideo = AppPreferences.getRewardedVideo(this.activity) - ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            if (rewardedVideo <= 0) {
                rewardedVideo = 0;
            }
            AppPreferences.setRewardedVideo(this.activity, rewardedVideo);
            this.activity.rewarded = true;
            this.activity.watchOnline(this.activity.movie.getLink());
            return;
        }
        // On this path the loading dialog shown above stays up.
        this.activity.loadRewardAd();
        this.activity.movieLink = this.activity.movie.getLink();
    }
}
