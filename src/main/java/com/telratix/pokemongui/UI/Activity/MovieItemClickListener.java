/*
 * Reacts to episode picks from the item list. A selection loads the page at WATCH_URL plus the
 * episode's link through fetchPage, while plain item clicks do nothing.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieItemClickListener implements ItemClickListener<Episode> {
    final WatchMovieDetailActivity activity;

    MovieItemClickListener(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, Episode episode) {
    }

    @Override
    public void onItemSelected(Episode episode) {
        // The link is appended as it is: WATCH_URL "B/" and link "ep2" fetch "B/ep2".
        activity.fetchPage(MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + episode.getLink());
    }

}
