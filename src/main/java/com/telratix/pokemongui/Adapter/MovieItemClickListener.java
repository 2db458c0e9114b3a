/*
 * Handles a click on a movie item: it opens the movie at the clicked position through
 * MovieAdapter, then records the click with that position and the bound movie.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import com.telratix.pokemongui.ModelNewTrailer.Movie;

class MovieItemClickListener implements com.telratix.pokemongui.Listener.OnItemClickListener {
    final com.telratix.pokemongui.Adapter.MovieAdapter adapter;
    final Movie movie;

    MovieItemClickListener(com.telratix.pokemongui.Adapter.MovieAdapter movieAdapter, Movie movie) {
        this.adapter = movieAdapter;
        this.movie = movie;
    }

    @Override
    public void onItemClick(View v, int position) {
        adapter.openMovie(position);
        adapter.trackMovieClick(position, this.movie);
    }
}
