/*
 * Handles taps on movie cards from the adapter built by MovieFirstPageCallback2. onItemSelected
 * records the movie, shows progress and fetches the movie's page, passing the reply to
 * MovieLinkResolver; onItemClick does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieClickListener implements ItemClickListener<Movie3> {
    final MovieFirstPageCallback2 parent;

    MovieClickListener(MovieFirstPageCallback2 firstPageCallback) {
        parent = firstPageCallback;
    }

    @Override
    public void onItemClick(View v, int position, Movie3 item) {
    }

    @Override
    public void onItemSelected(Movie3 item) {
        parent.fragment.showProgress(parent.fragment.getContext());
        // Set before the request because MovieLinkResolver reads selectedMovie's title when it
        // opens the in-app browser.
        parent.fragment.selectedMovie = item;
        com.e.b.r.a(parent.fragment.getContext()).b(item.getLink()).d().c().a(new MovieLinkResolver(this, item));
    }
}
