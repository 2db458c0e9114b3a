/*
 * Retries the playlist request from a dialog's positive button, showing progress first and reusing
 * the fragment's current keyword and isLoadMore, so a failed load-more is retried as a load-more.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PlaylistReloadCallback implements MaterialDialog.SingleButtonCallback {
    final PlayListFragment fragment;

    PlaylistReloadCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadPlaylist(fragment.keyword, fragment.isLoadMore);
    }
  }
