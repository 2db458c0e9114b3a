/*
 * Starts the video player screen for one feed video. Before launching, it raises the stored popup
 * counter by one, then passes the adapter's channel map, the chosen video and the adapter's whole
 * item list as intent extras.
 */
package com.telratix.pokemongui.Adapter;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.UI.Activity.PlayYoutubeActivity;

import java.util.ArrayList;

class PlayVideoClickListener implements View.OnClickListener {
    final com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter;
    final com.telratix.pokemongui.Model.FavoriteVideo video;

    PlayVideoClickListener(com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter, com.telratix.pokemongui.Model.FavoriteVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // Read, then write back one more: a stored count of 2 becomes 3 on this click.
        int count = com.telratix.pokemongui.Control.AppPreferences.getShowPopup(adapter.activity);
        com.telratix.pokemongui.Control.AppPreferences.setShowPopup(adapter.activity, count + 1);

        Intent showPlayer = new Intent(v.getContext(), PlayYoutubeActivity.class);
        showPlayer.putExtra("HASH_MAP_CHANNELS", adapter.channelMap);
        showPlayer.putExtra("VIDEO_MODEL", video);
        // The raw cast requires adapter.items to be an ArrayList at runtime; its elements are
        // written as parcelables.
        showPlayer.putParcelableArrayListExtra("VIDEO_LIST", (ArrayList) adapter.items);
        adapter.getContext().startActivity(showPlayer);

    }
}
