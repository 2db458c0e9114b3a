/*
 * Pages a MovieListFragment forward. b sets its useSecondCallback flag, increments currentPage and
 * calls loadPage with the new value; a does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class FragmentLoadMoreListener extends MaterialRefreshListener {

    final MovieListFragment fragment;

    FragmentLoadMoreListener(MovieListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        fragment.useSecondCallback = true;
        fragment.currentPage++;
        fragment.loadPage(fragment.currentPage);
    }
}
