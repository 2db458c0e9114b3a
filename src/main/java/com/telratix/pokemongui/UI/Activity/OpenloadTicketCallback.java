/*
 * Runs the second step of the chain. It reads result.ticket and builds OpenAPI_3 + embed id +
 * OpenAPI_4 + ticket from the app config, then hands it to OpenloadVideoCallback. An incoming
 * exception, or any exception while reading the result, opens the embed URL in an external browser
 * through the activity and dismisses loading.
 */
package com.telratix.pokemongui.UI.Activity;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.google.gson.JsonObject;

class OpenloadTicketCallback implements g<JsonObject> {

    final String embedId;
    /**
     * This is the embed URL built by OpenloadResultCallback, used only as the fallback target.
     */
    final String url;
    final OpenloadResultCallback parent;

    OpenloadTicketCallback(OpenloadResultCallback parent, String embedId, String url)
    {
        this.parent = parent;
        this.embedId = embedId;
        this.url = url;
    }

    @Override
    public void a(Exception e, JsonObject result) {

        // The try also covers the success branch, so a missing "result" object or "ticket" field
        // gives the same fallback as a non-null e.
        try {

            if (e == null) {

                Logger.info(parent.parent.activity.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());

                Logger.info(parent.parent.activity.tag, "Url === " + MyApplication.getInstance().getConfig().get("OpenAPI_3").toString() + embedId + MyApplication.getInstance().getConfig().get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString());

                // Example: with OpenAPI_3 as "P/", OpenAPI_4 as "?t=", id "ID" and ticket "T", the
                // URL is "P/ID?t=T".
                r.a(parent.parent.activity).b(MyApplication.getInstance().getConfig().get("OpenAPI_3").toString() + embedId + MyApplication.getInstance().getConfig().get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString()).d().b().a(new OpenloadVideoCallback(this));

            } else {

                parent.parent.activity.openInExternalBrowser(url);
                parent.parent.activity.dismissLoading();
                e.printStackTrace();
            }

        } catch (Exception ex) {
            parent.parent.activity.openInExternalBrowser(url);
            parent.parent.activity.dismissLoading();
            ex.printStackTrace();
        }

    }

}
