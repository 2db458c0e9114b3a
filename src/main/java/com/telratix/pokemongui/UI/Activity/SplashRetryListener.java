package com.telratix.pokemongui.UI.Activity;

class SplashRetryListener implements com.afollestad.materialdialogs.x {
    final SplashActivity activity;

    SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e which) {
        // The progress dialog is shown first; every SplashConfigHandler outcome calls
        // dismissLoading.
        activity.showLoading(activity);
        activity.loadConfig();
    }
}
