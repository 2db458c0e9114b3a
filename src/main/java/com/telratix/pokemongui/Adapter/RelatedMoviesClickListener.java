/*
 * Forwards an item click in the related-movies list to the adapter's openMovieDetail, passing the
 * clicked position; the clicked view is ignored.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import com.telratix.pokemongui.Listener.OnItemClickListener;

class RelatedMoviesClickListener implements OnItemClickListener {
    final RelatedMoviesAdapter adapter;

    RelatedMoviesClickListener(RelatedMoviesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.openMovieDetail(position);
    }
}
