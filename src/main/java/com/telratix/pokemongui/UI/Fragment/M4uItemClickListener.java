/*
 * Reacts to a tap on a card built by M4uListLoadCallback: it shows progress, stores the movie in
 * FilterListFragment.selectedMovie and passes the movie's link down a call chain that ends with an
 * M4uDetailCallback.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class M4uItemClickListener implements ItemClickListener<Movie3> {
    final M4uListLoadCallback outer;

    M4uItemClickListener(M4uListLoadCallback callback) {
        this.outer = callback;
    }

    @Override
    public void onItemSelected(Movie3 movie) {
        this.outer.outer.showProgress(this.outer.outer.getContext());
        FilterListFragment fragment = this.outer.outer;
        // Stored before the call so that M4uDetailCallback can put it into the detail intent.
        fragment.selectedMovie = movie;
        com.e.b.r.a(this.outer.outer.getContext()).b(movie.getLink()).d().c().a(new M4uDetailCallback(this));
    }

    @Override
    public void onItemClick(View view, int position, Movie3 movie) {
    }
}
