/*
 * Reacts to a selected card by showing the wait dialog, recording the movie on the fragment
 * reached through VideoListLoadCallback, and requesting the movie's URL with AzDetailCallback as
 * the result handler.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class AzItemClickListener implements ItemClickListener<Movie3> {
    final VideoListLoadCallback owner;

    AzItemClickListener(VideoListLoadCallback m) {
        owner = m;
    }

    @Override
    public void onItemClick(View v, int pos, Movie3 movie) {
    }

    @Override
    public void onItemSelected(Movie3 movie) {
        owner.fragment.showProgress(owner.fragment.getContext());
        // Must be set before the request starts, since AzDetailCallback reads it back as the
        // "model" extra.
        owner.fragment.selectedMovie = movie;
        com.e.b.r.a(owner.fragment.getContext())
                .b(movie.getUrl())
                .d()
                .c()
                .a(new AzDetailCallback(this));
    }
}
