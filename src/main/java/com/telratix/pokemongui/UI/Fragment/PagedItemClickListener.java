/*
 * Reacts to a tap on a card made by PagedInitialLoadCallback: it shows progress and stores the
 * movie as PagedMovieFragment.selectedItem. It then sends the link, prefixed with the
 * MELI_API_GET_CONTENT config value, down a call chain that ends in PagedDetailCallback.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.listener.ItemClickListener;

class PagedItemClickListener implements ItemClickListener<Movie3> {
    final PagedInitialLoadCallback outer;

    PagedItemClickListener(PagedInitialLoadCallback callback) {
        this.outer = callback;
    }

    @Override
    public void onItemSelected(Movie3 movie) {
        this.outer.outer.showProgress(this.outer.outer.getContext());
        PagedMovieFragment fragment = this.outer.outer;
        // PagedDetailCallback reads this back for the detail intent.
        fragment.selectedItem = movie;
        com.e.b.r.a(this.outer.outer.getContext()).b(MyApplication.getInstance().getConfig().get("MELI_API_GET_CONTENT").toString() + movie.getLink()).d().c().a(new PagedDetailCallback(this));
    }

    @Override
    public void onItemClick(View view, int position, Movie3 movie) {
    }
}
