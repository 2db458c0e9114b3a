package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

class NewsFeedWikiRetryCallback implements x {

    final NewsFeedFragment fragment;

    NewsFeedWikiRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(j dialog, e which) {
        // Retry for the config request: progress is shown first, then the wiki page is fetched
        // again.
        fragment.showProgress(fragment.getContext());
        fragment.loadWiki();
    }
}
