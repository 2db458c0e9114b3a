/*
 * builds the episode grid for the detail activity from the episode page text. The text override
 * scrapes the episodes from the body, installs a five-column grid and an adapter whose selections
 * go to EpisodeItemClickCallback, then hides the progress bar; both JSON overrides only log and
 * hide it. The layout manager, recycler view and adapter are stored on the activity, so other code
 * using those fields sees these instances
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.BiluScraper;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import org.apache.http.Header;
import org.json.JSONObject;

class EpisodeListResponseHandler extends a.a.a.a.a.k
{

    final BiluMovieDetailActivity activity;

    EpisodeListResponseHandler(BiluMovieDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    // the episode page is HTML, so it arrives here instead of as JSON
    @Override
    public void a(int i, Header headers[], String s, Throwable throwable)
    {
        // five columns per row; a new grid and adapter are built on each response
        activity.gridLayoutManager = new GridLayoutManager(activity, 5);
        activity.recyclerView = (RecyclerView)activity.findViewById(R.id.recycler_view);
        activity.recyclerView.setHasFixedSize(true);
        activity.recyclerView.setLayoutManager(activity.gridLayoutManager);
        activity.recyclerView.setVisibility(View.VISIBLE);
        // this handler is passed to the callback, which reaches the activity through its activity
        // field
        activity.adapter = new EpisodeAdapter(activity, BiluScraper.getEpisodes(s), new EpisodeItemClickCallback(this));
        activity.recyclerView.setAdapter(activity.adapter);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(int i, Header headers[], Throwable throwable, JSONObject json)
    {
        Logger.debug("MovieDetail", "Get Episode fail2");
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(int i, Header headers[], JSONObject json)
    {
        Logger.debug("MovieDetail", "Get Episode Success === " + json.toString());
        activity.progressBar.setVisibility(View.GONE);
    }
}
