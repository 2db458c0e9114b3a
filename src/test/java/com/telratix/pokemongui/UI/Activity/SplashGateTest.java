/*
 * Runs the splash through StartApp.launch with comma-separated config overrides and checks the
 * screen descriptions it returns; the last entry names the screen reached. The tests cover the
 * order of choice among forced, stored and default servers, the force-update, store and notice
 * gates, retry after a failed config load, and the exit question on a server screen.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash loads the config, runs its gates and opens the server screen it chooses. */
@RunWith(RobolectricTestRunner.class)
public class SplashGateTest {

    /**
     * Gives the final screen of a launch. An empty list throws IndexOutOfBoundsException.
     */
    private static String last(List<String> screens) {
        return screens.get(screens.size() - 1);
    }

    @Test
    public void configChoosesTheServerScreen() throws Exception {
        // default: the first start stores ForceUpgradeServer (new_server), slot 2 of the config
        assertTrue(last(StartApp.launch("Server_Slot_2=7")).startsWith("== MainActivityWatchServer"));
    }

    @Test
    public void forcedYouTubeServerHoldsForTheFirstStarts() throws Exception {
        // A start count below NumberForceYTServer keeps the plain MainActivity, whatever the slots
        // say.
        assertTrue(last(StartApp.launch("ForceYTServer=true,NumberForceYTServer=2")).startsWith("== MainActivity |"));
        // the start count (1 here) has reached the number: the normal choice applies again
        assertTrue(last(StartApp.launch("ForceYTServer=true,NumberForceYTServer=1,Server_Slot_2=8")).startsWith("== MainActivityVexServer"));
    }

    @Test
    public void forceServerThenStoredServerThenDefault() throws Exception {
        // The forced name fb_server reads slot 3, whose value 7 opens MainActivityWatchServer,
        // just as Server_Slot_2=7 does in the default case.
        assertTrue(last(StartApp.launch("ForceServer=fb_server,Server_Slot_3=7")).startsWith("== MainActivityWatchServer"));
        // an unchanged app version keeps the stored server
        AppPreferences.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("app_version_name", "1.0").commit();
        // commit writes synchronously, so both stored values are in place before the next launch.
        // The name bilu_server then reads slot 4, and its value 8 opens MainActivityVexServer.
        AppPreferences.setServerConfig(RuntimeEnvironment.getApplication(), "bilu_server");
        assertTrue(last(StartApp.launch("Server_Slot_4=8")).startsWith("== MainActivityVexServer"));
        // no stored name of the four: DefaultServer
        AppPreferences.setServerConfig(RuntimeEnvironment.getApplication(), "");
        // DefaultServer=fb_server reads slot 3 again, and the value 5 there opens
        // MainActivityFreeMovieServer.
        assertTrue(last(StartApp.launch("DefaultServer=fb_server,Server_Slot_3=5")).startsWith("== MainActivityFreeMovieServer"));
    }

    @Test
    public void forcedUpgradeAndForcedStoreOpenTheStoreAndGoNoFurther() throws Exception {
        // With isForceUpdateVersion set, the launch ends at one screen, which opens the store page
        // for this package.
        List<String> screens = StartApp.launch("isForceUpdateVersion=9.0.0");
        assertEquals(1, screens.size());
        assertTrue(screens.get(0).contains("opens: market://details?id=com.storysoftstudio.freehdmovies"));

        // isForceOpenStore opens NoticeUrl instead and shows NoticeText as a toast.
        screens = StartApp.launch("isForceOpenStore=true,NoticeUrl=http://127.0.0.1/notice,NoticeText=Moved");
        assertTrue(screens.get(0).contains("opens: http://127.0.0.1/notice"));
        assertEquals("Moved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedNoticeEndsTheSplashAndNumberedNoticeShowsOnce() throws Exception {
        List<String> screens = StartApp.launch("isForceNotice=true,NoticeText=Closed today");
        assertEquals(1, screens.size());
        assertTrue(screens.get(0).contains("dialog: ") && screens.get(0).contains("Closed today"));
        // The notice dialog's negative button closes the splash rather than moving on.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        Activity splash = StartApp.current;
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        StartApp.settle();
        assertTrue(splash.isFinishing());

        // With EnableNoticeByNumber on, notice 4 is shown and its number is stored in the
        // preferences.
        screens = StartApp.launch("NoticeNumber=4,EnableNoticeByNumber=1,NoticeText=News,Server_Slot_2=7");
        assertTrue(screens.get(0).contains("News"));
        assertEquals(4, AppPreferences.getNoticeNumber(RuntimeEnvironment.getApplication()));
        // the same number again: straight to the server screen
        assertTrue(last(StartApp.launch("NoticeNumber=4,EnableNoticeByNumber=1,Server_Slot_2=7")).startsWith("== MainActivityWatchServer"));
    }

    @Test
    public void unreachableConfigShowsTheErrorDialogAndRetryLoadsIt() throws Exception {
        // Points the config URL at an address where nothing answers, so the splash shows its error
        // dialog and starts no screen.
        MyApplication.getInstance().getMetaData().put("ConfigUrl", "http://127.0.0.1:9/config");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        StartApp.settle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // A separate server is started only now, to serve the config for the retry. The finally
        // block stops it even if an assertion fails.
        SiteServer server = SiteServer.start(0);
        try {
            MyApplication.getInstance().getMetaData().put("ConfigUrl", server.base() + "/config");
            // The positive button retries the load with the swapped URL, and a MainActivity screen
            // is then started.
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            StartApp.settle();
            assertTrue(shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName().contains("MainActivity"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void backOnAServerScreenAsksToExit() throws Exception {
        // Runs the splash once with slot 2 set to 5, the value that leads to
        // MainActivityFreeMovieServer, before building that screen directly.
        StartApp.launch("Server_Slot_2=5");
        ActivityController<MainActivityFreeMovieServer> screen = Robolectric.buildActivity(MainActivityFreeMovieServer.class).setup();
        screen.get().onBackPressed();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.get().getString(com.storysoftstudio.freehdmovies.R.string.exit_title), dialog.getContentView().getText().toString());
        // The exit dialog's neutral button finishes the screen.
        dialog.getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(screen.get().isFinishing());
    }
}
