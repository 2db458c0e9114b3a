package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.GoServerScraper;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

/**
 * Parses the episode page into embed links. It then starts the Mango route if its radio button is
 * checked, and the OpenAPI route otherwise.
 */
class GoMovieLinkCallback implements com.e.a.b.g<String> {
    final GoMovieItemClickListener itemListener;
    GoMovieLinkCallback(GoMovieItemClickListener itemClickListener) {
        itemListener = itemClickListener;
    }

    @Override
    public void a(Exception exception, String s) {
        if(exception == null) {
            // embedUrls is comma-separated. For example, "u0,u1,u2" becomes links of length 3, indexed by
            // Go_Position_1 or Go_Position_2.
            String embedUrls = GoServerScraper.parseEmbedUrls(s);
            Logger.info(itemListener.activity.tag, "movieLink === " + embedUrls);
            // A null or empty parse starts no request and shows no toast; only the cleanup below
            // runs.
            if(embedUrls != null && embedUrls.length() > 0) {
                itemListener.activity.links = embedUrls.split(",");
                if(itemListener.activity.radioButton1.isChecked()) {
                    // Go_Position_1 must be an Integer; an index outside links' bounds yields no
                    // link, and this lookup sits outside the try.
                    int pos1 = ((Integer)itemListener.activity.settings.get("Go_Position_1")).intValue();
                    String link = pos1 >= 0 && pos1 < itemListener.activity.links.length ? itemListener.activity.links[pos1] : null;
                    Logger.info(itemListener.activity.tag, "link === " + link);
                    if(link != null) {
                        try {
                            // Same fifth-segment rule as the embed click: fewer than five "/"
                            // parts throws into the catch.
                            String embedID = link.split("/")[4];
                            Logger.info(itemListener.activity.tag, "embedID === " + embedID);
                            com.e.b.r.a(itemListener.activity).b(itemListener.activity.settings.get("Mango_API_1").toString() + embedID + itemListener.activity.settings.get("Mango_API_2").toString()).d().b().a(new MangoLinkTicketCallback(this, embedID));
                        }
                        catch(Exception exception1) {
                            Toast.makeText(itemListener.activity, itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                            itemListener.activity.progressBar.setVisibility(View.GONE);
                            itemListener.activity.dismissLoading();
                            exception1.printStackTrace();
                        }
                    }
                } else {
                    // Go_Position_2 likewise; an index outside links' bounds yields no link.
                    int pos2 = ((Integer)itemListener.activity.settings.get("Go_Position_2")).intValue();
                    String link = pos2 >= 0 && pos2 < itemListener.activity.links.length ? itemListener.activity.links[pos2] : null;
                    if(link != null) {
                        try {
                            String embedID = link.split("/")[4];
                            Logger.info(itemListener.activity.tag, "embedID === " + embedID);
                            com.e.b.r.a(itemListener.activity).b(itemListener.activity.settings.get("OpenAPI_1").toString() + embedID + itemListener.activity.settings.get("OpenAPI_2").toString()).d().b().a(new OpenApiLinkTicketCallback(this, embedID));
                        }
                        catch(Exception exception2) {
                            Toast.makeText(itemListener.activity, itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                            itemListener.activity.progressBar.setVisibility(View.GONE);
                            itemListener.activity.dismissLoading();
                            exception2.printStackTrace();
                        }
                    }
                }
            }
            // Runs on every success path right after the follow-up request is issued. Loading is
            // therefore cleared before the ticket step answers.
            itemListener.activity.progressBar.setVisibility(View.GONE);
            itemListener.activity.dismissLoading();
        } else {
            // A failed page request gets no toast, only cleanup.
            itemListener.activity.progressBar.setVisibility(View.GONE);
            itemListener.activity.dismissLoading();
            exception.printStackTrace();
        }
    }
}
