/*
 * Retries the video details request from a dialog's positive button: shows progress, then requests
 * details again for channelKey, the video ids last stored by TrailerChannelsHandler.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class TrailerChannelRetryCallback implements MaterialDialog.SingleButtonCallback {
    final TrailerFragment fragment;

    TrailerChannelRetryCallback(TrailerFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
      fragment.showProgress(fragment.getContext());
      TrailerFragment.requestVideos(fragment, fragment.channelKey);
    }
  }
