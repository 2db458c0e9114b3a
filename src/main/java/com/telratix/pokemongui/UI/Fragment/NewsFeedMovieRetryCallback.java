/*
 * Serves as the positive-button action of NewsFeedFragment.showChannelError: it shows the progress
 * indicator and reruns the search with the fragment's current isLoadMore, so a failed load-more
 * stays a load-more.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NewsFeedMovieRetryCallback implements MaterialDialog.SingleButtonCallback {

    final NewsFeedFragment fragment;

    NewsFeedMovieRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.showProgress(fragment.getContext());
        fragment.loadMovies(fragment.isLoadMore);
    }
}
