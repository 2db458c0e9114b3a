/*
 * Handles the exit button of the BaseActivity2 exit dialog by running the framework's own back
 * handling through callSuperOnBackPressed, not any subclass's.
 */
package com.telratix.pokemongui.UI.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ExitConfirmCallback implements MaterialDialog.SingleButtonCallback {
    final BaseActivity2 activity;

    ExitConfirmCallback(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.activity.callSuperOnBackPressed();
    }
}
