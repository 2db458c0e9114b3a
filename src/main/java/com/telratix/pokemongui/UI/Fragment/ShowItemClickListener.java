/*
 * Handles taps in ShowListFragment's grid. onItemSelected shows progress, stores the tapped Movie3
 * as selectedMovie, and requests its link, with ShowDetailCallback as the callback. onItemClick
 * does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.listener.ItemClickListener;

class ShowItemClickListener implements ItemClickListener<Movie3> {

    final ShowFirstPageCallback parent;

    ShowItemClickListener(ShowFirstPageCallback parent) {
        this.parent = parent;
    }

    // Shows progress and fetches the selected item's page
    @Override
    public void onItemSelected(Movie3 m) {
        parent.fragment.showProgress(parent.fragment.getContext());
        // Set before the request, so ShowDetailCallback can pass it as the model extra.
        parent.fragment.selectedMovie = m;
        com.e.b.r.a(parent.fragment.getContext()).b(m.getLink()).d().c().a(new ShowDetailCallback(this));
    }

    @Override
    public void onItemClick(View view, int position, Movie3 m) {

    }


}
