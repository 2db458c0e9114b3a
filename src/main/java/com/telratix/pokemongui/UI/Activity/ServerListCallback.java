/*
 * Turns a fetched page into a server choice for WatchMovieDetailActivity by parsing its server
 * links. For several servers, it fills the link radio group with one button per server, wired to
 * ListServerRadioListener. For exactly one, it hides the group and resolves that link directly;
 * for none, it shows no_available. The indicators are cleared before parsing, and a null result or
 * a thrown exception also ends in no_available.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.e.a.b.g;
import com.telratix.pokemongui.Control.WebScraper;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import java.util.ArrayList;

class ServerListCallback implements g<String> {
    final WatchMovieDetailActivity activity;

    ServerListCallback(WatchMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception error, String result) {
        if (result != null) {
            try {
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                Logger.info(activity.tag, "result === " + result);
                ArrayList<Episode> svrList = WebScraper.parseServerLinks(result);
                int i;
                // With two servers, ids 0 and 1 are created and labelled "Server 1" and "Server
                // 2".
                if (svrList.size() > 1) {
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).setVisibility(View.VISIBLE);
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                    RadioGroup group = (RadioGroup) activity.findViewById(R.id.radioGroup_link);
                    // The parsed list goes to the listener rather than to activity.serverList,
                    // which stays untouched here.
                    group.setOnCheckedChangeListener(new ListServerRadioListener(ServerListCallback.this, svrList));
                    for (i = 0; i < svrList.size(); i++) {
                        RadioButton radioButton = new RadioButton(activity);
                        if (i == 0) {
                            radioButton.setChecked(true);
                        }
                        radioButton.setText("Server " + (i + 1));
                        radioButton.setId(i);
                        // Because the listener is set before the loop, adding the pre-checked
                        // first button makes RadioGroup report id 0, which starts resolving server
                        // 1.
                        group.addView(radioButton);
                    }
                } else if (svrList.size() == 1){
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).setVisibility(View.GONE);
                    ((RadioGroup) activity.findViewById(R.id.radioGroup_link)).removeAllViews();
                    activity.resolveVideoLink(svrList.get(0).getLink());
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
        }
    }

}
