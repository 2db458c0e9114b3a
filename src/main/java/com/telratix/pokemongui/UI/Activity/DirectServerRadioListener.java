/*
 * Resolves the video link of the server the user picks. It uses the checked radio id as an index
 * into activity.serverList as it stands at that moment, so the ids must match list positions.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

class DirectServerRadioListener implements RadioGroup.OnCheckedChangeListener {
    final WatchMovieDetailActivity activity;
    DirectServerRadioListener(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.info(activity.tag, "Radio button id === "+checkedId);
        activity.resolveVideoLink(((Episode) activity.serverList.get(checkedId)).getLink());
    }

}
