/*
 * Hooks PlayListFragment's refresh layout: a does nothing, while b requests more playlists with
 * the current keyword.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

class PlaylistRefreshListener extends MaterialRefreshListener {
    final PlayListFragment fragment;

    PlaylistRefreshListener(PlayListFragment fragmentVal) {
      super();
      this.fragment = fragmentVal;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
      // Setting the flag before loading makes PlaylistInfoHandler append the next batch instead of
      // replacing the list.
      fragment.isLoadMore = true;
      fragment.loadPlaylist(fragment.keyword, fragment.isLoadMore);
    }
  }
