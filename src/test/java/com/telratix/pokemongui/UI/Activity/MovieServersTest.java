/*
 * Runs the four movie catalogues end to end from the launcher, each test against a fresh
 * SiteServer. open forces the new-server path with the slot in Server_Slot_2, launches
 * SplashActivity and returns whatever screen it starts, so every test begins on the slot's main
 * screen. The helpers act as a user would, through drawer rows, list taps, radio buttons and the
 * Quality dialog. Each action is followed by StartApp.settle, so HTTP replies and posted work
 * finish before any check. Results are read as the fullscreen player's URL and title, or as the
 * last started intent. Config keys passed to open steer a link chain into its fallback.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.storysoftstudio.freehdmovies.R;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import standin.SiteServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movie catalogues of slots 5-8 (FreeMovie, HDO, Watch, Vex) from the start: the launcher opens the slot's main
 * screen, the drawer and search list the site stand-in's titles, a tap opens the title and the link chains end in the
 * in-app player, the in-app browser or the outside browser as the config keys decide.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieServersTest {
    private SiteServer server;

    @After
    public void stop() {
        // Overrides are cleared before the server stops, so a key such as OpenAPI_3 set by one
        // test never reaches the next.
        SiteServer.resetConfig();
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the app from the launcher with slot as the movie server (key=value config overrides) and returns its main screen. */
    private Activity open(int slot, Object... config) throws Exception {
        // startSite resets the config through pointAppAt. Every override must therefore be set
        // after it, or it would be wiped.
        server = StartApp.startSite();
        // These two keys pick the main screen the splash opens. Slot 5 gives
        // MainActivityFreeMovieServer, 6 HDO, 7 Watch and 8 Vex.
        SiteServer.setConfig("ForceServer", "new_server");
        SiteServer.setConfig("Server_Slot_2", slot);
        // config is read as key, value pairs, so it must have an even length. For example, open(5,
        // "OpenAPI_1", url) sets one key.
        for (int i = 0; i < config.length; i += 2) {
            SiteServer.setConfig((String) config[i], config[i + 1]);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The splash activity itself is dropped, and the test works with the screen it starts.
        return next(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    /** Builds the activity that from started last, as the system would. */
    private static Activity next(Activity from) throws Exception {
        // Settling first lets the tap or splash actually start its activity before the intent is
        // read. A missing intent fails the test and names the source screen.
        StartApp.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        // The class is loaded from the intent's component and built with that same intent, so its
        // extras reach the new screen.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // A second settle lets the new screen's own loads and layout finish before the test reads
        // it.
        StartApp.settle();
        return activity;
    }

    /** Taps the drawer rows labelled labels in turn, as a user opens a group and picks an entry. */
    private static void menu(Drawer drawer, String... labels) throws Exception {
        RecyclerView rows = drawer.getRecyclerView();
        for (String label : labels) {
            // The drawer list is measured and laid out before each label because opening a group
            // adds rows that exist as children only after a layout pass. The 4000-pixel height
            // keeps every row laid out at once.
            rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 600, 4000);
            tap(rows, label);
        }
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String rows(Activity activity) {
        return String.join(" | ", StartApp.rows(list(activity)));
    }

    /** Taps the row of the list whose text holds text. */
    private static void tap(ViewGroup list, String text) throws Exception {
        // Only the children currently laid out are searched. The first row whose joined text
        // contains the string wins, so "2" hits the row "2" in a list of 1, 2 and 3.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                StartApp.settle();
                return;
            }
        }
        // The failure message lists the visible row texts from StartApp.rows, to show what was
        // there instead.
        throw new AssertionError("no row " + text + " in " + StartApp.rows(list));
    }

    /**
     * Joins the text of every TextView below the view, adding a space after each child of a group.
     * Two links therefore read "Link 1 Link 2 ". Unlike StartApp.texts, hidden views are counted
     * too.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return out.toString();
    }

    /** The URL and title the fullscreen player was started with, or null. */
    private static String played(Activity activity) {
        // The fullscreen player is found by its fixed id under the decor view. objects[0] is
        // compared as the shown title, for example "Ironvale\n2018" on FreeMovie.
        JCVideoPlayer player = activity.getWindow().getDecorView().findViewById(JCVideoPlayer.FULLSCREEN_ID);
        return player == null ? null : player.url + " | " + player.objects[0];
    }

    /** Picks label in the open "Quality" dialog and presses its button. */
    private static void quality(String label) throws Exception {
        // Takes the latest dialog Robolectric has seen. The showing check and the "Quality" title
        // check make sure the expected dialog is the one open.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Quality", dialog.getTitleView().getText().toString());
        // The label is looked up among the dialog's items and selected, and then the positive
        // button is pressed.
        dialog.setSelectedIndex(dialog.getItems().indexOf(label));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StartApp.settle();
    }

    /** The intent the activity started last: the in-app browser's link or the outside browser's address. */
    private static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return Intent.ACTION_VIEW.equals(intent.getAction()) ? "outside " + intent.getDataString()
                : intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("ARG_LINK_WEB");
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        StartApp.settle();
    }

    /**
     * Radio buttons are matched by their exact label, unlike tap, which matches a substring.
     */
    private static void check(RadioGroup group, String label) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((TextView) group.getChildAt(i)).getText().toString().equals(label)) {
                group.getChildAt(i).performClick();
                StartApp.settle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /**
     * Starts the refresh layout's load-more directly rather than by scrolling, then settles so the
     * next page's rows are added.
     */
    private static void loadMore(Activity activity) throws Exception {
        ((MaterialRefreshLayout) activity.findViewById(R.id.refresh)).autoRefreshLoadMore();
        StartApp.settle();
    }

    /**
     * The address the player is expected to receive for a media id. For example, media("9001") is
     * the server base plus "/media/9001.mp4".
     */
    private String media(String id) {
        return server.base() + "/media/" + id + ".mp4";
    }

    // ---- S5 FreeMovie (slot 5) ---------------------------------------------------------------

    @Test
    public void freeMovieBrowsesByDrawerEntryAndLoadsMore() throws Exception {
        // FreeMovie opens on Trailers, with rows shown as title and year. Latest Movie holds 4
        // titles, and one load-more brings the adapter to 7.
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5);
        assertEquals("Trailers", title(main));
        menu(main.drawer, "By Genre", "Sci-Fi");
        assertEquals("Sci-Fi", title(main));
        assertEquals("Last Orbit\n2017", rows(main));
        menu(main.drawer, "By Type", "Latest Movie");
        assertEquals(4, list(main).getAdapter().getItemCount());
        loadMore(main);
        assertEquals(7, list(main).getAdapter().getItemCount());
    }

    @Test
    public void freeMovieSearches() throws Exception {
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5);
        // Search is driven through onQueryTextSubmit directly and needs a settle for the results
        // request.
        main.onQueryTextSubmit("salt marsh");
        StartApp.settle();
        assertEquals("Search Results", title(main));
        assertEquals("The Salt Marsh\n2018", rows(main));
    }

    @Test
    public void freeMovieOpensSeriesWithEpisodesAndFavourite() throws Exception {
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5);
        menu(main.drawer, "By Type", "TV Series");
        tap(list(main), "Last Orbit");
        FreeMovieDetailActivity detail = (FreeMovieDetailActivity) next(main);
        // The info text is expected to start with the title, a blank line, and then the plot.
        assertTrue(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().startsWith("Last Orbit\n\nA cargo crew"));
        assertEquals("1 | 2 | 3", rows(detail));
        // A series lists episodes 1 to 3 and hides the movie watch buttons. The favourite tap must
        // store the detail's model.
        assertEquals(View.GONE, detail.findViewById(R.id.layout_watching).getVisibility());
        click(detail, R.id.img_favorite);
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
    }

    @Test
    public void freeMovieWatchesMovieOnOpenloadServer() throws Exception {
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5);
        menu(main.drawer, "By Type", "Latest Movie");
        tap(list(main), "Ironvale");
        Activity detail = next(main);
        // The first watch button must resolve the openload host down to media 9001. The player
        // title keeps the list row's title and year.
        click(detail, R.id.btn_watching_1);
        assertEquals(media("9001") + " | Ironvale\n2018", played(detail));
    }

    @Test
    public void freeMovieEpisodeOnSecondRadioTakesStreamangoChain() throws Exception {
        // OpenAPI_1 points at port 1, where nothing answers. The episode can therefore only play
        // if the second radio's chain never depends on it.
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5, "OpenAPI_1", "http://127.0.0.1:1/none");
        menu(main.drawer, "By Type", "TV Series");
        tap(list(main), "Last Orbit");
        FreeMovieDetailActivity detail = (FreeMovieDetailActivity) next(main);
        click(detail, R.id.radioButton_2);
        tap(list(detail), "2");
        assertEquals(media("9005") + " | Last Orbit\n2017", played(detail));
    }

    @Test
    public void freeMovieFailedTicketOpensEmbedOutside() throws Exception {
        // OpenAPI_3 is unreachable and ends in an empty file parameter. The player must stay
        // closed, and the openload embed must go to the outside browser.
        MainActivityFreeMovieServer main = (MainActivityFreeMovieServer) open(5, "OpenAPI_3", "http://127.0.0.1:1/none?file=");
        main.onQueryTextSubmit("ironvale");
        StartApp.settle();
        tap(list(main), "Ironvale");
        Activity detail = next(main);
        click(detail, R.id.btn_watching_1);
        assertNull(played(detail));
        assertEquals("outside https://openload.co/embed/9001/", started(detail));
    }

    // ---- S6 HDO (slot 6) ---------------------------------------------------------------------

    @Test
    public void hdoOpensOnLatestAndBrowsesByYear() throws Exception {
        MainActivityHDOServer main = (MainActivityHDOServer) open(6);
        assertEquals("Latest Movie", title(main));
        // HDO rows show titles without years. By Year 2017 narrows the four latest titles to one.
        assertEquals("Ironvale | The Salt Marsh | Paper Kingdom | Night Shift", rows(main));
        menu(main.drawer, "By Year", "2017");
        assertEquals("Last Orbit", rows(main));
    }

    @Test
    public void hdoSearches() throws Exception {
        MainActivityHDOServer main = (MainActivityHDOServer) open(6);
        main.onQueryTextSubmit("night shift");
        StartApp.settle();
        assertEquals("Search Results", title(main));
        assertEquals("Night Shift", rows(main));
    }

    @Test
    public void hdoOpensSeriesWithServerRadiosAndEpisodes() throws Exception {
        MainActivityHDOServer main = (MainActivityHDOServer) open(6);
        menu(main.drawer, "By Type", "TV Series");
        tap(list(main), "Last Orbit");
        HDOMovieDetailActivity detail = (HDOMovieDetailActivity) next(main);
        assertTrue(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().startsWith("Last Orbit\n\nA cargo crew"));
        assertEquals("Episode 1 | Episode 2 | Episode 3", rows(detail));
        // The series offers two server radios.
        assertEquals(2, ((RadioGroup) detail.findViewById(R.id.radioGroup_link)).getChildCount());
        click(detail, R.id.img_favorite);
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
    }

    @Test
    public void hdoWatchesEmbedServerLinkInPlayer() throws Exception {
        MainActivityHDOServer main = (MainActivityHDOServer) open(6);
        tap(list(main), "Ironvale");
        Activity detail = next(main);
        ViewGroup links = detail.findViewById(R.id.layout_watching);
        // The movie detail offers two link entries, and the first plays media 9001.
        assertEquals("Link 1 Link 2 ", text(links));
        links.getChildAt(0).performClick();
        StartApp.settle();
        assertEquals(media("9001") + " | Ironvale", played(detail));
    }

    @Test
    public void hdoOtherServerOffersQualitiesForPlayerOrInAppBrowser() throws Exception {
        MainActivityHDOServer main = (MainActivityHDOServer) open(6);
        tap(list(main), "Paper Kingdom");
        Activity detail = next(main);
        ViewGroup links = detail.findViewById(R.id.layout_watching);
        // The second link opens the Quality dialog on every tap. 720p plays media 9003, while the
        // Openload entry hands the embed to BrowserActivity.
        links.getChildAt(1).performClick();
        StartApp.settle();
        quality("720p");
        assertEquals(media("9003") + " | Paper Kingdom", played(detail));
        links.getChildAt(1).performClick();
        StartApp.settle();
        quality("Openload");
        assertEquals("BrowserActivity https://openload.co/embed/9003/", started(detail));
    }

    // ---- S7 Watch (slot 7) -------------------------------------------------------------------

    @Test
    public void watchBrowsesByGenreAndLoadsMore() throws Exception {
        MainActivityWatchServer main = (MainActivityWatchServer) open(7);
        menu(main.drawer, "By Genre", "Horror");
        assertEquals("Night Shift", rows(main));
        // Newest Movies pages from 4 to 7, the same counts as FreeMovie.
        menu(main.drawer, "By Type", "Newest Movies");
        assertEquals(4, list(main).getAdapter().getItemCount());
        loadMore(main);
        assertEquals(7, list(main).getAdapter().getItemCount());
    }

    @Test
    public void watchSearches() throws Exception {
        MainActivityWatchServer main = (MainActivityWatchServer) open(7);
        main.onQueryTextSubmit("paper kingdom");
        StartApp.settle();
        assertEquals("Paper Kingdom", rows(main));
    }

    @Test
    public void watchOpensSeriesWithEpisodesAndFavourite() throws Exception {
        MainActivityWatchServer main = (MainActivityWatchServer) open(7);
        menu(main.drawer, "By Type", "Series Popular");
        tap(list(main), "Last Orbit");
        WatchMovieDetailActivity detail = (WatchMovieDetailActivity) next(main);
        // Watch info only has to contain the plot, not start with the title.
        assertTrue(((TextView) detail.findViewById(R.id.tv_info)).getText().toString().contains("A cargo crew"));
        assertEquals("Last Orbit - Episode 1 | Last Orbit - Episode 2 | Last Orbit - Episode 3", rows(detail));
        click(detail, R.id.img_favorite);
        assertTrue(FavoriteManager.isFavorite(detail, detail.movieInfo));
    }

    @Test
    public void watchEpisodeLoadsServersAndPlaysChosenQuality() throws Exception {
        MainActivityWatchServer main = (MainActivityWatchServer) open(7);
        main.onQueryTextSubmit("last orbit");
        StartApp.settle();
        tap(list(main), "Last Orbit");
        Activity detail = next(main);
        tap(list(detail), "Episode 2");
        // Tapping an episode must load four server radios and open the Quality dialog. The chosen
        // quality is then appended to the media address as a query.
        assertEquals(4, ((RadioGroup) detail.findViewById(R.id.radioGroup_link)).getChildCount());
        quality("360p");
        assertEquals(media("9005") + "?quality=360p | Last Orbit", played(detail));
    }

    @Test
    public void watchMovieServersRouteByHost() throws Exception {
        // With WATCH_DETAIL_CONTENT_3 pointing at /media/9001, the test expects three outcomes.
        // The default server plays that address with ?quality=720p, Server 3 plays it unchanged,
        // and Server 4 hands it to BrowserActivity.
        MainActivityWatchServer main = (MainActivityWatchServer) open(7, "WATCH_DETAIL_CONTENT_3", "/media/9001");
        main.onQueryTextSubmit("ironvale");
        StartApp.settle();
        tap(list(main), "Ironvale");
        WatchMovieDetailActivity detail = (WatchMovieDetailActivity) next(main);
        RadioGroup servers = detail.findViewById(R.id.radioGroup_link);
        quality("720p");
        assertEquals(media("9001") + "?quality=720p | Ironvale", played(detail));
        check(servers, "Server 3");
        assertEquals(media("9001") + " | Ironvale", played(detail));
        check(servers, "Server 4");
        assertEquals("BrowserActivity " + media("9001"), started(detail));
    }

    // ---- S8 Vex (slot 8) ---------------------------------------------------------------------

    @Test
    public void vexBrowsesByYear() throws Exception {
        MainActivityVexServer main = (MainActivityVexServer) open(8);
        menu(main.drawer, "By Year", "2017");
        // Vex rows show title and year, like FreeMovie.
        assertEquals("Last Orbit\n2017", rows(main));
    }

    @Test
    public void vexSearchesAndLoadsMore() throws Exception {
        MainActivityVexServer main = (MainActivityVexServer) open(8);
        // The one-letter query "o" matches four titles on the first page, and one load-more brings
        // the list to six.
        main.onQueryTextSubmit("o");
        StartApp.settle();
        assertEquals("Search Results", title(main));
        assertEquals("Ironvale\n2018 | Paper Kingdom\n2018 | Last Orbit\n2017 | Brass Horses\n2018", rows(main));
        loadMore(main);
        assertEquals(6, list(main).getAdapter().getItemCount());
    }

    @Test
    public void vexTapPlaysMovieAndSeriesThroughTheirHosts() throws Exception {
        // Vex plays straight from its list without a detail screen, so the player is read on main
        // itself.
        MainActivityVexServer main = (MainActivityVexServer) open(8);
        menu(main.drawer, "By Type", "Latest Movies");
        tap(list(main), "Ironvale");
        assertEquals(media("9001") + " | Ironvale\n2018", played(main));
        main.onQueryTextSubmit("last orbit");
        StartApp.settle();
        tap(list(main), "Last Orbit");
        assertEquals(media("9005") + " | Last Orbit\n2017", played(main));
    }

    @Test
    public void vexTitleWithoutHostOpensInAppBrowserAndFailedTicketOutside() throws Exception {
        // Mango_API_3 is unreachable. Brass Horses, with no media host, must open its trailer page
        // in CustomBrowserActivity. Last Orbit's failed ticket must send the streamango embed to
        // the outside browser.
        MainActivityVexServer main = (MainActivityVexServer) open(8, "Mango_API_3", "http://127.0.0.1:1/none?file=");
        main.onQueryTextSubmit("brass horses");
        StartApp.settle();
        tap(list(main), "Brass Horses");
        assertEquals("CustomBrowserActivity " + server.base() + "/vex/trailer/9006", started(main));
        main.onQueryTextSubmit("last orbit");
        StartApp.settle();
        tap(list(main), "Last Orbit");
        assertEquals("outside https://streamango.com/embed/9005/", started(main));
    }
}
