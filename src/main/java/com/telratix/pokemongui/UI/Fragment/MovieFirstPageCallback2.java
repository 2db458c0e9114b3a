/*
 * Receives the first page of the movie list for MovieListFragment4. On success it parses the page
 * into Movie3 items, replaces the fragment's list and adapter, and routes taps to
 * MovieClickListener. In every case it then resets the fragment's progress UI.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.MirrorScraper;

class MovieFirstPageCallback2 implements com.e.a.b.g<String> {
    final MovieListFragment4 fragment;

    MovieFirstPageCallback2(MovieListFragment4 movieListFragment4) {
        fragment = movieListFragment4;
    }

    @Override
    public void a(Exception e, String str) {
        if (e == null) {
            // Later pages from MovieListLoadCallback are appended to this list.
            fragment.movies = MirrorScraper.parseItems(str);
            fragment.movieAdapter = new MovieCardAdapter(fragment.getContext(), fragment.movies, new MovieClickListener(this));
            fragment.recyclerView.setAdapter(fragment.movieAdapter);
        } else {
            // On failure the previous list and adapter, if any, stay as they were.
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
