/*
 * Full-screen launch screen that requests configuration through WikiPageFetcher, with loadListener
 * as the callback, then routes the user to one of the movie-source main activities. chooseServer
 * and showNotice read configMap, which nothing here assigns, so it must hold their keys before
 * they run. Routing turns a server name into a Server_Slot_N value. openServer then turns that
 * slot into an activity class and stores it on the application.
 */
package com.telratix.pokemongui.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.wiki.WikiPageFetcher;
import com.storysoftstudio.freehdmovies.R;

import java.util.HashMap;

public class SplashActivity extends BaseActivity2 {

    private wiki.api.client.request.core.WikiRequest configLoader;
    HashMap<String, Object> configMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        loadConfig();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on any pause removes the splash from the back stack once another activity
        // covers it, so back does not return here.
        this.finish();
    }

    final void loadConfig() {
        // Load config
        configLoader = WikiPageFetcher.fetchWikiPage(this, loadListener);
    }

    /**
     * Checks four sources in order: a forced plain-player start while the start count is below
     * NumberForceYTServer, then a non-empty ForceServer name, then the saved preference name, then
     * DefaultServer. Each name maps to a slot key (yt_server 1, new_server 2, fb_server 3,
     * bilu_server 4), and that key's value picks the activity; an unknown ForceServer or
     * DefaultServer name opens nothing. Example: ForceYTServer false, ForceServer empty, saved
     * fb_server and Server_Slot_3 = 2 open MainActivityBiluServer.
     */
    final void chooseServer() {
        // Decide which server to open
        if ((Boolean) configMap.get("ForceYTServer") &&
                AppPreferences.getStartCount(this) < (Integer) configMap.get("NumberForceYTServer")) {
            // This branch bypasses openServer, so the application's server slot is not updated.
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // An empty ForceServer string means nothing is forced; the value must be non-null,
            // since toString is called on it.
            if (!configMap.get("ForceServer").toString().equals("")) {
                if (configMap.get("ForceServer").toString().equals("yt_server")) {
                    openServer((Integer) configMap.get("Server_Slot_1"));
                } else if (configMap.get("ForceServer").toString().equals("new_server")) {
                    openServer((Integer) configMap.get("Server_Slot_2"));
                } else if (configMap.get("ForceServer").toString().equals("fb_server")) {
                    openServer((Integer) configMap.get("Server_Slot_3"));
                } else if (configMap.get("ForceServer").toString().equals("bilu_server")) {
                    openServer((Integer) configMap.get("Server_Slot_4"));
                }
            } else {
                if (AppPreferences.getServerConfig(SplashActivity.this).equals("yt_server")) {
                    openServer((Integer) configMap.get("Server_Slot_1"));
                } else if (AppPreferences.getServerConfig(SplashActivity.this).equals("new_server")) {
                    openServer((Integer) configMap.get("Server_Slot_2"));
                } else if (AppPreferences.getServerConfig(SplashActivity.this).equals("fb_server")) {
                    openServer((Integer) configMap.get("Server_Slot_3"));
                } else if (AppPreferences.getServerConfig(SplashActivity.this).equals("bilu_server")) {
                    openServer((Integer) configMap.get("Server_Slot_4"));
                } else {
                    if (configMap.get("DefaultServer").toString().equals("yt_server")) {
                        openServer((Integer) configMap.get("Server_Slot_1"));
                    } else if (configMap.get("DefaultServer").toString().equals("new_server")) {
                        openServer((Integer) configMap.get("Server_Slot_2"));
                    } else if (configMap.get("DefaultServer").toString().equals("fb_server")) {
                        openServer((Integer) configMap.get("Server_Slot_3"));
                    } else if (configMap.get("DefaultServer").toString().equals("bilu_server")) {
                        openServer((Integer) configMap.get("Server_Slot_4"));
                    }
                }
            }
        }
    }

    /**
     * Slots 0 to 8 each select one main activity; any other value selects none.
     */
    private void openServer(int serverSlot) {
        Intent intent = null;
        if (serverSlot == 0) {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        } else if (serverSlot == 1) {
            intent = new Intent(SplashActivity.this, MainActivityAZServer.class);
        } else if (serverSlot == 2) {
            intent = new Intent(SplashActivity.this, MainActivityBiluServer.class);
        } else if (serverSlot == 3) {
            intent = new Intent(SplashActivity.this, MainActivityM4UServer.class);
        } else if (serverSlot == 4) {
            intent = new Intent(SplashActivity.this, MainActivityGoServer.class);
        } else if (serverSlot == 5) {
            intent = new Intent(SplashActivity.this, MainActivityFreeMovieServer.class);
        } else if (serverSlot == 6) {
            intent = new Intent(SplashActivity.this, MainActivityHDOServer.class);
        } else if (serverSlot == 7) {
            intent = new Intent(SplashActivity.this, MainActivityWatchServer.class);
        } else if (serverSlot == 8) {
            intent = new Intent(SplashActivity.this, MainActivityVexServer.class);
        }

        // The slot is stored on the application before the start, even when no activity matches.
        MyApplication.getInstance().setServerSlot(serverSlot);

        if (intent != null) {
            startActivity(intent);
        }
    }

    final void showNotice(String message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(getString(R.string.notice_title)).content(message);
        // Close is always offered and handled by SplashNoticeDismissListener; NoticeUrl must be
        // non-null, since its toString is compared with the empty string.
        builder.negativeText(getString(R.string.close)).onNegative(new SplashNoticeDismissListener(this));
        // The OK button is only offered when a notice link is configured
        if (!configMap.get("NoticeUrl").toString().equals("")) {
            builder.positiveText(getString(R.string.ok)).onPositive(new SplashNoticeOpenUrlListener(this));
        }
        builder.show();
    }

    final void showErrorDialog() {
        try {
            // Only the OK button gets a callback, SplashRetryListener; cancel has none.
            new MaterialDialog.Builder(this).title(getString(R.string.error_title))
                    .content(getString(R.string.error_content)).positiveText(getString(R.string.ok)).negativeText(getString(R.string.cancel))
                    .onPositive(new SplashRetryListener(this)).show();
        } catch (Exception ex) {
            // Any failure while building or showing the dialog falls back to a long toast with the
            // same error text.
            Toast.makeText(this, getString(R.string.error_content), Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }

    /**
     * Initialized during construction, before onCreate runs, so loadConfig never passes a null
     * listener.
     */
    protected wiki.api.client.request.core.WikiResponseListener loadListener = new SplashConfigHandler(this);
}
