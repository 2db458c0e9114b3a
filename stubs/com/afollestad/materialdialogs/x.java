package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs' MaterialDialog.SingleButtonCallback under the shortened name the
 * app's code uses: a button press on the real dialog reaches a(dialog, action).
 */
public interface x extends MaterialDialog.SingleButtonCallback {
    void a(j dialog, e action);

    @Override
    default void onClick(MaterialDialog dialog, DialogAction action) {
        a(new j(dialog), e.of(action));
    }
}
