/*
 * Listens to the related-movies list's scrolls: each scroll with a positive horizontal distance
 * asks MovieAdapter to load more related movies for the holder given at construction; zero or
 * negative dx does nothing.
 */
package com.telratix.pokemongui.Adapter;

import android.support.v7.widget.RecyclerView;

class RelatedMoviesScrollListener extends RecyclerView.OnScrollListener {
    final com.telratix.pokemongui.Adapter.MovieAdapter adapter;
    final com.telratix.pokemongui.Adapter.MovieAdapter.RelatedMoviesViewHolder holder;

    RelatedMoviesScrollListener(com.telratix.pokemongui.Adapter.MovieAdapter movieAdapter, com.telratix.pokemongui.Adapter.MovieAdapter.RelatedMoviesViewHolder holder) {
        super();
        adapter = movieAdapter;
        this.holder = holder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx > 0) {
            adapter.loadMoreRelatedMovies(this.holder);
        }
    }
}
