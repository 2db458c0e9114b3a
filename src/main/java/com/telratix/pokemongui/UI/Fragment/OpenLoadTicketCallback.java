/*
 * Second request of the chain MovieLinkResolver starts for "openload" links. It reads
 * result.ticket from the JSON reply and requests a URL built from configured parts, the embed ID
 * and that ticket, with OpenLoadUrlCallback handling the reply. A request error, or any exception
 * while reading the reply (for example a missing result object), opens the original link in an
 * outside app instead and hides progress.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

class OpenLoadTicketCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final String embedId;
    final String sourceLink;
    final MovieLinkResolver parent;

    OpenLoadTicketCallback(MovieLinkResolver movieLinkResolver, String str, String str2) {
        parent = movieLinkResolver;
        embedId = str;
        sourceLink = str2;
    }

    @Override
    public void a(Exception e, com.google.gson.JsonObject result) {
        try {
            if (e == null) {
                Logger.info(parent.parent.parent.fragment.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // Order is OpenAPI_3 value + embed ID + OpenAPI_4 value + ticket, so the ticket
                // always comes last.
                String posturlopen = MyApplication.getInstance().getConfig().get("OpenAPI_3").toString() + embedId + MyApplication.getInstance().getConfig().get("OpenAPI_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(parent.parent.parent.fragment.tag, "Url === " + posturlopen);
                // Progress stays visible on this path; OpenLoadUrlCallback hides it when the last
                // reply arrives.
                com.e.b.r.a(parent.parent.parent.fragment.getContext())
                        .b(posturlopen).d()
                        .b()
                        .a(new OpenLoadUrlCallback(this));
            } else {
                parent.parent.parent.fragment.openExternalLink(sourceLink);
                parent.parent.parent.fragment.hideProgress();
                e.printStackTrace();
            }
        } catch (Exception exception) {
            parent.parent.parent.fragment.openExternalLink(sourceLink);
            parent.parent.parent.fragment.hideProgress();
            exception.printStackTrace();
        }
    }
}
