/*
 * Ticket step for OpenApiEmbedClickListener's path. It reads result.ticket, builds the video URL
 * from OpenAPI_3, the stored embedID, OpenAPI_4 and the ticket, and gives OpenApiVideoCallback to
 * a new com.e.b.r chain. Any exception or missing value ends in the no_available toast with
 * loading cleared.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class OpenApiTicketCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final OpenApiEmbedClickListener owner;
    /**
     * Set by OpenApiEmbedClickListener; it forms the middle of the video URL.
     */
    final String embedID;

    OpenApiTicketCallback(OpenApiEmbedClickListener embedClickListener, String s) {
        owner = embedClickListener;
        embedID = s;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            if(exception == null) {
                Logger.info(owner.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // For embedID "Zk3" and ticket "q1", this gives OpenAPI_3 + "Zk3" + OpenAPI_4 +
                // "q1".
                String videoUrl = owner.activity.settings.get("OpenAPI_3").toString() + embedID + owner.activity.settings.get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(owner.activity.tag, "Url === " + videoUrl);
                // Loading stays shown, and OpenApiVideoCallback clears it.
                com.e.b.r.a(owner.activity).b(videoUrl).d().b().a(new OpenApiVideoCallback(this));
                return;
            } else {
                Toast.makeText(owner.activity, owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                owner.activity.progressBar.setVisibility(View.GONE);
                owner.activity.dismissLoading();
                exception.printStackTrace();
            }
        }
        catch(Exception exception1) {
            Toast.makeText(owner.activity, owner.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            owner.activity.progressBar.setVisibility(View.GONE);
            owner.activity.dismissLoading();
            exception1.printStackTrace();
        }
    }
}
