package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

class NewsFeedMovieRetryCallback implements x {

    final NewsFeedFragment fragment;

    NewsFeedMovieRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j dialog, e which) {
        // Retry for a failed search. It re-runs loadMovies with the fragment's current isLoadMore,
        // so a failed load-more retries as a load-more.
        fragment.showProgress(fragment.getContext());
        fragment.loadMovies(fragment.isLoadMore);
    }
}
