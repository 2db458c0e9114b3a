/*
 * Handles the delete button of the download list: it stops every download through the fragment,
 * detaches the progress receiver, wipes the saved download list, then reloads that list and pushes
 * it into the adapter.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;

import java.util.ArrayList;

class DeleteClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;

    DeleteClickListener(DownloadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.stopAllDownloads();
        fragment.unregisterReceiver();
        AppPreferences.clearDownloadVideos(fragment.getContext());
        fragment.appList = AppPreferences.getDownloadVideos(fragment.getContext());
        // A null reload is replaced by an empty list so the adapter always receives a real list.
        if (fragment.appList == null) {
            fragment.appList = new ArrayList<>();
        }
        fragment.adapter.setItems(fragment.appList);
        fragment.adapter.notifyDataSetChanged();
    }
}
