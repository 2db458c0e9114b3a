/*
 * Gates stream loading on a stored count of rewarded videos. When the count in AppPreferences
 * reaches the threshold from remoteConfig, the threshold is subtracted and the video's data is
 * requested for videoModel. Otherwise the loading state is shown and a rewarded ad is requested.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.extractor.VideoDataLoader;

class PlayYoutubeRewardClickListener implements View.OnClickListener {
    final PlayYoutubeActivity activity;

    PlayYoutubeRewardClickListener(PlayYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The threshold is cast to Integer and unboxed, so a missing key in remoteConfig makes
        // this comparison throw.
        if (AppPreferences.getRewardedVideo(activity) >= (Integer) activity.remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
            int rewardNumber =
                    AppPreferences.getRewardedVideo(activity) - (Integer) activity.remoteConfig.get("Admob_Reward_Youtube_Server_Number");
            // Example: a stored count of 4 and a threshold of 4 leave 0; the clamp keeps the
            // stored value from going below zero.
            AppPreferences.setRewardedVideo(activity, rewardNumber <= 0 ? 0 : rewardNumber);
            activity.showLoading();
            // The activity's playlistCallback and videoCallback take the positions in which the
            // playlist screen passes its streams and error callbacks.
            VideoDataLoader.load(activity.videoModel.getVideoId(), activity.playlistCallback, activity.videoCallback);
        } else {
            activity.showLoading(activity);
            activity.loadRewardedAd();
        }
    }
}
