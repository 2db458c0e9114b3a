package com.telratix.pokemongui.UI.Fragment;

/**
 * On confirm, the progress dialog is shown before loadOtherUrl starts, so the wait is visible.
 */
class DialogConfirmListener implements com.afollestad.materialdialogs.x {
    final TrailerFragment fragment;

    DialogConfirmListener(TrailerFragment trailerFragment) {
        fragment = trailerFragment;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e which) {
        fragment.showProgress(fragment.getContext());
        fragment.loadOtherUrl();
    }
}
