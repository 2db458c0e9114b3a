/*
 * Retries loading playlist videos from a dialog's positive button: shows the fragment's progress
 * indicator, then passes the fragment's nextPageToken field, which PlaylistChannelsHandler fills
 * with playlist ids.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ChannelRetryCallback implements MaterialDialog.SingleButtonCallback {
    final PlayListFragment fragment;

    ChannelRetryCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadPlaylistVideos(fragment.nextPageToken);
    }
  }
