/*
 * Keeps process-wide state in one Application object, which publishes itself as a static instance
 * when the process starts. It holds the remote config map, meta-data read once from the manifest,
 * a lazily started Volley request queue with an image loader on top of it, and a lazily built ad
 * manager. It also holds the selected server slot.
 */
package com.telratix.pokemongui;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.google.android.gms.ads.AdRequest;
import com.telratix.pokemongui.Control.AdsManager;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.BitmapCache;
import com.telratix.pokemongui.util.Logger;

import java.util.HashMap;

import a.a.a.a.a.a_2;

/**
 * The application: holds the remote config map that ConfigModel publishes, the manifest's
 * meta-data, the shared HTTP clients and the ad manager, and counts the app's starts.
 */
public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance and getAppContext depend on the application having been
     * created first.
     */
    private static MyApplication instance;
    /**
     * Static and created on the first getHttpClient call, then returned on every later call.
     */
    private static a_2 httpClient;
    /**
     * Null until setConfig is called; MainActivity checks for null before reading its start-count
     * thresholds.
     */
    private HashMap<String, Object> config;
    private HashMap<String, Object> metaData;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private AdsManager adsManager;
    private int serverSlot;
    private boolean externalLinkOpened;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // one start a launch; the start-count gates read it
        AppPreferences.setStartCount(this, AppPreferences.getStartCount(this) + 1);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static a_2 getHttpClient() {
        if (httpClient == null) {
            httpClient = new a_2();
        }
        return httpClient;
    }

    public HashMap<String, Object> getConfig() {
        return config;
    }

    public void setConfig(HashMap<String, Object> config) {
        this.config = config;
    }

    public HashMap<String, Object> getMetaData() {
        if (metaData == null) {
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = info.metaData;
                // When the manifest declares no meta-data the map stays null, and the lookup runs
                // again on the next call.
                if (bundle != null) {
                    metaData = new HashMap<>();
                    for (String key : bundle.keySet()) {
                        metaData.put(key, bundle.get(key));
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The lookup failed, so metaData keeps its old value and this call returns it.
                Logger.error("MyApplication", e.toString());
            }
        }
        return metaData;
    }

    public RequestQueue getRequestQueue() {
        // Built once, with NoCache so no responses are stored; HurlStack passes each request URL
        // through the given route function before opening it. start() launches the dispatcher
        // threads, without which added requests would wait forever.
        if (requestQueue == null) {
            // the hosts setting of the stand-ins (stubs/standin/Hosts) applies to Volley's requests too
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack(standin.Hosts::route)));
            requestQueue.start();
        }
        return requestQueue;
    }

    public void addToRequestQueue(JsonObjectRequest request) {
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Shares the request queue, so image fetches use the same network stack, with
            // BitmapCache as the in-memory store.
            imageLoader = new ImageLoader(getRequestQueue(), BitmapCache.getInstance());
        }
        return imageLoader;
    }

    public AdRequest getAdRequest() {
        // A new empty request is built on each call.
        return new AdRequest.Builder().build();
    }

    public AdsManager getAdsManager() {
        if (adsManager == null) {
            // Created with the application context on first use, so it is tied to no single
            // activity and is reused afterwards.
            adsManager = new AdsManager(getApplicationContext());
        }
        return adsManager;
    }

    public void setServerSlot(int serverSlot) {
        this.serverSlot = serverSlot;
    }

    /**
     * Returns the value given to setServerSlot, or 0 while none has been set.
     */
    public int getServerType() {
        return serverSlot;
    }

    public void setExternalLinkOpened(boolean externalLinkOpened) {
        this.externalLinkOpened = externalLinkOpened;
    }
}
