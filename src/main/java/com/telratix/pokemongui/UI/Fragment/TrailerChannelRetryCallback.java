package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Retries only the details request with the last channelKey. After a load-more reset, that is
 * empty until a search succeeds.
 */
class TrailerChannelRetryCallback implements x {
    final TrailerFragment fragment;

    TrailerChannelRetryCallback(TrailerFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(j materialDialog, e dialogAction) {
      fragment.showProgress(fragment.getContext());
      TrailerFragment.requestVideos(fragment, fragment.channelKey);
    }
  }
