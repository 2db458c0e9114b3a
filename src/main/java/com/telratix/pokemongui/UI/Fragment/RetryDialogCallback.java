package com.telratix.pokemongui.UI.Fragment;

class RetryDialogCallback implements com.afollestad.materialdialogs.x {
    final ComingSoonFragment fragment;

    RetryDialogCallback(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j materialDialog, com.afollestad.materialdialogs.e dialogAction) {
        // Reloads the current category, so after a next-page load it repeats that page rather than
        // the first.
        fragment.showProgress(fragment.getContext());
        fragment.loadComingSoon(fragment.category);
    }
}
