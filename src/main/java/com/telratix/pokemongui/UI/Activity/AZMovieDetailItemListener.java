/*
 * Forwards episode selections from a list to the owning detail activity, which fetches links for
 * the chosen episode's URL; plain clicks on a row are ignored.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.listener.ItemClickListener;
import com.telratix.pokemongui.Model.Episode;

class AZMovieDetailItemListener implements ItemClickListener<Episode> {
    final AZMovieDetailActivity activity;
    AZMovieDetailItemListener(AZMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, Episode item) {

    }

    @Override
    public void onItemSelected(Episode item) {
        activity.fetchEpisodeLinks(item.getUrl());
    }
}
