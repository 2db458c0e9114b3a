/*
 * Button callback for TrailerFragment's dialog: it shows the fragment's progress indicator first,
 * so it is visible while loadOtherUrl runs, and then starts that load.
 */
package com.telratix.pokemongui.UI.Fragment;

class DialogConfirmListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final TrailerFragment fragment;

    DialogConfirmListener(TrailerFragment trailerFragment) {
        fragment = trailerFragment;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        fragment.showProgress(fragment.getContext());
        fragment.loadOtherUrl();
    }
}
