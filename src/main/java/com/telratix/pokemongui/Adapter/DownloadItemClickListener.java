/*
 * Handles a download row's action button, holding the position and item captured at bind time; on
 * click it passes the view, position and item to the adapter's action listener when one is set.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

class DownloadItemClickListener implements View.OnClickListener {
    final com.telratix.pokemongui.Adapter.DownloadAdapter adapter;
    final int position;
    final com.telratix.pokemongui.Model.DownloadItem item;

    DownloadItemClickListener(com.telratix.pokemongui.Adapter.DownloadAdapter adapter, int position, com.telratix.pokemongui.Model.DownloadItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            adapter.actionListener.onItemClick(v, position, item);
        }
    }
}
