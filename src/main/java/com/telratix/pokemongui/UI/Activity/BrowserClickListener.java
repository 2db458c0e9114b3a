/*
 * Click handler tied to a BrowserActivity; its onClick reads the clicked view's id and then
 * discards it, so nothing on screen changes.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

class BrowserClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    BrowserClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

}
