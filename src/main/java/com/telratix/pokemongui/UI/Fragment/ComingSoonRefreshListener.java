/*
 * Load-more callback for ComingSoonFragment: each b() call marks the fragment as loading more and
 * requests the next page path saved in AppPreferences, or switches load-more off when none is
 * saved.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.telratix.pokemongui.Control.AppPreferences;

class ComingSoonRefreshListener extends com.cjj.q {
    final ComingSoonFragment fragment;

    ComingSoonRefreshListener(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty; the fragment turns swipe off on this layout.
     */
    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        // Load the next stored page, or stop loading more when there is none
        fragment.loadingMore = true;
        if (AppPreferences.getNextComingSoon(fragment.getContext()) != null) {
            fragment.category = AppPreferences.getNextComingSoon(fragment.getContext());
            fragment.loadComingSoon(fragment.category);
        } else {
            fragment.refreshLayout.setLoadMore(false);
        }
    }
}
