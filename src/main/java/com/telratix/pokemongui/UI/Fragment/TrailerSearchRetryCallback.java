/*
 * Retries the trailer search from a dialog's positive button, showing progress first and passing
 * the current loadingMore, so a failed load-more search is retried as a load-more.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TrailerSearchRetryCallback implements MaterialDialog.SingleButtonCallback {
    final TrailerFragment fragment;

    TrailerSearchRetryCallback(TrailerFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
      fragment.showProgress(fragment.getContext());
      TrailerFragment.requestSearch(fragment, fragment.loadingMore);
    }
  }
