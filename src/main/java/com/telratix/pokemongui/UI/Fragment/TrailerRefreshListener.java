/*
 * Hooks TrailerFragment's refresh layout: a starts a fresh search that replaces the list, b starts
 * a load-more search whose details VideoInfoHandler appends.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.telratix.pokemongui.MyApplication;

class TrailerRefreshListener extends MaterialRefreshListener {
    final TrailerFragment fragment;

    TrailerRefreshListener(TrailerFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
      // searchKey is refreshed from config and loadingMore cleared so the chained details response
      // replaces the list.
      fragment.searchKey = MyApplication.getInstance().getConfig().get("SeachNewMovieKey").toString();
      fragment.loadingMore = false;
      TrailerFragment.requestSearch(fragment, fragment.loadingMore);
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
      // channelKey is cleared and loadingMore set before the search so VideoInfoHandler takes its
      // append branch.
      fragment.resetPaging();
      fragment.loadingMore = true;
      TrailerFragment.requestSearch(fragment, fragment.loadingMore);
    }
  }
