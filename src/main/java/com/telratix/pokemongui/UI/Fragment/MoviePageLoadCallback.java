/*
 * Handles the first listing request from MovieListFragment2.loadPage. Without an exception, it
 * replaces the fragment's items with the cards parsed by FreeMovieScraper.parseMovieList and
 * builds a new adapter on recyclerView. On an exception it prints the trace and leaves any earlier
 * list in place. Both paths hide progressBar, call hideProgress and call e() and f() on
 * refreshLayout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.FreeMovieScraper;

class MoviePageLoadCallback implements com.e.a.b.g<String> {
    final MovieListFragment2 fragment;

    MoviePageLoadCallback(MovieListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String html) {
        if (e == null) {
            fragment.items = FreeMovieScraper.parseMovieList(html);
            // The listener receives this callback, not the fragment, and reaches the fragment
            // through its fragment field.
            fragment.adapter = new MovieCardAdapter(fragment.getContext(), fragment.items, new MovieItemClickListener2(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        }
        else {
            e.printStackTrace();
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
