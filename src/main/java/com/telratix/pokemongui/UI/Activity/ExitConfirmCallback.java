package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.e;
import com.afollestad.materialdialogs.j;
import com.afollestad.materialdialogs.x;

/**
 * Confirming exit runs the default back handling, so a subclass's onBackPressed is not entered
 * again from the dialog.
 */
class ExitConfirmCallback implements x {
    final BaseActivity2 activity;

    ExitConfirmCallback(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public void a(j dialog, e action) {
        this.activity.callSuperOnBackPressed();
    }
}
