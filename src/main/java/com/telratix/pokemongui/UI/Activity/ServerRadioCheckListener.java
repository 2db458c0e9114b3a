/*
 * Plays the episode matching a radio-button choice. The checked button's id is used as an index
 * into options, and that Episode's url and name go to playEmbedUrl on the handler's activity.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

class ServerRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final AZServerResultCallback handler;
    final ArrayList options;

    ServerRadioCheckListener(AZServerResultCallback handler, ArrayList options) {
        this.handler = handler;
        this.options = options;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Logger.info(handler.activity.tag, "Radio button id === " + checkedId);
        // The button ids must equal positions in options, counting from 0; otherwise get throws or
        // returns another episode.
        handler.activity.playEmbedUrl(((Episode) options.get(checkedId)).getUrl(), ((Episode) options.get(checkedId)).getName());
    }
}
