/*
 * Drives the Backup, Meli and Other server screens end to end under Robolectric, against a local
 * SiteServer. Before each test, the app is pointed at that server, and its /config is fetched and
 * parsed into a ConfigModel. A test may call config again with overrides to change keys first.
 * Screens are opened with open or follow and acted on through tap, click, drawer, choose and
 * onQueryTextSubmit, each followed by StartApp.settle. They are read back through rows, info,
 * dialogItems and played, and expected player links are built from the server's base URL through
 * media.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mikepenz.materialdrawer.Drawer;
import com.storysoftstudio.freehdmovies.R;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Model.ConfigModel;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.StartApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import standin.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Backup (PhimMoi), Meli and Other servers, which no slot opens: each screen started by
 * an intent naming it, with the config loaded from the site stand-in, then browsed, searched, opened
 * and watched as the user does. Grouped per server: the job tests first, then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrphanServersTest {
    /**
     * Shared by every test of the class and created on the first setup only. It is never stopped
     * here, so later tests reuse the same base URL.
     */
    private static SiteServer server;

    @Before
    public void up() throws Exception {
        if (server == null) {
            // Own port: other runs may hold the manifest's 8765; the decode URL follows it.
            server = SiteServer.start(0);
        }
        // Re-pointing and re-parsing happen on every test, not just the first, so each test starts
        // from the config the server serves at that moment.
        StartApp.pointAppAt(server);
        config();
    }

    /** Overrides config keys (key, value, ...) and loads the served config as the splash does. */
    static void config(Object... overrides) throws Exception {
        // Reads the varargs as key/value pairs. The loop stops when a pair is incomplete, so a
        // trailing key without a value, as in ("a", 1, "b"), sets only a.
        for (int i = 0; i + 1 < overrides.length; i += 2) {
            SiteServer.setConfig((String) overrides[i], overrides[i + 1]);
        }
        // Fetches the served /config over HTTP and parses the whole body as one UTF-8 JSON object.
        // The try-with-resources closes the stream even if parsing throws.
        try (InputStream in = new URL(server.base() + "/config").openStream()) {
            new ConfigModel().parse(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    /**
     * Runs the activity through the full setup lifecycle (create, start, resume, visible) and
     * settles before returning, so callers read the screen only after settling.
     */
    static <T extends Activity> T open(Class<T> type) throws Exception {
        T a = Robolectric.buildActivity(type).setup().get();
        StartApp.settle();
        return a;
    }

    /** The screen the activity started last, brought up. */
    static Activity follow(Activity from) throws Exception {
        // Robolectric's getNextStartedActivity consumes the intent it returns, so each started
        // screen can be followed once. With none started it returns null, and the next line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Builds the target class named by the intent's component and hands it that same intent,
        // so the extras reach the new screen as they would on a device.
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        StartApp.settle();
        return a;
    }

    /**
     * Collects the text of a view tree depth-first, concatenating every TextView with no
     * separator. A view that is neither a TextView nor a ViewGroup adds an empty string.
     */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Opens a drawer group by its row text, as the user taps it, then picks the entry with that id. */
    static void drawer(Activity a, Drawer drawer, int group, long id) throws Exception {
        // The drawer's own RecyclerView. Only rows already laid out as its children are compared
        // below.
        RecyclerView rows = a.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Every row whose joined text equals the group's string is clicked, which opens that
            // group so the entry with the given id can then be selected.
            if (text(rows.getChildAt(i)).equals(a.getString(group))) {
                rows.getChildAt(i).performClick();
            }
        }
        StartApp.settle();
        // Passing true fires the drawer's item-click listener, so the activity reacts as it would
        // to a tap, and settling afterwards lets the new list load.
        drawer.setSelection(id, true);
        StartApp.settle();
    }

    static List<String> rows(Activity a) {
        // The lists compared in the tests are the texts of this recycler_view's rows, in order, as
        // StartApp.rows returns them.
        return StartApp.rows(a.findViewById(R.id.recycler_view));
    }

    static void tap(Activity a, int index) throws Exception {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The index is a child position among the rows laid out on screen. For example, tap(main,
        // 3) on the Backup list opens Night Shift, the fourth row.
        list.getChildAt(index).performClick();
        StartApp.settle();
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        StartApp.settle();
    }

    /** Picks an item of the open dialog (index -1: none) and presses a button. */
    static void choose(int index, DialogAction button) throws Exception {
        // Works on whichever dialog was shown last, so it must follow the action that opened the
        // dialog. With none shown, the cast or the calls fail.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // An index of -1 skips the list, for dialogs answered by a button alone, such as the
        // download-or-watch question.
        if (index >= 0) {
            d.getRecyclerView().getChildAt(index).performClick();
        }
        d.getActionButton(button).performClick();
        StartApp.settle();
    }

    static List<String> dialogItems() {
        return StartApp.rows(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView());
    }

    /** The URL the full-screen player was started with on this screen, or null. */
    static String played(Activity a) {
        // Looks for the full-screen player by its id inside the content view only. A null here
        // means no video was started on that screen.
        JCVideoPlayer p = ((ViewGroup) a.findViewById(android.R.id.content)).findViewById(JCVideoPlayer.FULLSCREEN_ID);
        return p == null ? null : p.url;
    }

    static String media(String file) {
        // For example, media("9001.mp4?q=720") gives the server base followed by
        // /media/9001.mp4?q=720, the form that played URLs are compared with.
        return server.base() + "/media/" + file;
    }

    static String info(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_info)).getText().toString();
    }

    // ---- Backup (PhimMoi) ------------------------------------------------------------------

    @Test
    public void backupBrowsesListsPageByPageAndByDrawer() throws Exception {
        MainActivityBackupServer main = open(MainActivityBackupServer.class);
        assertEquals("US Movies", main.toolbarTitle.getText().toString());
        // The four first-page rows carry the year in parentheses. The load-more below adds one,
        // giving five.
        assertEquals(List.of("Ironvale (2018)", "The Salt Marsh (2018)", "Paper Kingdom (2018)", "Night Shift (2018)"), rows(main));
        ((MaterialRefreshLayout) main.findViewById(R.id.refresh)).autoRefreshLoadMore();
        StartApp.settle();
        // Counted through the adapter, which holds every loaded item whether or not it is laid out
        // as a child.
        assertEquals(5, ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Opens the genre group and picks entry 110. The toolbar title and the list then follow
        // that entry.
        drawer(main, main.drawer, R.string.filter_by_genre, 110L);
        assertEquals("Adventure", main.toolbarTitle.getText().toString());
        assertEquals(List.of("Last Orbit (2017)"), rows(main));
    }

    @Test
    public void backupSearchListsMatchingTitles() throws Exception {
        MainActivityBackupServer main = open(MainActivityBackupServer.class);
        main.onQueryTextSubmit("salt marsh");
        StartApp.settle();
        assertEquals(List.of("The Salt Marsh (2018)"), rows(main));
    }

    @Test
    public void backupOpensAPageWithEpisodesAndKeepsItAsFavourite() throws Exception {
        MainActivityBackupServer main = open(MainActivityBackupServer.class);
        // Row 3 is Night Shift (2018). Its detail info begins with the title and year joined
        // without a space.
        tap(main, 3);
        Activity detail = follow(main);
        assertTrue(info(detail), info(detail).startsWith("Night Shift(2018)\n"));
        assertTrue(info(detail), info(detail).contains("\nDirector: Colm Varga") && info(detail).contains("\nGenre: Horror, Thriller"));
        // This page lists a single row, Full, rather than numbered episodes.
        assertEquals(List.of("Full"), rows(detail));

        // The favourite icon reports its state through the view tag, which is red once the title
        // is kept.
        click(detail, R.id.img_favorite);
        assertEquals("red", detail.findViewById(R.id.img_favorite).getTag());
        // Picks drawer entry 3 on the main screen directly. Its list then holds only the title
        // just kept.
        main.drawer.setSelection(3L, true);
        StartApp.settle();
        assertEquals(List.of("Night Shift (2018)"), rows(main));
    }

    @Test
    public void backupWatchDecodesTheEncodedQualityAndPlaysIt() throws Exception {
        MainActivityBackupServer main = open(MainActivityBackupServer.class);
        // Row 0 is Ironvale. Choosing index 1 of the quality dialog picks 720p, so the player gets
        // 9001.mp4 with q=720.
        tap(main, 0);
        Activity detail = follow(main);
        click(detail, R.id.btn_watching);
        assertEquals(List.of("360p", "720p"), dialogItems());
        choose(1, DialogAction.POSITIVE);
        assertEquals(media("9001.mp4?q=720"), played(detail));
    }

    @Test
    public void backupEpisodePlaysItsPlainLinkAndAWrongKeyDecodesNothing() throws Exception {
        MainActivityBackupServer main = open(MainActivityBackupServer.class);
        // The search narrows the list to Last Orbit, whose page lists three episodes.
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tap(main, 0);
        Activity detail = follow(main);
        assertEquals(List.of("Tập 1", "Tập 2", "Tập 3"), rows(detail));
        // Index 1 is the second episode, which is why the played link carries ep=2 beside the
        // q=360 of quality index 0.
        tap(detail, 1);
        choose(-1, DialogAction.NEGATIVE); // "Watch" of the download-or-watch question
        assertEquals(List.of("360p", "720p"), dialogItems()); // medias sent as an object of objects
        choose(0, DialogAction.POSITIVE);
        assertEquals(media("9005.mp4?q=360&ep=2"), played(detail));

        // The decode pass is PhimMoiKey + the episode id: with another key the site refuses and nothing plays.
        MyApplication.getInstance().getConfig().put("PhimMoiKey", "other-key-");
        // The main screen still shows the search result, so row 0 reopens Last Orbit, this time
        // read with the changed key in the app's live config.
        tap(main, 0);
        Activity again = follow(main);
        click(again, R.id.btn_watching);
        choose(1, DialogAction.POSITIVE);
        assertNull(played(again));
    }

    // ---- Meli ------------------------------------------------------------------------------

    @Test
    public void meliBrowsesListsByDrawer() throws Exception {
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        // Meli rows show titles without a year.
        assertEquals(List.of("Ironvale", "The Salt Marsh", "Paper Kingdom", "Night Shift"), rows(main));
        // Entry 8 of the movie-type group leaves only Last Orbit.
        drawer(main, main.drawer, R.string.filter_by_movie_type, 8L);
        assertEquals(List.of("Last Orbit"), rows(main));
    }

    @Test
    public void meliSearchListsMatchingTitles() throws Exception {
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        main.onQueryTextSubmit("paper");
        StartApp.settle();
        assertEquals(List.of("Paper Kingdom"), rows(main));
    }

    @Test
    public void meliOpensMoviePagesAndShowPagesWithEpisodes() throws Exception {
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        tap(main, 0);
        Activity detail = follow(main);
        // The info block joins the title, the release line, the genre, the cast and the synopsis,
        // with a blank line between each.
        assertEquals("Ironvale\n\n2018-03-01 - USA - 112 Min.\n\nGenre: Action - Thriller\n\nCast: Dev Okafor, Lina Brandt\n\n"
                + "Synopsis: A mining town stands against a private army sent to clear it.", info(detail));
        click(detail, R.id.img_favorite);
        assertEquals("red", detail.findViewById(R.id.img_favorite).getTag());

        // Switches the main screen to entry 8 so that row 0 is Last Orbit, whose page lists its
        // episodes as 1 - 1, 1 - 2 and 1 - 3.
        drawer(main, main.drawer, R.string.filter_by_movie_type, 8L);
        tap(main, 0);
        assertEquals(List.of("1 - 1", "1 - 2", "1 - 3"), rows(follow(main)));
    }

    @Test
    public void meliWatchOpensTheOpenloadEmbedOutside() throws Exception {
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        tap(main, 0);
        Activity detail = follow(main);
        // The counter is read before watching, so the check below holds whatever earlier tests
        // left in the preferences.
        int watched = AppPreferences.getShowPopupAtMovieScreen(detail);
        click(detail, R.id.btn_watching);
        // Watch leaves the app here: the started intent is a plain ACTION_VIEW of the embed URL,
        // not a screen of this app.
        Intent out = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://openload.co/embed/9001/", out.getDataString());
        // one preview, one count toward the popup
        assertEquals(watched + 1, AppPreferences.getShowPopupAtMovieScreen(detail));
    }

    @Test
    public void meliRoutesTheSitesOwnPlayerByTheContainKeys() throws Exception {
        // No preferred server: the site's own player, asked for its links, plays in the app.
        config("MeliServerContain", "nowhere", "MeliServerContain_2", "nowhere");
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        // Row 1 is The Salt Marsh, hence 9002 in the played link.
        tap(main, 1);
        Activity detail = follow(main);
        click(detail, R.id.btn_watching);
        assertEquals(List.of("360p", "720p"), dialogItems());
        choose(1, DialogAction.POSITIVE);
        assertEquals(media("9002.mp4?q=720"), played(detail));

        // A link holding MeliDetailContain3 opens in the in-app browser, from Watch as from an episode.
        config("MeliDetailContain3", "/meli/player/");
        // The same main screen is reused, so the new key applies to this second opening of the
        // same row.
        tap(main, 1);
        Activity again = follow(main);
        click(again, R.id.btn_watching);
        Intent browser = shadowOf(again).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The browser gets the player link itself through the ARG_LINK_WEB extra.
        assertEquals(server.base() + "/meli/player/9002", browser.getStringExtra("ARG_LINK_WEB"));
    }

    @Test
    public void meliEpisodeLinksFollowTheSameRouting() throws Exception {
        // Only the first contain key is overridden here, with a value no link holds.
        config("MeliServerContain", "nowhere");
        MainActivityMeliServer main = open(MainActivityMeliServer.class);
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tap(main, 0);
        Activity detail = follow(main);
        // Tapping the second episode opens the quality list directly, with no download-or-watch
        // question. Index 0 then gives q=360, and the link keeps ep=2.
        tap(detail, 1);
        choose(0, DialogAction.POSITIVE);
        assertEquals(media("9005.mp4?q=360&ep=2"), played(detail));
    }

    // ---- Other -----------------------------------------------------------------------------

    @Test
    public void otherBrowsesListsByDrawer() throws Exception {
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        // This server lists the same titles in another order, with Paper Kingdom first.
        assertEquals(List.of("Paper Kingdom (2018)", "Ironvale (2018)", "Night Shift (2018)", "The Salt Marsh (2018)"), rows(main));
        // Entry 102 of the genre group leaves only The Salt Marsh.
        drawer(main, main.drawer, R.string.filter_by_genre, 102L);
        assertEquals(List.of("The Salt Marsh (2018)"), rows(main));
    }

    @Test
    public void otherSearchListsMatchingTitles() throws Exception {
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        main.onQueryTextSubmit("night");
        StartApp.settle();
        assertEquals(List.of("Night Shift (2018)"), rows(main));
    }

    @Test
    public void otherOpensAPageWithItsSubtitledEpisodesOnly() throws Exception {
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tap(main, 0);
        Activity detail = follow(main);
        // After the title comes a line holding one space, then labelled lines for the year,
        // production, director and actors.
        assertEquals("Last Orbit\n \nYear: 2017\nProduction: Hana Moreau Films\nDirector: Hana Moreau\nActor: Felix Gray, Oona Roth", info(detail));
        // Each episode row reads tập N followed by Sub Title.
        assertEquals(List.of("tập 1 Sub Title", "tập 2 Sub Title", "tập 3 Sub Title"), rows(detail));
    }

    @Test
    public void otherWatchFollowsTheScriptToItsSourcesAndPlays() throws Exception {
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        // Row 1 here is Ironvale, so index 0 of the quality list plays 9001 at q=360.
        tap(main, 1);
        Activity detail = follow(main);
        click(detail, R.id.btn_watching);
        assertEquals(List.of("360p", "720p"), dialogItems());
        choose(0, DialogAction.POSITIVE);
        assertEquals(media("9001.mp4?q=360"), played(detail));
    }

    @Test
    public void otherWatchOfAYouTubeSourceOpensTheLightboxWithItsId() throws Exception {
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        // Row 2 is Night Shift. Its Watch starts another screen, which loads the video id into its
        // YouTubePlayerView.
        tap(main, 2);
        Activity detail = follow(main);
        click(detail, R.id.btn_watching);
        Activity lightbox = follow(detail);
        YouTubePlayerView player = (YouTubePlayerView) lightbox.findViewById(R.id.youTubePlayerView);
        assertEquals(List.of("NghtSTrlr06"), player.getVideoIds());
    }

    @Test
    public void otherFbLayoutListsOpensAndPlaysAnEpisode() throws Exception {
        // With isUsingFBServer, the page lists episode rows numbered without the tập prefix.
        config("isUsingFBServer", true);
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        assertEquals(List.of("Last Orbit (2017)"), rows(main));
        tap(main, 0);
        Activity detail = follow(main);
        assertTrue(info(detail), info(detail).startsWith("Last Orbit\n \nYear: 2017\n"));
        assertEquals(List.of("1 Sub Title", "2 Sub Title", "3 Sub Title"), rows(detail));
        // Index 2 is the third episode. Watch, then quality index 1, gives q=720 and ep=3.
        tap(detail, 2);
        choose(-1, DialogAction.NEGATIVE); // "Watch"
        choose(1, DialogAction.POSITIVE);
        assertEquals(media("9005.mp4?q=720&ep=3"), played(detail));
    }

    @Test
    public void otherDriveModeOpensTheDriveFileInTheBrowser() throws Exception {
        // With isUsingDrive, Watch sends the user outside the app. Row 0 here is Paper Kingdom,
        // and the view intent opens its file URL.
        config("isUsingDrive", true);
        MainActivityOtherServer main = open(MainActivityOtherServer.class);
        tap(main, 0);
        Activity detail = follow(main);
        click(detail, R.id.btn_watching);
        Intent out = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://drive.google.com/file/d/drive-9003-1/view", out.getDataString());
    }
}
