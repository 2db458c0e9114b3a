package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Retries only the videos request, reusing the ids kept from the last successful search.
 */
class ChannelRetryCallback implements x {
    final PlayListFragment fragment;

    ChannelRetryCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(j materialDialog, e dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadPlaylistVideos(fragment.nextPageToken);
    }
  }
