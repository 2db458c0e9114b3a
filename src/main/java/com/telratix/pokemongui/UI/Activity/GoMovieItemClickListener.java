/*
 * Selection handler for the Go movie episode list: it shows the loading state, then passes the
 * episode's link into the com.e.b.r chain and gives a new GoMovieLinkCallback to the end of that
 * chain, where the flow continues.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.listener.ItemClickListener;
import com.telratix.pokemongui.Model.Episode;

class GoMovieItemClickListener
    implements ItemClickListener<Episode> {
    final GoMovieDetailActivity activity;

    GoMovieItemClickListener(GoMovieDetailActivity gomoviedetailactivity) {
        super();
        activity = gomoviedetailactivity;
    }

    @Override
    public void onItemClick(View view, int i, Episode episode) {
    }

    @Override
    public void onItemSelected(Episode episode) {
        activity.showLoading(activity);
        // Only GoMovieLinkCallback clears the loading shown above, and it holds this listener to
        // reach the activity.
        com.e.b.r.a(activity).b(episode.getLink()).d().c().a(new GoMovieLinkCallback(this));
    }
}
