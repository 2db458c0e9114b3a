package com.telratix.pokemongui.Adapter;

import android.content.Intent;
import android.view.View;

/**
 * Shares one video of the news feed: the standard watch URL built from its id as the text, with the
 * title as the subject.
 */
class ShareClickListener implements View.OnClickListener {
    final com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter;
    final com.telratix.pokemongui.Model.FavoriteVideo video;

    ShareClickListener(com.telratix.pokemongui.Adapter.NewsFeedAdapter adapter, com.telratix.pokemongui.Model.FavoriteVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        String shareURL = "https://www.youtube.com/watch?v=" + video.getVideoId();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, video.getTitle());
        share.putExtra(Intent.EXTRA_TEXT, shareURL);
        adapter.activity.startActivity(Intent.createChooser(share, "Share"));
    }
}
