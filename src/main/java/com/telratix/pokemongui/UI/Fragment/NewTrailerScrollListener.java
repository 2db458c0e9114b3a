/*
 * Asks NewTrailerFragment for the next page on every scroll event with a positive vertical delta;
 * upward scrolls and horizontal-only scrolls (dy of 0) are ignored.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.support.v7.widget.RecyclerView;

class NewTrailerScrollListener extends RecyclerView.OnScrollListener {

    final NewTrailerFragment fragment;

    NewTrailerScrollListener(NewTrailerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (dy > 0) {
            fragment.loadNextPage();
        }
    }
}
