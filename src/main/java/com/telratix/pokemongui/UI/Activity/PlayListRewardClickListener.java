/*
 * Gates stream loading on a stored count of rewarded videos. When the count in AppPreferences
 * reaches the threshold read from remoteConfig, the threshold is subtracted and the current
 * video's streams are requested. Otherwise the loading state is shown and a rewarded ad is
 * requested instead.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.extractor.VideoDataLoader;

class PlayListRewardClickListener implements View.OnClickListener {
    final PlayListYoutubeActivity activity;

    PlayListRewardClickListener(PlayListYoutubeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The threshold is cast to Integer and unboxed, so a missing key in remoteConfig makes
        // this comparison throw.
        if (AppPreferences.getRewardedVideo(activity) >= (Integer) activity.remoteConfig.get("Admob_Reward_Youtube_Server_Number")) {
            int rewardNumber =
                    AppPreferences.getRewardedVideo(activity) - (Integer) activity.remoteConfig.get("Admob_Reward_Youtube_Server_Number");
            // Example: a stored count of 5 and a threshold of 3 leave 2; the clamp keeps the
            // stored value at zero or above.
            AppPreferences.setRewardedVideo(activity,rewardNumber <= 0 ? 0 : rewardNumber);
            activity.showLoading();
            // Results go to the activity's streamsCallback and failures to its errorCallback.
            VideoDataLoader.load(activity.currentVideo.getVideoId(), activity.streamsCallback, activity.errorCallback);
        } else {
            activity.showLoading(activity);
            activity.loadRewardedAd();
        }
    }
}
