/*
 * Second request of the chain MovieLinkResolver starts for "streamango" links. It mirrors
 * OpenLoadTicketCallback but uses the Mango_API config keys. The ticket from result.ticket goes
 * into the next URL, with StreamangoUrlCallback handling that reply. A request error or any
 * exception, such as a reply without result.ticket, falls back to opening the original link
 * externally and hides progress.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

class StreamangoTicketCallback implements com.e.a.b.g<com.google.gson.JsonObject> {
    final String embedId;
    final String sourceLink;
    final MovieLinkResolver parent;

    StreamangoTicketCallback(MovieLinkResolver movieLinkResolver, String str, String str2) {
        parent = movieLinkResolver;
        embedId = str;
        sourceLink = str2;
    }

    @Override
    public void a(Exception e, com.google.gson.JsonObject result){
        try {
            if (e == null) {
                Logger.info(parent.parent.parent.fragment.tag, "result === " + result.getAsJsonObject("result").get("ticket").getAsString());
                // Order is Mango_API_3 value + embed ID + Mango_API_4 value + ticket; a missing
                // config key throws here and takes the fallback in the catch.
                String posturlopen = MyApplication.getInstance().getConfig().get("Mango_API_3").toString() + embedId + MyApplication.getInstance().getConfig().get("Mango_API_4").toString() + result.getAsJsonObject("result").get("ticket").getAsString();
                Logger.info(parent.parent.parent.fragment.tag, "Url === " + posturlopen);
                com.e.b.r.a(parent.parent.parent.fragment.getContext())
                        .b(posturlopen).d()
                        .b()
                        .a(new StreamangoUrlCallback(this));
            } else {
                parent.parent.parent.fragment.openExternalLink(sourceLink);
                parent.parent.parent.fragment.hideProgress();
                e.printStackTrace();
            }
        } catch (Exception exceptionz) {
            parent.parent.parent.fragment.openExternalLink(sourceLink);
            parent.parent.parent.fragment.hideProgress();
            exceptionz.printStackTrace();
        }
    }
}
