/*
 * Appends a later page to the MovieListFragment5 grid. On success the string is parsed and added
 * to the existing list, and the adapter is notified; on failure nothing is added. Either way the
 * progress bar, dialog and refresh layout are cleared.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.WebScraper;

class MovieLoadMoreCallback implements com.e.a.b.g<String> {
    final MovieListFragment5 owner;

    MovieLoadMoreCallback(MovieListFragment5 m) {
        owner = m;
    }

    @Override
    public void a(Exception exception, String s) {
        // Requires that MovieFirstPageCallback3 has already set movies and adapter on the
        // fragment.
        if (exception == null) {
            // Insert and remove a placeholder item before appending the new page
            owner.movies.add(null);
            // With 20 movies the null sits at index 20 and is announced there; after removal the
            // size is 20 again and the removal at 20 is announced.
            owner.adapter.notifyItemInserted(-1 + owner.movies.size());
            owner.movies.remove(-1 + owner.movies.size());
            owner.adapter.notifyItemRemoved(owner.movies.size());
            owner.movies.addAll(WebScraper.parseMovieList(s));
            owner.adapter.notifyDataSetChanged();
        } else {
            exception.printStackTrace();
        }
        owner.progressBar.setVisibility(View.GONE);
        owner.hideProgress();
        owner.refreshLayout.e();
        owner.refreshLayout.f();
    }
}
