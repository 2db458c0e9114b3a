/*
 * Serves as the positive-button action of NewsFeedFragment.showVideoError: it shows the progress
 * indicator and repeats only the video-details request for the stored channelId, without redoing
 * the search that produced it.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NewsFeedChannelRetryCallback implements MaterialDialog.SingleButtonCallback {

    final NewsFeedFragment fragment;

    NewsFeedChannelRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.showProgress(fragment.getContext());
        fragment.loadVideos(fragment.channelId);
    }
}
