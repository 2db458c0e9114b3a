/*
 * Handles a card tap in MovieListFragment2's grid, reaching the fragment through the
 * MoviePageLoadCallback that built the adapter. It calls showProgress, stores the item as
 * selectedItem and builds a com.e.b.r request for the item's link with a MovieDetailCallback.
 * Unlike the favorites listeners, it does not raise the popup counter; onItemClick is empty.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieItemClickListener2 implements ItemClickListener<Movie3> {
    final MoviePageLoadCallback callback;

    MovieItemClickListener2(MoviePageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemSelected(Movie3 item) {
        callback.fragment.showProgress(callback.fragment.getContext());

        // Must be set before the request so MovieDetailCallback can read it as the "model" extra.
        callback.fragment.selectedItem = item;

        com.e.b.b.d requestBuilder = com.e.b.r
                .a(callback.fragment.getContext())
                .b(item.getLink())
                .d();

        requestBuilder.c().a(new MovieDetailCallback(this));
    }

    @Override
    public void onItemClick(View view, int position, Movie3 item) {

    }
}
