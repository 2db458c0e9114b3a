/*
 * click handler that starts a rewarded load of the movie's own URL, either by spending saved
 * reward credits or by requesting a rewarded ad
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;

class RewardPlayClickListener
    implements android.view.View.OnClickListener
{

    final BiluMovieDetailActivity activity;

    RewardPlayClickListener(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showLoading(activity);
        // spend saved reward credits when there are enough, otherwise show a rewarded ad first
        if (AppPreferences.getRewardedVideo(activity) >= ((Integer)activity.config.get("Admob_Reward_Other_Server_Number")).intValue())
        {
            // the cost comes from config; 6 credits with cost 4 leave 2, and the stored value is
            // never below zero
            int remaining = AppPreferences.getRewardedVideo(activity) - ((Integer)activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            AppPreferences.setRewardedVideo(activity, remaining <= 0 ? 0 : remaining);
            // setting rewarded before watchOnline makes the link handlers save a download instead
            // of playing
            activity.rewarded = true;
            activity.watchOnline(activity.movie.getUrl());
        } else
        {
            // the ad path does not call watchOnline; the movie URL is kept in movieLink and
            // loading stays shown
            activity.loadRewardAd();
            activity.movieLink = activity.movie.getUrl();
            return;
        }
    }
}
