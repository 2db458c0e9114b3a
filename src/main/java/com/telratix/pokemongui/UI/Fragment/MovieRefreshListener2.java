/*
 * Forwards refresh-layout events to MovieListFragment4. Overload b sets isLoadingMore, advances
 * page by one and loads it, so the reply is appended; overload a does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class MovieRefreshListener2 extends com.cjj.q {
    final MovieListFragment4 fragment;

    MovieRefreshListener2(MovieListFragment4 movieListFragment4) {
        super();
        fragment = movieListFragment4;
    }

    @Override
    public void a(MaterialRefreshLayout materialLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialLayout) {
        // Must be set before loadPage, which picks the appending callback from this flag.
        fragment.isLoadingMore = true;
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
