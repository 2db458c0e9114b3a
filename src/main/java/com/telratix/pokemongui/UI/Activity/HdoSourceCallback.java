/*
 * Handles a JSON result holding a "src" URL for HDO playback. It cuts the embed id from that URL
 * and starts the com.e.b.r chain with OpenAPI_1 + embedID + OpenAPI_2 from the activity's config,
 * giving TicketCallback both embedID and the full src. Any failure in the try shows the
 * no_available toast and clears loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class HdoSourceCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final HDOMovieDetailActivity activity;

    HdoSourceCallback(HDOMovieDetailActivity hdomoviedetailactivity) {
        super();
        activity = hdomoviedetailactivity;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        // A null result ends in a long toast, a hidden progress bar and dismissed loading.
        if(result != null) {
            try {
                Logger.info(activity.tag, "result === " + result.getAsJsonPrimitive("src").getAsString());
                String embedID = result.getAsJsonPrimitive("src").getAsString().split("/")[4];
                String src = result.getAsJsonPrimitive("src").getAsString();
                Logger.info(activity.tag, "embedID === " + embedID);
                // Reads activity.config, not settings; a missing key fails on toString and reaches
                // the catch.
                com.e.b.r.a(activity).b(activity.config.get("OpenAPI_1").toString() + embedID + activity.config.get("OpenAPI_2").toString()).d().b().a(new TicketCallback(this, embedID, src));
            }
            catch(Exception exception1) {
                Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.GONE);
                activity.dismissLoading();
                exception1.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            activity.progressBar.setVisibility(View.GONE);
            activity.dismissLoading();
            // The exception can be null when only the result is missing.
            if(exception != null) {
                exception.printStackTrace();
            }
        }
    }
}
