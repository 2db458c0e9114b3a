/*
 * Installed by FavoriteFragment as its refresh layout's listener. When the override runs online,
 * it reloads both lists, shows the one for currentTab and hides the connection error; offline, it
 * shows the error instead.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.cjj.MaterialRefreshLayout;
import com.cjj.q;
import com.telratix.pokemongui.util.network.NetworkUtil;

class FavoriteRefreshListener extends q {
    final FavoriteFragment fragment;

    FavoriteRefreshListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        if (NetworkUtil.isOnline(fragment.getActivity())) {
            fragment.loadVideos();
            fragment.loadPlaylists();
            // Both lists were just reloaded, so either tab's list is current.
            if (fragment.currentTab == 0) {
                fragment.setListVisible(false);
            } else {
                fragment.setListVisible(true);
            }
            fragment.connectionFailedView.setVisibility(View.GONE);
            // Both branches end with this same call on refreshLayout, so it runs whatever the
            // network state.
            fragment.refreshLayout.e();
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.connectionFailedView.setVisibility(View.VISIBLE);
            fragment.refreshLayout.e();
        }
    }
}
