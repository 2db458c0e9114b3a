/*
 * Reacts to an episode being selected in the detail activity by showing loading and requesting the
 * episode's link, with MeliLinkCallback handling the result.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class MeliMovieLoadListener implements ItemClickListener<Episode> {
    final MeliMovieDetailActivity activity;

    MeliMovieLoadListener(MeliMovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onItemClick(View view, int i, Episode episode) {
    }

    @Override
    public void onItemSelected(Episode episode) {
        // MeliLinkCallback dismisses this loading view on a failure or a page without a source.
        this.activity.showLoading(this.activity);
        // The callback gets this listener and the episode, so it can reach the activity and fall
        // back to the episode's link.
        com.e.b.r.a(this.activity).b(episode.getLink())
                  .d()
                  .c()
                  .a(new MeliLinkCallback(this, episode));
    }
}
