/*
 * Selection handler for the HDO episode grid: it cuts the chosen episode's data id down to one
 * part and passes that part and the title to the activity's loadServerLink.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.listener.ItemClickListener;
import com.telratix.pokemongui.Model.Episode;

class EpisodeClickListener
    implements ItemClickListener<Episode> {
    final HdoServerListCallback owner;

    EpisodeClickListener(HdoServerListCallback hdoserverlistcallback) {
        owner = hdoserverlistcallback;
    }

    @Override
    public void onItemClick(View view, int i, Episode episode) {
    }

    @Override
    public void onItemSelected(Episode episode) {
        // Keeps the part after the first hyphen, so "ep-4521" gives "4521" and "a-b-c" gives "b".
        // An id with no hyphen throws ArrayIndexOutOfBoundsException.
        String s = episode.getDataId().split("-")[1];
        owner.activity.loadServerLink(s, episode.getTitle());
    }
}
