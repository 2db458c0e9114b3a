package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Retries the playlist search with the current keyword and isLoadMore flag, so a failed load-more
 * retries as a load-more.
 */
class PlaylistReloadCallback implements x {
    final PlayListFragment fragment;

    PlaylistReloadCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(j materialDialog, e dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadPlaylist(fragment.keyword, fragment.isLoadMore);
    }
  }
