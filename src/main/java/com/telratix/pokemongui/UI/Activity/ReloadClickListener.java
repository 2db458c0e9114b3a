/*
 * restarts a plain load of the movie's own URL: shows loading, clears rewarded so results play
 * rather than save, then calls watchOnline
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class ReloadClickListener
    implements android.view.View.OnClickListener
{

    final BiluMovieDetailActivity activity;

    ReloadClickListener(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.showLoading(activity);
        activity.rewarded = false;
        activity.watchOnline(activity.movie.getUrl());
    }
}
