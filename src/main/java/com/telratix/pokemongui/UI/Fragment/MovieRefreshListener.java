/*
 * Listener set on MovieListFragment2's refreshLayout. Its b override flags loadingMore, raises
 * page by one, for example from 1 to 2, and loads that page; its a override is empty.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class MovieRefreshListener extends com.cjj.q {
    final MovieListFragment2 fragment;

    MovieRefreshListener(MovieListFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(final MaterialRefreshLayout materialRefreshLayout) {

    }

    @Override
    public void b(final MaterialRefreshLayout materialRefreshLayout) {
        // Set first so that loadPage picks MoviePageAppendCallback and the new page is added
        // rather than replacing the list.
        fragment.loadingMore = true;
        fragment.page += 1;

        fragment.loadPage(fragment.page);
    }
}
