/*
 * Connects the refresh layout's callbacks to MovieListFragment5: b() requests the next page in
 * append mode, while a() does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class MovieRefreshListener3 extends com.cjj.q {
    final MovieListFragment5 owner;

    MovieRefreshListener3(MovieListFragment5 m) {
        super();
        owner = m;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // Load the next page and append it to the list
        owner.loadingMore = true;
        // Incremented before loadPage, e.g. from 1 to 2, so both the link and the append callback
        // apply to the following page.
        owner.page++;
        owner.loadPage(owner.page);
    }
}
