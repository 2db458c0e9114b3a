/*
 * Takes the text returned for a Go movie episode link, pulls out comma-separated embed URLs and
 * stores them as the activity's links. If the first radio button is checked, it takes the link at
 * setting Go_Position_1 and starts the Mango ticket step through MangoLinkTicketCallback;
 * otherwise it takes the link at Go_Position_2 and starts the OpenAPI ticket step through
 * OpenApiLinkTicketCallback. Each step builds its URL from two settings placed around an embed id
 * cut from the link. The follow-up callbacks reach the activity through itemListener.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.GoServerScraper;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class GoMovieLinkCallback implements com.e.a.b.g<String> {
    /**
     * Gives this callback, and the ticket callbacks it creates, their route to the activity, its
     * settings and its views.
     */
    final GoMovieItemClickListener itemListener;
    GoMovieLinkCallback(GoMovieItemClickListener itemClickListener) {
        itemListener = itemClickListener;
    }

    @Override
    public void a(Exception exception, String s) {
        // A non-null exception skips parsing: loading is cleared and the trace printed, with no
        // toast.
        if(exception == null) {
            // embedUrls is comma-separated. For example, "u0,u1,u2" becomes links of length 3, indexed by
            // Go_Position_1 or Go_Position_2.
            String embedUrls = GoServerScraper.parseEmbedUrls(s);
            Logger.info(itemListener.activity.tag, "movieLink === " + embedUrls);
            // Null or empty parse output leaves links unchanged and falls through to clearing the
            // loading state.
            if(embedUrls != null && embedUrls.length() > 0) {
                // Replaces the activity's links, which OpenApiEmbedClickListener also indexes
                // later.
                itemListener.activity.links = embedUrls.split(",");
                // The radio choice picks the provider: checked means Go_Position_1 with the Mango
                // settings, unchecked means Go_Position_2 with the OpenAPI settings.
                if(itemListener.activity.radioButton1.isChecked()) {
                    // This lookup sits outside the try.
                    String link = linkAt("Go_Position_1");
                    Logger.info(itemListener.activity.tag, "link === " + link);
                    // A null link, from a position outside links, starts nothing; only the
                    // clearing below runs.
                    if(link != null) {
                        try {
                            String embedID = link.split("/")[4];
                            Logger.info(itemListener.activity.tag, "embedID === " + embedID);
                            // The URL is Mango_API_1 + embedID + Mango_API_2. embedID is passed on
                            // because the ticket step builds a second URL with it.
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
                    String link = linkAt("Go_Position_2");
                    if(link != null) {
                        try {
                            String embedID = link.split("/")[4];
                            Logger.info(itemListener.activity.tag, "embedID === " + embedID);
                            // Same shape as the Mango branch, with OpenAPI_1 and OpenAPI_2 placed
                            // around embedID.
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
            // Clears loading after either branch, including when a catch above has already done
            // so.
            itemListener.activity.progressBar.setVisibility(View.GONE);
            itemListener.activity.dismissLoading();
        } else {
            itemListener.activity.progressBar.setVisibility(View.GONE);
            itemListener.activity.dismissLoading();
            exception.printStackTrace();
        }
    }

    /**
     * The link at the position the setting holds (it must be an Integer); a position outside links'
     * bounds gives no link.
     */
    private String linkAt(String positionKey) {
        // With Go_Position_1 set to 2 and links of length 3, this returns links[2]; a value of 3
        // or -1 returns null.
        int position = ((Integer) itemListener.activity.settings.get(positionKey)).intValue();
        return position >= 0 && position < itemListener.activity.links.length ? itemListener.activity.links[position] : null;
    }
}
