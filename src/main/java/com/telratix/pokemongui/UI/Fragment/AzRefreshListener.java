/*
 * Connects the refresh layout's callbacks to AzMovieListFragment: b() requests the next page in
 * append mode, while a() does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class AzRefreshListener extends com.cjj.q {
    final AzMovieListFragment owner;

    AzRefreshListener(AzMovieListFragment m) {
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
        // Incremented before the request, e.g. from 1 to 2, so loadPage builds the link for the
        // page after the last one loaded.
        owner.page++;
        owner.loadPage(owner.page);
    }
}
