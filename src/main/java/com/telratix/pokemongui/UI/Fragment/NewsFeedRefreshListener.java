/*
 * Routes two refresh-layout overrides to NewsFeedFragment. The first restarts the feed from the
 * configured new-movie key, or fetches the config when none is loaded. The second clears channelId
 * and searches again with isLoadMore set, so the results are appended.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.q;
import com.telratix.pokemongui.MyApplication;

class NewsFeedRefreshListener extends q {

    final NewsFeedFragment fragment;

    NewsFeedRefreshListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        if (MyApplication.getInstance().getConfig() != null) {
            // Any search keyword passed as an argument is replaced here.
            fragment.keyword = MyApplication.getInstance().getConfig().get("SeachNewMovieKey").toString();
            fragment.isLoadMore = false;
            fragment.loadMovies(fragment.isLoadMore);
        } else {
            fragment.loadWiki();
        }
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        fragment.resetPageToken();
        fragment.isLoadMore = true;
        fragment.loadMovies(fragment.isLoadMore);
    }
}
