/*
 * Drives the app's screens under Robolectric against a local site server and checks that
 * favourites and queued downloads persist and reopen the right pages. The static helpers launch
 * the splash, turn each intent an activity started into a real activity, select drawer items by
 * reflection and tap views by id. StartApp.settle runs after each step so that posted looper work
 * finishes before the assertions. Every activity built by follow or open is recorded in screens,
 * and down destroys them and stops the server after each test. Some tests also run their own
 * throwaway HttpServer for page bodies, while media URLs still point at the shared server.
 */
package com.telratix.pokemongui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.MobileAds;
import com.mikepenz.materialdrawer.Drawer;
import com.storysoftstudio.freehdmovies.R;
import com.sun.net.httpserver.HttpServer;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.UI.Activity.BackupMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.BiluMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.FreeMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.MainActivityBackupServer;
import com.telratix.pokemongui.UI.Activity.MainActivityOtherServer;
import com.telratix.pokemongui.UI.Activity.MovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.PlayListYoutubeActivity;
import com.telratix.pokemongui.UI.Activity.PlayYoutubeActivity;
import com.telratix.pokemongui.UI.Activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites and downloads from the screens the user is on, with the site
 * stand-in serving the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesDownloadsTest {
    /**
     * Set by up before each test and stopped by down. backUpMoviePage and queued build media URLs
     * from its base.
     */
    public static SiteServer server;
    /** The controller of the activity follow started last. */
    public static ActivityController<? extends Activity> started;
    /**
     * Holds the controllers built by follow or open so down can end them. Pages built by detail
     * are not added here, so tests that need them gone destroy them themselves.
     */
    static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @Before
    public void startSite() throws Exception {
        up();
    }

    @After
    public void stopSite() {
        down();
    }

    public static void up() throws Exception {
        server = StartApp.startSite();
    }

    public static void down() {
        // Ends the screens a test left open: their receivers live in process-wide registries.
        for (ActivityController<? extends Activity> screen : screens) {
            screen.pause().stop().destroy();
        }
        // Cleared so the next test does not destroy these controllers a second time.
        screens.clear();
        server.stop();
    }

    /** Launches the app as the launcher does and returns the server screen the splash opens. */
    public static Activity launch(String overrides) throws Exception {
        // overrides is a comma list of key=value pairs written into the server config before the
        // splash starts. Entries without "=" are skipped, so an empty string changes nothing.
        for (String pair : overrides.split(",")) {
            if (pair.contains("=")) {
                // The limit of 2 keeps any further "=" inside the value.
                String[] kv = pair.split("=", 2);
                // Values made only of digits, with an optional minus sign, become Integers; all
                // others stay Strings. For "ForceServer=yt_server,Server_Slot_1=0" the first value
                // is the String "yt_server" and the second is Integer 0.
                SiteServer.setConfig(kv[0], kv[1].matches("-?\\d+") ? (Object) Integer.valueOf(kv[1]) : kv[1]);
            }
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the splash through create, start and resume. settle then drains the work it
        // posted, which is when the splash starts the next screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        StartApp.settle();
        // The splash itself is not recorded in screens; only the screen it starts is.
        return follow(splash);
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        // Consumes the most recent intent the activity passed to startActivity. Robolectric does
        // not launch that intent, so it is built here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // The class comes from the intent's component name, and the same intent is handed on, so
        // the new screen sees the extras its sender set.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        StartApp.settle();
        // Tests can keep this controller to drive the main screen's lifecycle later, as the movie
        // favourite test does with pause and resume.
        started = c;
        screens.add(c);
        return c.get();
    }

    /** Opens a server screen that no splash slot reaches, as its own launcher would. */
    public static Activity open(Class<? extends Activity> type) throws Exception {
        // Built with Robolectric's default intent, so the screen receives no extras.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type).setup();
        StartApp.settle();
        screens.add(c);
        return c.get();
    }

    /** Selects a drawer item as a tap on it does. */
    public static void select(Activity main, long id) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so the activity must declare
        // drawer directly rather than inherit it.
        Field field = main.getClass().getDeclaredField("drawer");
        field.setAccessible(true);
        ((Drawer) field.get(main)).setSelection(id, true);
        StartApp.settle();
    }

    /** Every shown view with the id under root, in layout order. */
    public static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        // A hidden or gone view prunes its whole subtree, so a visible child of a hidden parent is
        // never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        // Parents are added before their children, and children in index order, which gives the
        // depth-first layout order that first and the index-based lookups rely on.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    public static View first(Activity activity, int id) {
        List<View> found = all(activity.getWindow().getDecorView(), id);
        // Fails with the id's resource entry name when no shown view has that id.
        assertFalse("no view " + activity.getResources().getResourceEntryName(id), found.isEmpty());
        return found.get(0);
    }

    public static void tap(Activity activity, int id) throws Exception {
        // performClick runs the view's listener, and settle lets any work it posted finish.
        first(activity, id).performClick();
        StartApp.settle();
    }

    public static String screen(Activity activity) {
        return StartApp.describe(activity);
    }

    /** Pages the test makes, served from this machine: path to body. */
    public static HttpServer pages(Map<String, String> bodies) throws Exception {
        // Port 0 lets the system choose a free port, which base reads back; backlog 0 uses the
        // system default.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            // Bodies are looked up by path only, and the map is read on each request, so pages
            // added after start (as backUpMoviePage does) are still served.
            String body = bodies.get(exchange.getRequestURI().getPath());
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            // Unknown paths answer 404 with a short text body. The length sent is the UTF-8 byte
            // count, not the character count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        pages.start();
        return pages;
    }

    public static String base(HttpServer pages) {
        return "http://127.0.0.1:" + pages.getAddress().getPort();
    }

    /**
     * Shared card for the list row. The reopen checks compare the "model" extra with it through
     * assertEquals.
     */
    static final Movie3 IRONVALE = new Movie3("/img/9001.png", "http://movies.test/freemovie/film/ironvale.html", "ironvale", "Ironvale", "HD", "7.1");

    /** A movie page opened as its list opens it: the parsed page and the tapped card. */
    static <T extends Activity> ActivityController<T> detail(Class<T> type, Movie2 movie, Movie3 card) {
        // Puts the parsed page under "movie", the card under "model" and an empty "html", then
        // runs setup. The controller is not added to screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("movie", movie).putExtra("model", card).putExtra("html", "");
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void heartOnANewsFeedRowAddsThenRemovesTheVideo() throws Exception {
        // These overrides make the splash open the video feed, and its first row's heart is the
        // one tapped.
        Activity main = launch("ForceServer=yt_server,Server_Slot_1=0");
        View heart = first(main, R.id.img_favorite);
        heart.performClick();
        // The heart's tag holds its state, "red" when the video is a favourite and "grey" when
        // not, so the second click must undo the first.
        assertEquals("red", heart.getTag());
        assertEquals(1, FavoriteManager.getInstance().getFavoriteVideos(main).size());
        heart.performClick();
        assertEquals("grey", heart.getTag());
        assertEquals(0, FavoriteManager.getInstance().getFavoriteVideos(main).size());
    }

    @Test
    public void favouriteVideoAndPlaylistShowInTheirTabsAndReopen() throws Exception {
        Activity main = launch("ForceServer=yt_server,Server_Slot_1=0");
        // The title is read before tapping, so the favourites tab can be searched for it later.
        String video = ((TextView) first(main, R.id.tv_title)).getText().toString();
        tap(main, R.id.img_favorite);
        select(main, 1);
        String playlist = ((TextView) first(main, R.id.tv_title)).getText().toString();
        tap(main, R.id.img_favorite);
        // Favourites open on the video tab; ctv_play_list later switches to the playlist tab.
        select(main, 3);
        assertTrue(screen(main), screen(main).contains(video));
        tap(main, R.id.ic_action_video);
        // Consumes the intent the favourite row started, so the later check sees only the playlist
        // row's intent.
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayYoutubeActivity.class.getName(), play.getComponent().getClassName());
        tap(main, R.id.ctv_play_list);
        assertTrue(screen(main), screen(main).contains(playlist));
        tap(main, R.id.ic_action_video);
        assertEquals(PlayListYoutubeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartOnThePlaylistPlayerListsItsVideoInFavourites() throws Exception {
        Activity main = launch("ForceServer=yt_server,Server_Slot_1=0");
        select(main, 1);
        tap(main, R.id.ic_action_video);
        // Opens the player that the playlist row started.
        Activity player = follow(main);
        // The heart on the player writes to the same favourites store that main's favourites list
        // reads.
        tap(player, R.id.img_favorite);
        select(main, 3);
        assertTrue(screen(main), screen(main).contains("Ironvale Full Movie"));
    }

    @Test
    public void j22j23MovieFavouriteShowsAfterComingBackReopensAndGoesWhenRemoved() throws Exception {
        Activity main = launch("");
        // Saved now because started only changes inside follow; the later pause and resume on it
        // make main show the removal.
        ActivityController<? extends Activity> mainScreen = started;
        // The five-argument Movie2 stands for the parsed page, and IRONVALE for the card a list
        // row would pass.
        ActivityController<FreeMovieDetailActivity> page = detail(FreeMovieDetailActivity.class,
                new Movie2("/img/9001.png", IRONVALE.getLink(), "Ironvale", "", "A mining town."), IRONVALE);
        StartApp.settle();
        tap(page.get(), R.id.img_favorite);
        // Destroying the page before switching tabs matches the user going back to main.
        page.pause().stop().destroy();
        select(main, 3);
        assertTrue(screen(main), screen(main).contains("Ironvale"));
        ((View) first(main, R.id.tv_title).getParent()).performClick();
        StartApp.settle();
        Activity reopened = follow(main);
        // The reopened page must get back the same card, so the favourite store keeps the whole
        // card, not just its link.
        assertEquals(IRONVALE, reopened.getIntent().getSerializableExtra("model"));
        View heart = first(reopened, R.id.img_favorite);
        assertEquals("red", heart.getTag());
        heart.performClick();
        // The check below relies on main refreshing its favourites when it resumes. Without this
        // pause and resume the removed movie would still show.
        mainScreen.pause().resume();
        StartApp.settle();
        assertFalse(screen(main), screen(main).contains("Ironvale"));
    }

    static final Movie3 SALT_MARSH = new Movie3("/img/9002.png", "http://movies.test/phimmoi/phim/salt-marsh/", "salt-marsh", "The Salt Marsh", "HD", "6.8");

    @Test
    public void backUpFavouriteListsOnTheBackUpScreenOnlyAndReopens() throws Exception {
        Activity main = launch("");
        ActivityController<BackupMovieDetailActivity> page = detail(BackupMovieDetailActivity.class,
                new Movie2("/img/9002.png", SALT_MARSH.getLink(), "The Salt Marsh", "", "A marsh."), SALT_MARSH);
        StartApp.settle();
        tap(page.get(), R.id.img_favorite);
        page.pause().stop().destroy();
        select(main, 3);
        // Back-up favourites are kept apart from the main server's list, so main must not show
        // this movie.
        assertFalse(screen(main), screen(main).contains("The Salt Marsh"));
        Activity backup = open(MainActivityBackupServer.class);
        select(backup, 3);
        assertTrue(screen(backup), screen(backup).contains("The Salt Marsh"));
        ((View) first(backup, R.id.tv_title).getParent()).performClick();
        StartApp.settle();
        // Only the intent is inspected here; the back-up page is not built a second time.
        Intent reopen = shadowOf(backup).getNextStartedActivity();
        assertEquals(BackupMovieDetailActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(SALT_MARSH, reopen.getSerializableExtra("model"));
    }

    @Test
    public void otherServerFavouriteListsAndReopensItsMoviePage() throws Exception {
        // launch runs only for the startup work it does; the screen it returns is not used.
        launch("");
        Activity other = open(MainActivityOtherServer.class);
        ActivityController<MovieDetailActivity> page = detail(MovieDetailActivity.class,
                new Movie2("/img/9001.png", IRONVALE.getLink(), "Ironvale", "", "Mara Quill", "Dev Okafor", "Action", "2018-03-01"), IRONVALE);
        StartApp.settle();
        tap(page.get(), R.id.img_favorite);
        page.pause().stop().destroy();
        select(other, 3);
        assertTrue(screen(other), screen(other).contains("Ironvale"));
        ((View) first(other, R.id.tv_title).getParent()).performClick();
        StartApp.settle();
        Intent reopen = shadowOf(other).getNextStartedActivity();
        assertEquals(MovieDetailActivity.class.getName(), reopen.getComponent().getClassName());
        assertEquals(IRONVALE, reopen.getSerializableExtra("model"));
    }

    /** A back-up movie page whose player script names one 720p file of the site stand-in. */
    static ActivityController<BackupMovieDetailActivity> backUpMoviePage(Map<String, String> bodies, HttpServer site) {
        // The page loads its player script from the test's own server, while the script's media
        // URL points at the shared server, so the chosen file resolves to something that is
        // actually served.
        bodies.put("/phim/9001/", "<html><body><script>var film = 9001;</script><script src=\"" + base(site)
                + "/player/9001.js\"></script></body></html>");
        // medias is JSON inside a single-quoted JavaScript string, with one 720p entry and
        // episodeId 1.
        bodies.put("/player/9001.js", "var player = '{\"medias\":[{\"resolution\":\"720p\",\"url\":\""
                + server.base() + "/media/9001.mp4\"}],\"episodeId\":1}';");
        return detail(BackupMovieDetailActivity.class,
                new Movie2("/img/9001.png", base(site) + "/phim/9001/", "Ironvale", "", "A mining town."), IRONVALE);
    }

    /** Picks the first quality of the open quality dialog and presses Choose. */
    static void chooseFirstQuality() throws Exception {
        // The quality dialog is the latest dialog Robolectric recorded. Index 0 is the only 720p
        // entry that backUpMoviePage serves.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.setSelectedIndex(0);
        // The positive button's callback writes the queue entry, and settle lets it finish.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StartApp.settle();
    }

    @Test
    public void downloadOnAMoviePageQueuesTheFileAfterARewardedAd() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        HttpServer site = pages(bodies);
        try {
            // A cost of 1 lets a 3-coin reward cover the download when the ad closes.
            launch("Admob_Reward_Other_Server_Number=1");
            BackupMovieDetailActivity page = backUpMoviePage(bodies, site).get();
            StartApp.settle();
            tap(page, R.id.btn_download);
            // Null rather than an empty list, because nothing has been queued yet.
            assertNull(AppPreferences.getDownloadVideos(page));
            MobileAds.rewardForTest(page, "coins", 3);
            StartApp.settle();
            chooseFirstQuality();
            List<DownloadItem> queued = AppPreferences.getDownloadVideos(page);
            assertEquals(1, queued.size());
            assertEquals("Ironvale", queued.get(0).getName());
            assertEquals(server.base() + "/media/9001.mp4", queued.get(0).getUrl());
            // 3 coins rewarded minus the cost of 1 leaves 2 in the stored balance.
            assertEquals(2, AppPreferences.getRewardedVideo(page));
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void rewardBelowOrAtTheCostQueuesNothingUntilTheBalanceCoversIt() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        HttpServer site = pages(bodies);
        try {
            // Cost 2 against a reward of exactly 2, so the balance equals the cost but does not
            // exceed it.
            launch("Admob_Reward_Other_Server_Number=2");
            BackupMovieDetailActivity page = backUpMoviePage(bodies, site).get();
            StartApp.settle();
            tap(page, R.id.btn_download);
            MobileAds.rewardForTest(page, "coins", 2);
            StartApp.settle();
            // the balance must pass the cost when the ad closes; it is kept for the next tap
            assertEquals(2, AppPreferences.getRewardedVideo(page));
            assertNull(AppPreferences.getDownloadVideos(page));
            tap(page, R.id.btn_download);
            chooseFirstQuality();
            // The second tap spends the stored 2 against the cost of 2, leaving 0, without another
            // ad.
            assertEquals(0, AppPreferences.getRewardedVideo(page));
            assertEquals(1, AppPreferences.getDownloadVideos(page).size());
        } finally {
            site.stop(0);
        }
    }

    @Test
    public void episodeDialogDownloadGoesThroughTheRewardAndWatchDoesNot() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        HttpServer site = pages(bodies);
        try {
            // The series page lists one episode, and its row opens a Watch or Download dialog.
            bodies.put("/phim/9003/", "<html><body><ul class=\"list-episode\"><li><a href=\"/xem/9003-1/\">Episode 1</a></li></ul></body></html>");
            launch("Admob_Reward_Other_Server_Number=1");
            // A starting balance of 2 is above the cost of 1, so Download can pay without showing
            // an ad.
            AppPreferences.setRewardedVideo(RuntimeEnvironment.getApplication(), 2);
            BiluMovieDetailActivity page = detail(BiluMovieDetailActivity.class,
                    new Movie2("/img/9003.png", base(site) + "/phim/9003/", "Paper Kingdom", "", "A series."), IRONVALE).get();
            StartApp.settle();
            // Watch (the negative button) runs first, so the balance is still 2 when Download (the
            // positive button) brings it to 1.
            for (DialogAction button : new DialogAction[]{DialogAction.NEGATIVE, DialogAction.POSITIVE}) {
                ((View) first(page, R.id.tv_title).getParent()).performClick();
                StartApp.settle();
                MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
                assertEquals(button == DialogAction.POSITIVE ? "Download" : "Watch", dialog.getActionButton(button).getText().toString());
                dialog.getActionButton(button).performClick();
                StartApp.settle();
                // Watch plays for free; Download spends the reward cost
                assertEquals(button == DialogAction.POSITIVE ? 1 : 2, AppPreferences.getRewardedVideo(page));
            }
        } finally {
            site.stop(0);
        }
    }

    /** Idles the main looper until the text shows on screen (downloads run on their own thread). */
    static void waitFor(Activity activity, String text) throws Exception {
        // Allows 10 seconds of wall-clock time; the assertion after the loop fails with the
        // current screen text if the text never appears.
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs settle so that updates the download thread posts reach the views.
        while (!screen(activity).contains(text) && System.currentTimeMillis() < end) {
            StartApp.settle();
        }
        assertTrue(screen(activity), screen(activity).contains(text));
    }

    static DownloadItem queued(String id, int status) {
        // Points at the shared server's media file, so starting the download writes real bytes.
        // The id tells rows apart.
        DownloadItem item = new DownloadItem(id, "Ironvale", server.base() + "/img/9001.png", server.base() + "/media/9001.mp4");
        item.setStatus(status);
        // Stored straight into preferences before launch, so the downloads list finds the item
        // when it opens.
        AppPreferences.addDownloadVideo(RuntimeEnvironment.getApplication(), item);
        return item;
    }

    static File file(DownloadItem item) {
        // Expected output path: the external storage root, then Download/, then the item's file
        // name with ".mp4".
        return new File(Environment.getExternalStorageDirectory(), "Download/" + item.getFileName() + ".mp4");
    }

    @Test
    public void j27j28DownloadStartsFromItsRowAndTheRowFollowsItToTheEnd() throws Exception {
        DownloadItem item = queued("0", DownloadItem.STATUS_NOT_DOWNLOAD);
        Activity main = launch("");
        select(main, 13);
        assertTrue(screen(main), screen(main).contains("Ironvale / Not downloaded / Download"));
        tap(main, R.id.btnDownload);
        waitFor(main, "Complete / Play");
        // The bar reaches 100 once the file is complete.
        assertEquals(100, ((ProgressBar) first(main, R.id.progressBar)).getProgress());
        long size = file(item).length();
        assertTrue(size > 0);
        // Done and total bytes are equal once finished; a 5000-byte file shows "5000B/5000B".
        assertTrue(screen(main), screen(main).contains(size + "B/" + size + "B"));
        assertEquals(DownloadItem.STATUS_VIDEO_COMPLETE, AppPreferences.getDownloadVideos(main).get(0).getStatus());
    }

    @Test
    public void rowLeftDownloadingByAnEarlierRunRestartsByItsTag() throws Exception {
        // The completed row at index 0 puts the downloading row second, so its button is second in
        // layout order.
        queued("0", DownloadItem.STATUS_VIDEO_COMPLETE);
        DownloadItem item = queued("1", DownloadItem.STATUS_DOWNLOADING);
        Activity main = launch("");
        select(main, 13);
        // first would hit the completed row's button, so the second shown btnDownload is clicked
        // instead.
        all(main.getWindow().getDecorView(), R.id.btnDownload).get(1).performClick();
        waitFor(main, "B / Complete / Play");
        assertTrue(file(item).length() > 0);
    }

    @Test
    public void deleteCancelsEveryDownloadAndEmptiesTheList() throws Exception {
        queued("0", DownloadItem.STATUS_NOT_DOWNLOAD);
        queued("1", DownloadItem.STATUS_PAUSED);
        Activity main = launch("");
        select(main, 13);
        // Starts the first row so that delete must also cancel a running download, not only clear
        // idle rows.
        tap(main, R.id.btnDownload);
        tap(main, R.id.btn_delete);
        assertFalse(screen(main), screen(main).contains("Ironvale"));
        assertEquals(0, AppPreferences.getDownloadVideos(main).size());
    }

    @Test
    public void finishedDownloadOpensInAVideoPlayer() throws Exception {
        DownloadItem item = queued("0", DownloadItem.STATUS_VIDEO_COMPLETE);
        Activity main = launch("");
        select(main, 13);
        tap(main, R.id.btnDownload);
        // A completed row's button opens the file with a VIEW intent instead of downloading it
        // again.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("video/mp4", open.getType());
        // The data's text is the bare absolute path, with no scheme in front of it.
        assertEquals(file(item).getAbsolutePath(), open.getData().toString());
    }
}
