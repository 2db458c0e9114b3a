package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

class NewsFeedChannelRetryCallback implements x {

    final NewsFeedFragment fragment;

    NewsFeedChannelRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j dialog, e which) {
        fragment.showProgress(fragment.getContext());
        // Retry for failed details. It reuses the ids stored in channelId, so the search step is
        // not repeated.
        fragment.loadVideos(fragment.channelId);
    }
}
