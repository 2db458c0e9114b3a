/*
 * Builds the episode list from a string response. The scraper pulls episodes out of the page, and
 * they are shown in a five-column grid whose picks go to EpisodeClickCallback. The other two
 * overrides only log and hide the progress bar.
 */
package com.telratix.pokemongui.UI.Activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.PhimMoiScraper;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import org.apache.http.Header;
import org.json.JSONObject;

class EpisodeResponseHandler extends k {
    final BackupMovieDetailActivity activity;

    EpisodeResponseHandler(BackupMovieDetailActivity backupMovieDetailActivity) {
        this.activity = backupMovieDetailActivity;
    }

    @Override
    public void a(int i, Header[] headerArr, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get Episode Success === " + jSONObject.toString());
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(int i, Header[] headerArr, String str, Throwable th) {
        // The layout manager, the recycler view and the adapter are all stored in activity fields,
        // so a repeated response replaces the earlier ones.
        this.activity.gridLayoutManager = new GridLayoutManager(this.activity, 5);
        this.activity.recyclerView = (RecyclerView) this.activity.findViewById(R.id.recycler_view);
        this.activity.recyclerView.setHasFixedSize(true);
        this.activity.recyclerView.setLayoutManager(this.activity.gridLayoutManager);
        this.activity.recyclerView.setVisibility(View.VISIBLE);
        // The callback receives this handler and reaches the activity through it.
        this.activity.adapter = new EpisodeAdapter(this.activity, PhimMoiScraper.getEpisodes(str), new EpisodeClickCallback(this));
        this.activity.recyclerView.setAdapter(this.activity.adapter);
        // Every override hides the progress bar, whichever one runs.
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(int i, Header[] headerArr, Throwable th, JSONObject jSONObject) {
        Logger.debug("appdebug", "Get Episode fail2");
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
