/*
 * Handles page 1 for MovieListFragment3. On success it parses the result with GoServerScraper,
 * stores the list in items, and installs a new MovieCardAdapter whose clicks go to a
 * MovieItemClickListener3 bound to this callback. Progress is hidden and the refresh layout's e
 * and f are called whether or not the request failed.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.GoServerScraper;

class MovieFirstPageCallback implements com.e.a.b.g<String> {

    final MovieListFragment3 fragment;

    MovieFirstPageCallback(MovieListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null) {
            // mParam3 selects search-result parsing over the plain list parser. MoviePageCallback
            // makes the same choice for later pages.
            if (fragment.mParam3) {
                fragment.items = GoServerScraper.parseSearchResults(result);
            } else {
                fragment.items = GoServerScraper.parseMovieList(result);
            }
            fragment.adapter = new MovieCardAdapter(fragment.getContext(), fragment.items, new MovieItemClickListener3(this));
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
