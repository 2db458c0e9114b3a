/*
 * Opens a movie when its card is selected: it shows progress, records the movie on the fragment
 * and fetches its URL, and that response is handled by MovieDetailResponseHandler3.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieItemClickListener5 implements ItemClickListener<Movie3> {
    final MovieListResponseHandler handler;

    MovieItemClickListener5(MovieListResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(View v, int position, Movie3 item) {
    }

    @Override
    public void onItemSelected(Movie3 item) {
        handler.fragment.showProgress(handler.fragment.getContext());
        // Stored before loadUrl because the response handler copies it into the "model" extra.
        handler.fragment.selectedMovie = item;
        String url = item.getUrl();
        handler.fragment.loadUrl(url);
    }
}
