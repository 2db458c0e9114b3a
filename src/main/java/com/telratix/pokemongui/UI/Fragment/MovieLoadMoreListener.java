/*
 * Pages MovieListFragment3 forward. b sets loadingMore, increments page and calls loadPage with
 * it; a does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class MovieLoadMoreListener extends MaterialRefreshListener {

    final MovieListFragment3 fragment;

    MovieLoadMoreListener(MovieListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // Set before loadPage, so this and all later responses go to MoviePageCallback.
        fragment.loadingMore = true;
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
