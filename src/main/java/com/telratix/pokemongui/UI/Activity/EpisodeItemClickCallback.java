/*
 * handles a chosen episode in the episode grid by recording its name as the activity's label, then
 * either opening the choice dialog or starting a plain watch of its page
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class EpisodeItemClickCallback
    implements ItemClickListener<Episode>
{

    final EpisodeListResponseHandler handler;

    EpisodeItemClickCallback(EpisodeListResponseHandler responseHandler)
    {
        handler = responseHandler;
    }

    @Override
    public void onItemClick(View view, int i, Episode episode)
    {
    }

    @Override
    public void onItemSelected(Episode episode)
    {
        handler.activity.label = episode.getName();
        // the start count is compared with a configured threshold, e.g. count 5 with threshold 5
        // opens the dialog while count 4 plays directly; the config value must be an Integer or
        // the cast throws
        if (AppPreferences.getStartCount(handler.activity) >= ((Integer)handler.activity.config.get("enableDownloadByNumber")).intValue())
        {
            // the episode URL is relative and is joined to a fixed host prefix before use
            handler.activity.showChoiceDialog("http://bilutv.com" + episode.getUrl());
            return;
        } else
        {
            handler.activity.showLoading(handler.activity);
            handler.activity.rewarded = false;
            handler.activity.watchOnline("http://bilutv.com" + episode.getUrl());
            return;
        }
    }
}
