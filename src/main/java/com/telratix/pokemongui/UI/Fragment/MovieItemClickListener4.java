/*
 * Opens a movie from the MovieListFragment5 grid: it shows the wait dialog, remembers the movie on
 * the fragment and requests the movie's URL, handing the result to WatchDetailCallback.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class MovieItemClickListener4 implements ItemClickListener<Movie3> {
    final MovieFirstPageCallback3 owner;

    MovieItemClickListener4(MovieFirstPageCallback3 m) {
        owner = m;
    }

    @Override
    public void onItemClick(View v, int pos, Movie3 movie) {
    }

    @Override
    public void onItemSelected(Movie3 movie) {
        owner.owner.showProgress(owner.owner.getContext());
        // Set before the request so WatchDetailCallback can send it as the "model" extra.
        owner.owner.selectedMovie = movie;
        com.e.b.r.a(owner.owner.getContext())
                .b(movie.getUrl())
                .d()
                .c()
                .a(new WatchDetailCallback(this));
    }
}
