/*
 * Last step of the OpenAPI branch from GoMovieLinkCallback, reaching the activity through
 * ticketStep.owner.itemListener.activity. With no exception, it raises the stored
 * ShowPopupAtMovieScreen count, opens JCVideoPlayerStandard full screen on result.url with the
 * model's title, and clears loading. Otherwise, or if reading result fails, it shows the
 * no_available toast and clears loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

class OpenApiLinkVideoCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final OpenApiLinkTicketCallback ticketStep;

    OpenApiLinkVideoCallback(OpenApiLinkTicketCallback openApiLinkTicketCallback) {
        ticketStep = openApiLinkTicketCallback;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            // The error branch comes first, and result is not read when an exception is present.
            if(exception != null) {
                Toast.makeText(ticketStep.owner.itemListener.activity, ticketStep.owner.itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                ticketStep.owner.itemListener.activity.progressBar.setVisibility(View.GONE);
                ticketStep.owner.itemListener.activity.dismissLoading();
                exception.printStackTrace();
            } else {
                Logger.info(ticketStep.owner.itemListener.activity.tag, "result === " + result.toString());
                // Incremented before the player starts, so a later throw keeps the new count.
                AppPreferences.setShowPopupAtMovieScreen(ticketStep.owner.itemListener.activity, AppPreferences.getShowPopupAtMovieScreen(ticketStep.owner.itemListener.activity) + 1);
                // The URL comes from result under "result" and "url", and the title from the
                // activity's model.
                JCVideoPlayerStandard.startFullscreen(ticketStep.owner.itemListener.activity, JCVideoPlayerStandard.class, result.getAsJsonObject("result").get("url").getAsString(), ticketStep.owner.itemListener.activity.model.getTitle());
                // Reached only once startFullscreen has returned.
                ticketStep.owner.itemListener.activity.progressBar.setVisibility(View.GONE);
                ticketStep.owner.itemListener.activity.dismissLoading();
            }
        }
        catch(Exception exception1) {
            // A null result, or one lacking result.url, ends up here.
            Toast.makeText(ticketStep.owner.itemListener.activity, ticketStep.owner.itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            ticketStep.owner.itemListener.activity.progressBar.setVisibility(View.GONE);
            ticketStep.owner.itemListener.activity.dismissLoading();
            exception1.printStackTrace();
        }
    }
}
