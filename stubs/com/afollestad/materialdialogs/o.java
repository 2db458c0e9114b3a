package com.afollestad.materialdialogs;

import android.content.Context;

/**
 * Stand-in for material-dialogs' MaterialDialog.Builder under the shortened name the app's code
 * uses: each shortened setter hands on to the real builder, and c() shows the real dialog.
 */
public class o extends MaterialDialog.Builder {

    public o(Context context) {
        super(context);
    }

    public o a(CharSequence title) {
        title(title);
        return this;
    }

    public o b(CharSequence content) {
        content(content);
        return this;
    }

    public o c(CharSequence text) {
        positiveText(text);
        return this;
    }

    public o d(CharSequence text) {
        neutralText(text);
        return this;
    }

    public o e(CharSequence text) {
        negativeText(text);
        return this;
    }

    public o a(x callback) {
        onPositive(callback);
        return this;
    }

    public o b(x callback) {
        onNegative(callback);
        return this;
    }

    public o c(x callback) {
        onNeutral(callback);
        return this;
    }

    public o a(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    public o a(boolean indeterminate, int max) {
        progress(indeterminate, max);
        return this;
    }

    public o a(CharSequence... items) {
        items(items);
        return this;
    }

    public o a(int selectedIndex, u callback) {
        itemsCallbackSingleChoice(selectedIndex, callback);
        return this;
    }

    public j c() {
        return new j(show());
    }
}
