/*
 * Retry action for the splash screen: shows the loading state with the activity as context, then
 * calls loadConfig again; the dialog and the pressed action are ignored.
 */
package com.telratix.pokemongui.UI.Activity;

class SplashRetryListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SplashActivity activity;

    SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        activity.showLoading(activity);
        activity.loadConfig();
    }
}
