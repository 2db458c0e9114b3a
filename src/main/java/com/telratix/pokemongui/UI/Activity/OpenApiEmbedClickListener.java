/*
 * Click handler that plays the link at setting Go_Position_2 through the OpenAPI path. It cuts the
 * embed id from the link, starts the com.e.b.r chain with OpenAPI_1 + embedID + OpenAPI_2, and
 * gives that id to OpenApiTicketCallback.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class OpenApiEmbedClickListener
    implements android.view.View.OnClickListener {
    final GoMovieDetailActivity activity;

    OpenApiEmbedClickListener(GoMovieDetailActivity gomoviedetailactivity) {
        super();
        activity = gomoviedetailactivity;
    }

    @Override
    public void onClick(View view) {
        // Relies on links already filled by GoMovieLinkCallback. This index is read before the
        // try, so its exceptions are not caught there.
        String link = activity.links[((Integer)activity.settings.get("Go_Position_2")).intValue()];
        if(link != null) {
            // Loading is shown only when there is a link.
            activity.showLoading(activity);
            try {
                String embedID = link.split("/")[4];
                Logger.info(activity.tag, "embedID === " + embedID);
                com.e.b.r.a(activity).b(activity.settings.get("OpenAPI_1").toString() + embedID + activity.settings.get("OpenAPI_2").toString()).d().b().a(new OpenApiTicketCallback(this, embedID));
            }
            catch(Exception exception) {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                exception.printStackTrace();
            }
        }
    }
}
