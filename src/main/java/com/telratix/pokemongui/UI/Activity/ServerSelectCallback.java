/*
 * Reacts to a server Episode being selected on the movie detail screen; plain item clicks are
 * ignored.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class ServerSelectCallback implements ItemClickListener<Episode> {
    final MovieDetailActivity activity;

    ServerSelectCallback(MovieDetailActivity movieDetailActivity) {
        this.activity = movieDetailActivity;
    }

    @Override
    public void onItemClick(View childView, int position, Episode model) {
    }

    @Override
    public void onItemSelected(Episode model) {
        // The episode name is kept as sourceUrl and later appended to download titles.
        this.activity.sourceUrl = model.getName();
        // Once the stored start count reaches the configured enableDownloadByNumber value, the
        // download dialog is offered for the link instead. With a threshold of 5, counts of 5 and
        // above open the dialog; lower counts load in play mode.
        if (AppPreferences.getStartCount(this.activity) >= ((Integer) this.activity.config.get("enableDownloadByNumber")).intValue()) {
            this.activity.showDownloadDialog(model.getLink());
            return;
        }
        this.activity.showLoading(this.activity);
        this.activity.rewardGranted = false;
        this.activity.loadVideo(model.getLink());
    }
}
