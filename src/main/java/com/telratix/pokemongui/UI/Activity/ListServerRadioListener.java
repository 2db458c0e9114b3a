/*
 * Resolves the link of the server picked in the radio group that ServerListCallback builds. It
 * uses the checked id as an index into the list captured at that time.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

class ListServerRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Held here because ServerListCallback leaves activity.serverList untouched.
     */
    final ArrayList servers;
    final ServerListCallback parent;

    ListServerRadioListener(ServerListCallback parent, ArrayList svrList) {
        this.parent = parent;
        servers = svrList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.info(parent.activity.tag, "Radio button id === "+checkedId);
        parent.activity.resolveVideoLink(((Episode) servers.get(checkedId)).getLink());
    }

}
