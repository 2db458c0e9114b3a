/*
 * Plays whichever server is checked in the radio group, reading the checked id as an index into
 * the servers list given at construction.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.RadioGroup;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

class ServerRadioListener implements RadioGroup.OnCheckedChangeListener {

	final LinkListCallback parent;

	final ArrayList servers;

	ServerRadioListener(LinkListCallback parent, ArrayList servers) {
		this.parent = parent;

		this.servers = servers;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
        Logger.info(parent.activity.tag, "Radio button id === " + i);

        // This relies on LinkListCallback giving each button its list index as id, so id 1 selects
        // the second server.
        parent.activity.loadVideo(((Episode) this.servers.get(i)).getId(), ((Episode) this.servers.get(i)).getLink());
	}
}
