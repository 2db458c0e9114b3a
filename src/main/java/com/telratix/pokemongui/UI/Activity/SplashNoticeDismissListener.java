/*
 * Notice-dialog button callback for the splash screen. When isForceNotice is false, the flow
 * continues with chooseServer; when it is true, the activity finishes instead. A missing flag
 * makes the unboxing throw.
 */
package com.telratix.pokemongui.UI.Activity;

class SplashNoticeDismissListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    final SplashActivity activity;

    SplashNoticeDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (!((Boolean) activity.configMap.get("isForceNotice"))) {
            activity.chooseServer();
        } else {
            activity.finish();
        }
    }
}
