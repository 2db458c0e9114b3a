/*
 * Appends a later page of scraped movies to MovieListFragment4's list, then resets the fragment's
 * progress UI. An error leaves the list unchanged.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.MirrorScraper;

class MovieListLoadCallback implements com.e.a.b.g<String> {
    final MovieListFragment4 fragment;

    MovieListLoadCallback(MovieListFragment4 movieListFragment4) {
        fragment = movieListFragment4;
    }

    @Override
    public void a(Exception e, String str) {
        if (e == null) {
            // A null entry is added and removed at once, with the adapter told each time. For a
            // list of 20, position 20 is inserted and then removed before the new items go in.
            fragment.movies.add(null);
            fragment.movieAdapter.notifyItemInserted(fragment.movies.size() - 1);
            fragment.movies.remove(fragment.movies.size() - 1);
            fragment.movieAdapter.notifyItemRemoved(fragment.movies.size());
            fragment.movies.addAll(MirrorScraper.parseItems(str));
            // The appended range is not reported item by item, so the whole data set is marked
            // changed.
            fragment.movieAdapter.notifyDataSetChanged();
        } else {
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
