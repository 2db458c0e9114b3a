package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Retries the search with the current loadingMore flag, so a failed load-more retries as a
 * load-more.
 */
class TrailerSearchRetryCallback implements x {
    final TrailerFragment fragment;

    TrailerSearchRetryCallback(TrailerFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(j materialDialog, e dialogAction) {
      fragment.showProgress(fragment.getContext());
      TrailerFragment.requestSearch(fragment, fragment.loadingMore);
    }
  }
