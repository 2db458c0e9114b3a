package com.telratix.pokemongui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.telratix.pokemongui.UI.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Http;
import standin.SiteServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Starts the site stand-in on the port the manifest's settings
 * name, launches SplashActivity as the launcher does, follows each activity the app starts and
 * prints each screen it reaches (activity, title, the rows that show, an open dialog).
 * Config keys can be overridden: -Dstart.config=DefaultServer=fb_server,Server_Slot_3=8
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /** The screen the last launch ended on. */
    public static Activity current;

    @Test
    public void start() throws Exception {
        for (String screen : launch(System.getProperty("start.config", ""))) {
            System.out.println(screen);
        }
    }

    /** Runs the app from its launcher activity and returns what each screen showed. */
    public static List<String> launch(String overrides) throws Exception {
        SiteServer server = startSite();
        for (String pair : overrides.split(",")) {
            if (pair.contains("=")) {
                String[] kv = pair.split("=", 2);
                SiteServer.setConfig(kv[0], value(kv[1]));
            }
        }
        List<String> screens = new ArrayList<>();
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
            for (int step = 0; step < 10 && controller != null; step++) {
                settle();
                Activity activity = current = controller.get();
                screens.add(describe(activity));
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null || next.getComponent() == null) {
                    if (next != null) {
                        screens.set(screens.size() - 1, screens.get(screens.size() - 1) + "\n   opens: " + next.getData());
                    }
                    break;
                }
                controller.pause().stop();
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                controller = Robolectric.buildActivity(type, next).setup();
            }
        } finally {
            server.stop();
        }
        return screens;
    }

    /** Starts the site stand-in on a free port and points the app at it. */
    public static SiteServer startSite() throws Exception {
        SiteServer server = SiteServer.start(0);
        pointAppAt(server);
        return server;
    }

    /**
     * Routes the hosts the code writes out to the stand-in, points the settings that ship with the
     * app (which name the stand-in's default port) at its port, and serves the shipped config.
     */
    public static void pointAppAt(SiteServer server) {
        System.setProperty("standin.site", server.base());
        for (String key : new String[]{"ConfigUrl", "DecodeLink"}) {
            String url = MyApplication.getInstance().getMetaData().get(key).toString();
            MyApplication.getInstance().getMetaData().put(key, url.replaceFirst("^http://127\\.0\\.0\\.1:\\d+", server.base()));
        }
        SiteServer.resetConfig();
    }

    private static Object value(String text) {
        if (text.equals("true") || text.equals("false")) {
            return Boolean.valueOf(text);
        }
        return text.matches("-?\\d+") ? (Object) Integer.valueOf(text) : text;
    }

    /** Lets the app's requests come back and its posted work and layout run. */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (Http.pending() > 0 && System.currentTimeMillis() < end);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName());
        TextView title = activity.findViewById(com.storysoftstudio.freehdmovies.R.id.toolbar_title);
        out.append(" | title: ").append(title != null ? title.getText() : activity.getTitle());
        for (String row : rows(activity.getWindow().getDecorView())) {
            out.append("\n   row: ").append(row);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("\n   dialog: ").append(texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    /** The text of each row of every list on screen. */
    public static List<String> rows(View root) {
        List<String> rows = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return rows;
        }
        if (root instanceof RecyclerView || root instanceof AbsListView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                String text = texts(list.getChildAt(i));
                if (!text.isEmpty()) {
                    rows.add(text);
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) root).getChildAt(i)));
            }
        }
        return rows;
    }

    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() > 0 ? " / " : "").append(text);
                }
            }
        }
        return out.toString();
    }
}
