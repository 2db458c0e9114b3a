package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs' MaterialDialog under the shortened name the app's code uses:
 * holds the real dialog and hands on the calls the app makes on it.
 */
public class j {
    private final MaterialDialog dialog;

    j(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
