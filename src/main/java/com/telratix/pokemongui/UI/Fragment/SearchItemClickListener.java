/*
 * Reacts to a tap on a card built by SearchResponseHandler: it shows progress and stores the movie
 * as SearchMovieFragment.selectedItem. It then asks the fragment to load the movie's link through
 * loadUrl, whose reply goes to searchCallback.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class SearchItemClickListener implements ItemClickListener<Movie3> {
    final SearchResponseHandler outer;

    SearchItemClickListener(SearchResponseHandler handler) {
        this.outer = handler;
    }

    @Override
    public void onItemSelected(Movie3 movie) {
        this.outer.outer.showProgress(this.outer.outer.getContext());
        SearchMovieFragment fragment = this.outer.outer;
        fragment.selectedItem = movie;
        this.outer.outer.loadUrl(movie.getLink());
    }

    @Override
    public void onItemClick(View view, int position, Movie3 movie) {
    }
}
