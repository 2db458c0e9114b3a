/*
 * Positive-button action of the ComingSoonFragment error dialog: shows progress and reloads the
 * category the fragment requested last, so after a load-more the retry repeats that page path.
 */
package com.telratix.pokemongui.UI.Fragment;

class RetryDialogCallback implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final ComingSoonFragment fragment;

    RetryDialogCallback(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog materialDialog, com.afollestad.materialdialogs.DialogAction dialogAction) {
        fragment.showProgress(fragment.getContext());
        fragment.loadComingSoon(fragment.category);
    }
}
