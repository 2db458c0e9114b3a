/*
 * Pages FilterListFragment forward. b marks the fragment as loading more, raises its page and
 * calls loadPage with the new number; a does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class FilterLoadMoreListener extends MaterialRefreshListener {

    final FilterListFragment fragment;

    FilterLoadMoreListener(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // This must be set before loadPage runs, so the response is routed to FilterPageCallback
        // and appended.
        fragment.loadingMore = true;
        fragment.page++;
        fragment.loadPage(fragment.page);
    }
}
