package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Retry restarts from the config request, not from the playlist request.
 */
class PlaylistRetryCallback implements x {
    final PlayListFragment fragment;

    PlaylistRetryCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(j materialDialog, e dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadWiki();
    }
  }
