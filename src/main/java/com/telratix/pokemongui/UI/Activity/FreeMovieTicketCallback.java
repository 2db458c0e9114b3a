/*
 * Runs the third step of the stream chain. It reads result.ticket and builds setting 3 + embed id
 * + setting 4 + ticket, from the OpenAPI or Mango set by useOpenApi, then hands that to
 * FreeMovieVideoCallback. Unlike the earlier steps, failure shows no toast: both an incoming
 * exception and any exception thrown while reading the result open the stored data URL through the
 * activity's openLink and clear progress and loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

class FreeMovieTicketCallback implements g<JsonObject> {

    final String embedId;
    /**
     * This is the full data string from the previous step, used only as the fallback target.
     */
    final String url;
    final FreeMovieEmbedUrlCallback parent;

    FreeMovieTicketCallback(FreeMovieEmbedUrlCallback parent, String embedId, String url)
    {
        this.parent = parent;
        this.embedId = embedId;
        this.url = url;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        // The try also covers the success branch, so a missing "result" object or "ticket" field
        // falls back to openLink exactly as a non-null e does.
        try {

            if (e == null) {

                Logger.info(parent.parent.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());

                Logger.info(parent.parent.activity.tag, "Url === " + (parent.parent.useOpenApi ? parent.parent.activity.settings.get("OpenAPI_3").toString() : parent.parent.activity.settings.get("Mango_API_3").toString()) + embedId + (parent.parent.useOpenApi ? parent.parent.activity.settings.get("OpenAPI_4").toString() : parent.parent.activity.settings.get("Mango_API_4").toString()) + result.getAsJsonObject("result").get("ticket").getAsString());

                // Example: with setting 3 as "P/", setting 4 as "?t=", embed id "ID" and ticket
                // "T", the built URL is "P/ID?t=T". Three parent hops reach the activity and
                // useOpenApi.
                r.a(parent.parent.activity).b((parent.parent.useOpenApi ? parent.parent.activity.settings.get("OpenAPI_3").toString() : parent.parent.activity.settings.get("Mango_API_3").toString()) + embedId + (parent.parent.useOpenApi ? parent.parent.activity.settings.get("OpenAPI_4").toString() : parent.parent.activity.settings.get("Mango_API_4").toString()) + result.getAsJsonObject("result").get("ticket").getAsString()).d().b().a(new FreeMovieVideoCallback(FreeMovieTicketCallback.this));

            } else {

                parent.parent.activity.openLink(url);
                parent.parent.activity.progressBar.setVisibility(View.GONE);
                parent.parent.activity.dismissLoading();
                e.printStackTrace();
            }

        } catch (Exception ex) {
            parent.parent.activity.openLink(url);
            parent.parent.activity.progressBar.setVisibility(View.GONE);
            parent.parent.activity.dismissLoading();
            ex.printStackTrace();
        }

    }

}
