/*
 * Ticket step for the Mango path started from GoMovieServerClickListener. Like
 * MangoLinkTicketCallback, it reads result.ticket, builds the video URL with the stored embedID
 * and gives MangoVideoCallback to a new com.e.b.r chain. It reaches the activity through
 * owner.activity, and failures show the no_available toast and clear loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class MangoTicketCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    /**
     * Needed again, as the middle part of the video URL.
     */
    final String embedID;
    final GoMovieServerClickListener owner;

    MangoTicketCallback(GoMovieServerClickListener serverclicklistener, String s) {
        super();
        owner = serverclicklistener;
        embedID = s;
    }

    @Override
    public void a(Exception exception, com.google.gson.JsonObject result) {
        try {
            // A null result with no exception throws on getAsJsonObject and goes to the catch.
            if(exception == null) {
                Logger.info(owner.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // The URL is Mango_API_3, embedID, Mango_API_4 and then the ticket value from result,
                // in that order. A missing setting throws on toString() and lands in the catch.
                String videoUrl = owner.activity.settings.get("Mango_API_3").toString() + embedID + owner.activity.settings.get("Mango_API_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(owner.activity.tag, "Url === " + videoUrl);
                // Nothing runs after the try on this path, so loading stays shown for
                // MangoVideoCallback to clear.
                com.e.b.r.a(owner.activity).b(videoUrl).d().b().a(new MangoVideoCallback(this));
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
