/*
 * Switches the HDO episode grid to another server when that server's radio button is checked,
 * using the shared list of per-server episode lists.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.List;

class ServerRadioChangeListener
    implements android.widget.RadioGroup.OnCheckedChangeListener {
    final HdoServerListCallback owner;
    final ArrayList servers;

    ServerRadioChangeListener(HdoServerListCallback hdoserverlistcallback, ArrayList arraylist) {
        owner = hdoserverlistcallback;
        servers = arraylist;
    }

    @Override
    public void onCheckedChanged(RadioGroup radiogroup, int i) {
        Logger.info(owner.activity.tag, "Radio button id === " + i);
        // i is the checked button's id, which HdoServerListCallback sets to the server index, so
        // id 2 shows the third server's episodes.
        if(owner.activity.adapter != null)
            owner.activity.adapter.setEpisodes((List)servers.get(i));
    }
}
