package com.telratix.pokemongui.wiki;

import android.content.Context;

import com.telratix.pokemongui.MyApplication;

import a.a.a.a.a.w;
import wiki.api.client.request.core.WikiRequest;
import wiki.api.client.request.core.WikiResponseListener;

/**
 * Fetches the remote config JSON from the config URL that ships with the app (the manifest's
 * "ConfigUrl" meta-data) and hands it to the listener.
 */
public class WikiPageFetcher {

    public static WikiRequest fetchWikiPage(Context context, WikiResponseListener listener) {
        String url = MyApplication.getInstance().getMetaData().get("ConfigUrl").toString();
        return MyApplication.getHttpClient().a(context, url, new w(), listener);
    }
}
