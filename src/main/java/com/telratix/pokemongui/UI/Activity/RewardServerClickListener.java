/*
 * Gates loading the movie's own link behind a stored reward count that is compared with a
 * configured threshold.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;

class RewardServerClickListener implements View.OnClickListener {
    final MovieDetailActivity activity;

    RewardServerClickListener(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showLoading(this.activity);
        // With 5 stored and a threshold of 3, 2 is saved back, rewardGranted is set and the link
        // loads. With 2 stored, a rewarded ad is requested and the link is kept in videoLink
        // instead. Because this branch needs the count to reach the threshold, left is never
        // negative.
        if (AppPreferences.getRewardedVideo(this.activity) >= ((Integer) this.activity.config
                .get("Admob_Reward_Other_Server_Number")).intValue()) {
            int left = AppPreferences.getRewardedVideo(this.activity)
                - ((Integer) this.activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            MovieDetailActivity movieDetailActivity = this.activity;
            if (left <= 0) {
                left = 0;
            }
            AppPreferences.setRewardedVideo(movieDetailActivity, left);
            this.activity.rewardGranted = true;
            this.activity.loadVideo(this.activity.movie.getLink());
            return;
        }
        this.activity.loadRewardedAd();
        this.activity.videoLink = this.activity.movie.getLink();
    }
}
