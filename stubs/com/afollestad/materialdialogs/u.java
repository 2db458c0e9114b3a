package com.afollestad.materialdialogs;

import android.view.View;

/**
 * Stand-in for material-dialogs' MaterialDialog.ListCallbackSingleChoice under the shortened name
 * the app's code uses: the choice made on the real dialog reaches a(dialog, view, index, text).
 */
public interface u extends MaterialDialog.ListCallbackSingleChoice {
    boolean a(j dialog, View view, int which, CharSequence text);

    @Override
    default boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        return a(new j(dialog), view, which, text);
    }
}
