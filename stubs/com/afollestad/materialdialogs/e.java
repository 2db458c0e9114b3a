package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs' DialogAction (the button that was pressed) under the shortened
 * name the app's code uses.
 */
public enum e {
    POSITIVE, NEUTRAL, NEGATIVE;

    static e of(DialogAction action) {
        return valueOf(action.name());
    }
}
