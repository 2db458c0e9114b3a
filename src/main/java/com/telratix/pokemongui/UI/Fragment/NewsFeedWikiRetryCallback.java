/*
 * Serves as the positive-button action of NewsFeedFragment.showWikiError: it shows the progress
 * indicator and requests the config again through loadWiki.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class NewsFeedWikiRetryCallback implements MaterialDialog.SingleButtonCallback {

    final NewsFeedFragment fragment;

    NewsFeedWikiRetryCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        fragment.showProgress(fragment.getContext());
        fragment.loadWiki();
    }
}
