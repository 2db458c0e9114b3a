/*
 * Click handler on the AZ movie detail screen: the clicked view's id picks an entry of the
 * activity's episodes, and that entry's link and name go to playEmbedUrl.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

class AzMovieItemClickListener
    implements android.view.View.OnClickListener {
    final AZMovieDetailActivity activity;

    AzMovieItemClickListener(AZMovieDetailActivity azmoviedetailactivity) {
        super();
        activity = azmoviedetailactivity;
    }

    @Override
    public void onClick(View view) {
        // View ids must equal episode positions, or this lookup returns the wrong entry or throws.
        String link = ((Episode)activity.episodes.get(view.getId())).getLink();
        Logger.info(activity.tag, "eID === " + link);
        activity.playEmbedUrl(link, ((Episode)activity.episodes.get(view.getId())).getName());
    }
}
