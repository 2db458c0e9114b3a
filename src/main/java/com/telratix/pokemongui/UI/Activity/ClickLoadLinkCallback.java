package com.telratix.pokemongui.UI.Activity;

class ClickLoadLinkCallback implements com.afollestad.materialdialogs.x
{

    final BiluMovieDetailActivity activity;

    final String link;

    ClickLoadLinkCallback(BiluMovieDetailActivity detailActivity, String s)
    {
        activity = detailActivity;
        link = s;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e action)
    {
        activity.showLoading(activity);
        activity.rewarded = false;
        activity.watchOnline(link);
    }
}
