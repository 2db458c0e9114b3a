/*
 * Click handler for the "Link n" buttons: the button id picks a server list, and that list's first
 * episode supplies the data id part and the title for loadServerLink.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;

import java.util.ArrayList;
import java.util.List;

class LinkButtonClickListener
    implements android.view.View.OnClickListener {
    final HdoServerListCallback owner;
    final ArrayList servers;

    LinkButtonClickListener(HdoServerListCallback hdoserverlistcallback, ArrayList arraylist) {
        owner = hdoserverlistcallback;
        servers = arraylist;
    }

    @Override
    public void onClick(View view) {
        // Needs at least one episode per server and a hyphen in its data id: "s-88" gives "88".
        String s = ((Episode)((List)servers.get(view.getId())).get(0)).getDataId().split("-")[1];
        owner.activity.loadServerLink(s, ((Episode)((List)servers.get(view.getId())).get(0)).getTitle());
    }
}
