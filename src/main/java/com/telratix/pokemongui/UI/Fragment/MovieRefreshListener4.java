/*
 * Load-more callback for MovieListFragment6: each b() call sets loadingMore and requests the next
 * page number.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class MovieRefreshListener4 extends com.cjj.q {
    final MovieListFragment6 fragment;

    MovieRefreshListener4(MovieListFragment6 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // Load the next page
        fragment.loadingMore = true;
        // Incremented before loading, e.g. from 1 to 2 on the first load-more.
        fragment.page++;
        fragment.loadPage(fragment.page);

    }
}
