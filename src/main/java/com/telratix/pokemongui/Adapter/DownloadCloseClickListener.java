/*
 * Handles a download row's close button: at click time it checks the adapter's current action
 * listener and, if one is set, reports the bound item through onItemSelected.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

class DownloadCloseClickListener implements View.OnClickListener {
    final com.telratix.pokemongui.Adapter.DownloadAdapter adapter;
    final com.telratix.pokemongui.Model.DownloadItem item;

    DownloadCloseClickListener(com.telratix.pokemongui.Adapter.DownloadAdapter adapter, com.telratix.pokemongui.Model.DownloadItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemSelected(item);
        }
    }
}
