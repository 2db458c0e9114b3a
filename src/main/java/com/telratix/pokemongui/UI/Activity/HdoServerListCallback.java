/*
 * Builds the HDO server picker from the "html" field of a JSON result. HDOMovieParser.parseServers
 * turns that field into one episode list per server. If the first server holds more than one
 * episode, the screen gets a radio button per server and a five-column episode grid; otherwise it
 * gets a row of "Link n" buttons, one per server. The radio listener and the link buttons share
 * the parsed list and treat view ids as server indexes, and episode or link clicks end in the
 * activity's loadServerLink.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telratix.pokemongui.Adapter.EpisodeAdapter;
import com.telratix.pokemongui.Control.HDOMovieParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;
import java.util.List;

class HdoServerListCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final HDOMovieDetailActivity activity;

    HdoServerListCallback(HDOMovieDetailActivity hdomoviedetailactivity) {
        super();
        activity = hdomoviedetailactivity;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        // a failed request delivers no result
        if(result == null)
            return;
        // A result without a string "html" member throws here, outside any catch.
        Logger.info(activity.tag, "result === " + result.get("html").getAsString());
        ArrayList<List<Episode>> arraylist = HDOMovieParser.parseServers(result.get("html").getAsString());
        // Null or empty parse output shows nothing.
        if(arraylist != null && arraylist.size() > 0) {
            boolean flag;
            // Only the first server's size decides the layout: server sizes 12, 1 give the grid,
            // while sizes 1, 12 give buttons.
            if(((List)arraylist.get(0)).size() > 1)
                flag = true;
            else
                flag = false;
            // Both branches clear their container first, so a repeated result replaces the earlier
            // controls instead of adding to them.
            if(flag) {
                ((RadioGroup)activity.findViewById(R.id.radioGroup_link)).setVisibility(View.VISIBLE);
                ((RadioGroup)activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                // The grid opens on server 1's episodes, and ServerRadioChangeListener swaps them
                // later.
                List<Episode> list = arraylist.get(0);
                RadioGroup radiogroup = (RadioGroup)activity.findViewById(R.id.radioGroup_link);
                int j = 0;
                // For 3 servers this adds "Server 1" to "Server 3" with ids 0 to 2, the indexes
                // that ServerRadioChangeListener reads back.
                while(j<arraylist.size())  {
                    RadioButton radiobutton = new RadioButton(activity);
                    // The first button is checked before the group listener is set, so no change
                    // event fires for it.
                    if(j == 0)
                        radiobutton.setChecked(true);
                    radiobutton.setText("Server " + (j + 1));
                    radiobutton.setId(j);
                    radiogroup.addView(radiobutton);
                    j++;
                }
                radiogroup.setOnCheckedChangeListener(new ServerRadioChangeListener(this, arraylist));
                // Five columns per row. layoutManager, recyclerView and adapter are stored on the
                // activity, which lets ServerRadioChangeListener reach adapter.
                activity.layoutManager = new GridLayoutManager(activity, 5);
                activity.recyclerView = (RecyclerView)activity.findViewById(R.id.recycler_view);
                activity.recyclerView.setHasFixedSize(true);
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setVisibility(View.VISIBLE);
                // EpisodeClickListener holds this callback so it can reach the activity when an
                // episode is selected.
                activity.adapter = new EpisodeAdapter(activity, list, new EpisodeClickListener(this));
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                ((LinearLayout)activity.findViewById(R.id.layout_watching)).setVisibility(View.VISIBLE);
                ((LinearLayout)activity.findViewById(R.id.layout_watching)).removeAllViews();
                // One button per server, so for 2 servers the row holds "Link 1" and "Link 2".
                for(int i = 0; i < arraylist.size(); i++) {
                    Button button = new Button(activity);
                    // -2 means wrap content in both directions, and weight 1 shares the row's
                    // spare width equally between the buttons.
                    android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-2, -2);
                    layoutparams.weight = 1.0F;
                    layoutparams.setMargins(5, 0, 5, 0);
                    button.setLayoutParams(layoutparams);
                    // The id is the server index that LinkButtonClickListener uses to pick a list.
                    button.setId(i);
                    button.setText("Link " + (i + 1));
                    // Each button gets its own listener, and all of them share the same parsed
                    // list.
                    button.setOnClickListener(new LinkButtonClickListener(this, arraylist));
                    ((LinearLayout)activity.findViewById(R.id.layout_watching)).addView(button);
                }
            }
        }
    }
}
