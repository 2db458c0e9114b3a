/*
 * dialog button callback that starts a plain load of the link it was built with: it shows loading,
 * clears the activity's rewarded flag so the result is played instead of saved, then calls
 * watchOnline
 */
package com.telratix.pokemongui.UI.Activity;

class ClickLoadLinkCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
{

    final BiluMovieDetailActivity activity;

    final String link;

    ClickLoadLinkCallback(BiluMovieDetailActivity detailActivity, String s)
    {
        activity = detailActivity;
        link = s;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action)
    {
        activity.showLoading(activity);
        activity.rewarded = false;
        activity.watchOnline(link);
    }
}
