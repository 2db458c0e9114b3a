/*
 * Receives page 1 for MovieListFragment5. On success the string is parsed into a new movie list
 * with a fresh adapter whose selections go to MovieItemClickListener4; on failure the current list
 * stays. Either way the progress bar, dialog and refresh layout are cleared.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.WebScraper;

class MovieFirstPageCallback3 implements com.e.a.b.g<String> {
    final MovieListFragment5 owner;

    MovieFirstPageCallback3(MovieListFragment5 m) {
        owner = m;
    }

    @Override
    public void a(Exception exception, String s) {
        if (exception == null) {
            owner.movies = WebScraper.parseMovieList(s);
            // The adapter wraps the same list object, so MovieLoadMoreCallback's later appends to
            // owner.movies reach it.
            owner.adapter = new MovieCardAdapter(owner.getContext(), owner.movies, new MovieItemClickListener4(this));
            owner.recyclerView.setAdapter(owner.adapter);
        } else {
            exception.printStackTrace();
        }
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }
}
