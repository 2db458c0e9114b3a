/*
 * Handles a pick in the episode grid. It keeps the episode's name as the activity label, then
 * either opens a choice dialog or plays the episode directly.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class EpisodeClickCallback implements ItemClickListener<Episode> {
    final EpisodeResponseHandler handler;

    EpisodeClickCallback(EpisodeResponseHandler episodeResponseHandler) {
        this.handler = episodeResponseHandler;
    }

    /**
     * Left empty; only onItemSelected acts on an episode.
     */
    @Override
    public void onItemClick(View view, int i, Episode episode) {
    }

    @Override
    public void onItemSelected(Episode episode) {
        this.handler.activity.label = episode.getName();
        // Once the stored start count reaches the configured enableDownloadByNumber value, a
        // choice dialog is shown. Below that value the episode plays at once with rewarded
        // cleared. The config value must be an Integer, or the cast throws.
        if (AppPreferences.getStartCount(this.handler.activity) >= ((Integer) this.handler.activity.config.get("enableDownloadByNumber")).intValue()) {
            this.handler.activity.showChoiceDialog(episode.getLink());
            return;
        }
        this.handler.activity.showLoading(this.handler.activity);
        this.handler.activity.rewarded = false;
        this.handler.activity.watchOnline(episode.getLink());
    }
}
