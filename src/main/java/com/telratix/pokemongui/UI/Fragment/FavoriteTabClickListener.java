/*
 * Switches FavoriteFragment between its video and playlist tabs: the clicked view becomes the
 * checked selectedTab, and its id decides which list is loaded and shown.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.widget.CheckedTextView;

import com.telratix.pokemongui.util.network.NetworkUtil;
import com.storysoftstudio.freehdmovies.R;

class FavoriteTabClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    FavoriteTabClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedTab != null) {
            fragment.selectedTab.setChecked(false);
        }
        // The cast assumes only the CheckedTextView tabs carry this listener, as setupTabs
        // arranges.
        fragment.selectedTab = (CheckedTextView) v;
        fragment.selectedTab.setChecked(true);

        switch (v.getId()) {
            case R.id.ctv_video:
                // Clicking the active tab, or clicking while offline, skips the reload, but
                // currentTab is still updated below.
                if (fragment.currentTab != 0 && NetworkUtil.isOnline(fragment.getActivity())) {
                    fragment.loadVideos();
                    fragment.setListVisible(false);
                }
                fragment.currentTab = 0;
                break;
            case R.id.ctv_play_list:
                if (fragment.currentTab != 1 && NetworkUtil.isOnline(fragment.getActivity())) {
                    fragment.loadPlaylists();
                    fragment.setListVisible(true);
                }
                fragment.currentTab = 1;
                break;
        }
    }
}
