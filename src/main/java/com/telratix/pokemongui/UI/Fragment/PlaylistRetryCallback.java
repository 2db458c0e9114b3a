/*
 * Retries the wiki request from a dialog's positive button: shows the fragment's progress
 * indicator, then calls loadWiki again on the same PlayListFragment.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PlaylistRetryCallback implements MaterialDialog.SingleButtonCallback {
    final PlayListFragment fragment;

    PlaylistRetryCallback(PlayListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
      fragment.showProgress(fragment.getContext());
      fragment.loadWiki();
    }
  }
