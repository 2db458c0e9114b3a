/*
 * Ticket step of the OpenAPI branch in GoMovieLinkCallback, built like MangoLinkTicketCallback but
 * with the OpenAPI settings. result.ticket and the stored embedID form the video URL, and
 * OpenApiLinkVideoCallback receives the next outcome.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class OpenApiLinkTicketCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final GoMovieLinkCallback owner;
    /**
     * Kept from GoMovieLinkCallback so both URLs use the same id.
     */
    final String embedID;

    OpenApiLinkTicketCallback(GoMovieLinkCallback linkCallback, String s) {
        owner = linkCallback;
        embedID = s;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            // A missing result, ticket or setting throws inside the try and ends in the catch's
            // toast.
            if(exception == null) {
                Logger.info(owner.itemListener.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // The parts go in the order OpenAPI_3, embedID, OpenAPI_4, ticket. For embedID
                // "Zk3" and ticket "q1", that is OpenAPI_3 + "Zk3" + OpenAPI_4 + "q1".
                String videoUrl = owner.itemListener.activity.settings.get("OpenAPI_3").toString() + embedID + owner.itemListener.activity.settings.get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(owner.itemListener.activity.tag, "Url === " + videoUrl);
                com.e.b.r.a(owner.itemListener.activity).b(videoUrl).d().b().a(new OpenApiLinkVideoCallback(this));
                // Returns with loading still shown, and OpenApiLinkVideoCallback clears it.
                return;
            } else {
                Toast.makeText(owner.itemListener.activity, owner.itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                owner.itemListener.activity.progressBar.setVisibility(View.GONE);
                owner.itemListener.activity.dismissLoading();
                exception.printStackTrace();
            }
        }
        catch(Exception exception1) {
            Toast.makeText(owner.itemListener.activity, owner.itemListener.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            owner.itemListener.activity.progressBar.setVisibility(View.GONE);
            owner.itemListener.activity.dismissLoading();
            exception1.printStackTrace();
        }
    }
}
