package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

/**
 * Episode picker for the detail screen. Only onItemSelected acts; onItemClick is left empty.
 */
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
        // MeliLinkCallback dismisses this loading view only on its error path.
        this.activity.showLoading(this.activity);
        com.e.b.b.d requestBuilder =
                  (com.e.b.b.d) com.e.b.r.a(this.activity).b(episode.getLink());

        com.e.b.b.d callBuilder =
                  (com.e.b.b.d) requestBuilder
                            .d();

        callBuilder
                  .c()
                  .a(new MeliLinkCallback(this, episode));
    }
}
