/*
 * dialog button callback that starts a rewarded load of its link, either by spending saved reward
 * credits or by requesting a rewarded ad
 */
package com.telratix.pokemongui.UI.Activity;

import com.telratix.pokemongui.Control.AppPreferences;

class RewardLoadCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{

    final BiluMovieDetailActivity activity;

    final String link;

    RewardLoadCallback(BiluMovieDetailActivity detailActivity, String s)
    {
        activity = detailActivity;
        link = s;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
    {
        activity.showLoading(activity);
        // spend saved reward credits when there are enough, otherwise show a rewarded ad first
        if (AppPreferences.getRewardedVideo(activity) >= ((Integer)activity.config.get("Admob_Reward_Other_Server_Number")).intValue())
        {
            // the cost comes from config; 5 credits with cost 3 leave 2, and 3 with cost 3 leave
            // 0; the stored value is never below zero
            int remaining = AppPreferences.getRewardedVideo(activity) - ((Integer)activity.config.get("Admob_Reward_Other_Server_Number")).intValue();
            AppPreferences.setRewardedVideo(activity, remaining <= 0 ? 0 : remaining);
            // setting rewarded before watchOnline makes the link handlers save a download instead
            // of playing
            activity.rewarded = true;
            activity.watchOnline(link);
        } else
        {
            // the ad path does not call watchOnline; the link is kept in movieLink and the loading
            // view stays shown
            activity.loadRewardAd();
            activity.movieLink = link;
            return;
        }
    }
}
