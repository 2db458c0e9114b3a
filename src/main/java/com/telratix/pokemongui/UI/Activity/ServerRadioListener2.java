/*
 * Resolves the link of the server picked in the radio group that DetailInfoCallback builds. It
 * reads the checked id as an index into activity.serverList, which that callback filled with the
 * parsed servers.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

class ServerRadioListener2 implements RadioGroup.OnCheckedChangeListener {
    final DetailInfoCallback parent;
    ServerRadioListener2(DetailInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.info(parent.activity.tag, "Radio button id === "+checkedId);
        parent.activity.resolveVideoLink(((Episode) parent.activity.serverList.get(checkedId)).getLink());
    }
}
