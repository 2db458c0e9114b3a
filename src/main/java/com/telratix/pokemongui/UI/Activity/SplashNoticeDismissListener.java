package com.telratix.pokemongui.UI.Activity;

class SplashNoticeDismissListener implements com.afollestad.materialdialogs.x {
    final SplashActivity activity;

    SplashNoticeDismissListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.afollestad.materialdialogs.j dialog, com.afollestad.materialdialogs.e which) {
        // A forced notice ends the splash instead of moving on to chooseServer.
        if (!((Boolean) activity.configMap.get("isForceNotice"))) {
            activity.chooseServer();
        } else {
            activity.finish();
        }
    }
}
