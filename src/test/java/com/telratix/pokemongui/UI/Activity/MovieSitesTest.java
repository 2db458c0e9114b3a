/*
 * Drives the four movie catalogues end to end under Robolectric and checks them by what the screen
 * shows. Each test calls open, which starts the local site server, forces one slot into the config
 * and follows the splash screen to the main screen. The helpers then tap rows, buttons, drawer
 * entries and dialog items. Results are read from visible text, shown dialogs, the last started
 * intent and the URL of the fullscreen player. The server field and the config maps from
 * MyApplication are shared state, and several tests change the config partway through so that
 * later clicks follow a new route. open must run before any server.base() call, and next must
 * follow the tap that started the screen it reads.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.FavouritesDownloadsTest;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.StartApp;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cjj.MaterialRefreshLayout;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.AbstractDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.storysoftstudio.freehdmovies.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import standin.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The movie catalogues of the AZ, Bilu, M4U and Go servers (slots 1-4), from the start: browse by a drawer
 * entry and load more, search, open a title, watch it through the link chain to the player or a browser;
 * then the rules the watching rests on: where each link goes by the config keys, the watch counter of the
 * detail screens' interstitial, and what a failing step does.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieSitesTest {
    /**
     * Assigned by open in each test and read through base() to build the expected player URLs; it
     * stays null when a test fails before open runs.
     */
    private SiteServer server;

    /**
     * Runs after every test so that the next test's open starts its own server; the null check
     * covers a test that failed before open assigned the field.
     */
    @After
    public void stopSite() {
        if (server != null) {
            server.stop();
        }
    }

    // ---- AZ (slot 1) --------------------------------------------------------------------------------

    @Test
    public void azBrowsesAYearFromTheDrawerAndLoadsMore() throws Exception {
        // The cast holds because open forced slot 1, so the splash screen hands over to the AZ
        // main screen.
        MainActivityAZServer main = (MainActivityAZServer) open(1);
        assertEquals("Latest Movies", main.titleView.getText().toString());
        // The first page fills four rows and the load-more step appends three more, giving the 7
        // checked below.
        assertEquals(4, count(main));
        loadMore(main);
        assertEquals(7, count(main));
        // 2017 is the drawer identifier of the year entry, and picking it both retitles the screen
        // and replaces the list with that year's single title.
        pick(main.drawer, 2017);
        assertEquals("2017", main.titleView.getText().toString());
        assertEquals(List.of("Last Orbit\n2017"), rows(main));
    }

    @Test
    public void azSearchListsTheMatchingTitles() throws Exception {
        MainActivityAZServer main = (MainActivityAZServer) open(1);
        // The search replaces the list in place on the same main screen, so rows reads the results
        // only after the settle step.
        main.onQueryTextSubmit("paper kingdom");
        StartApp.settle();
        assertEquals(List.of("Paper Kingdom\n2018"), rows(main));
    }

    @Test
    public void azTitlePageShowsItsTextServersAndFavourite() throws Exception {
        Activity main = open(1);
        tapRow(main, 0);
        // next builds the screen that the row tap started, which is why it must come right after
        // tapRow.
        AZMovieDetailActivity detail = (AZMovieDetailActivity) next(main);
        String info = ((TextView) detail.findViewById(R.id.tv_info)).getText().toString();
        assertTrue(info, info.startsWith("Ironvale\n2018\n\nIronvale Watch 112 min A mining town"));
        assertTrue(info, info.contains("\n\nGenre: Action, Thriller") && info.contains("\n\nDirector: Mara Quill"));
        // buttons skips radio buttons, so these four labels are the plain buttons of the detail
        // screen, in layout order.
        assertEquals(List.of("Server 1", "Server 2", "Server 3", "Server 4"), buttons(detail));
        detail.favoriteButton.performClick();
        // The favourite state is read back through FavoriteManager rather than from the screen, so
        // the click must have stored the model.
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
    }

    @Test
    public void azWatchesThroughTheHostChainsAndTheEpisodeServers() throws Exception {
        Activity main = open(1);
        tapRow(main, 0);
        Activity detail = next(main);
        click(detail, "Server 1");
        // The expected URL is built from the running server's base, so it only matches after open
        // has started that server.
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        ((MainActivityAZServer) main).onQueryTextSubmit("orbit");
        // The first detail screen stays in place; the search goes back to the main screen, which
        // Robolectric keeps alive, and its next started intent is the new title.
        StartApp.settle();
        tapRow(main, 0);
        detail = next(main);
        tapRow(detail, 1);
        // four servers for episode 2: a radio each, the first (openload) played at once
        assertEquals(List.of("Server 1", "Server 2", "Server 3", "Server 4"), radios(detail));
        assertEquals(server.base() + "/media/9005.mp4", playing(detail));
    }

    // ---- Bilu (slot 2) ------------------------------------------------------------------------------

    @Test
    public void biluBrowsesAGenreFromTheDrawerAndLoadsMore() throws Exception {
        MainActivityBiluServer main = (MainActivityBiluServer) open(2);
        // Bilu rows render as title plus year in brackets, unlike the AZ and M4U rows with the
        // year on a second line.
        assertEquals(List.of("Ironvale (2018)", "The Salt Marsh (2018)", "Paper Kingdom (2018)", "Night Shift (2018)"), rows(main));
        loadMore(main);
        assertEquals(7, count(main));
        // 105 is a genre entry nested inside a drawer group, which find reaches by walking
        // sub-items.
        pick(main.drawer, 105);
        assertEquals(List.of("Loud Spin (2018)"), rows(main));
    }

    @Test
    public void biluSearchListsTheMatchingTitles() throws Exception {
        MainActivityBiluServer main = (MainActivityBiluServer) open(2);
        main.onQueryTextSubmit("salt marsh");
        StartApp.settle();
        assertEquals(List.of("The Salt Marsh (2018)"), rows(main));
    }

    @Test
    public void biluTitlePageShowsItsTextAndEpisodes() throws Exception {
        MainActivityBiluServer main = (MainActivityBiluServer) open(2);
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tapRow(main, 0);
        BiluMovieDetailActivity detail = (BiluMovieDetailActivity) next(main);
        String info = ((TextView) detail.findViewById(R.id.tv_info)).getText().toString();
        // The info text is joined from several fields with single line breaks; the whole string is
        // passed as the assertion message so a mismatch shows it.
        assertTrue(info, info.startsWith("Last Orbit\nNow Playing: Episode 3 \nDirector: Hana Moreau"));
        assertTrue(info, info.contains("\nProduction Year: 2017 A cargo crew"));
        assertEquals(List.of("Tập 1", "Tập 2", "Tập 3"), rows(detail));
        detail.favoriteView.performClick();
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
    }

    @Test
    public void biluWatchesADecodedLinkAndAnEpisode() throws Exception {
        MainActivityBiluServer main = (MainActivityBiluServer) open(2);
        tapRow(main, 0);
        Activity detail = next(main);
        click(detail, "Watch");
        // choices lists the items of the quality dialog that the Watch button opened, in the order
        // shown.
        assertEquals(List.of("480p - Link 1", "720p - Link 2", "HD - Link 3", "HD - Link 4"), choices());
        // the 480p file is encoded: the decode step (DecodeLink, pass BiluKey1 + BiluKey2 + modelId) gives the file
        choose("480p - Link 1");
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        // main is already typed as the Bilu screen here, so no cast is needed for the search.
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tapRow(main, 0);
        detail = next(main);
        tapRow(detail, 1);
        // from the start count enableDownloadByNumber on, an episode asks Download or Watch first
        press("Watch");
        choose("720p - Link 2");
        assertEquals(server.base() + "/media/9005.mp4", playing(detail));
    }

    // ---- M4U (slot 3) -------------------------------------------------------------------------------

    @Test
    public void m4uBrowsesTheNewestAndAGenreFromTheDrawer() throws Exception {
        MainActivityM4UServer main = (MainActivityM4UServer) open(3);
        assertEquals(List.of("The Quiet Crown\n2018", "Loud Spin\n2018", "Brass Horses\n2018", "Paper Kingdom\n2018"), rows(main));
        loadMore(main);
        // Here the second page adds four rows to the first four, so the count reaches 8.
        assertEquals(8, count(main));
        pick(main.drawer, 100);
        assertEquals("Action", main.titleView.getText().toString());
        // Picking identifier 100 retitles the screen to the genre name and lists only that genre's
        // titles.
        assertEquals(List.of("Ironvale\n2018"), rows(main));
        // the whole catalogue (an empty path): later pages ask "?sort=key_top&page=N"
        pick(main.drawer, 11);
        loadMore(main);
        assertEquals(8, count(main));
    }

    @Test
    public void m4uSearchListsTheMatchingTitles() throws Exception {
        MainActivityM4UServer main = (MainActivityM4UServer) open(3);
        main.onQueryTextSubmit("last orbit");
        StartApp.settle();
        assertEquals(List.of("Last Orbit\n2017"), rows(main));
    }

    @Test
    public void m4uTitlePageShowsItsTextAndServersOrEpisodes() throws Exception {
        MainActivityM4UServer main = (MainActivityM4UServer) open(3);
        pick(main.drawer, 100);
        tapRow(main, 0);
        M4UMovieDetailActivity detail = (M4UMovieDetailActivity) next(main);
        String info = ((TextView) detail.findViewById(R.id.tv_info)).getText().toString();
        // The M4U info text begins with the summary line and puts the actor list after a blank
        // line.
        assertTrue(info, info.startsWith("Ironvale Watch 112 min A mining town") && info.contains("\n\nActors: Dev Okafor, Lina Brandt"));
        assertEquals(List.of("Server 1", "Server 2", "Server 3", "Server 4"), buttons(detail));
        detail.favoriteButton.performClick();
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tapRow(main, 0);
        // A series title opens a detail screen whose list holds its episode numbers instead of
        // server buttons.
        assertEquals(List.of("1", "2", "3"), rows(next(main)));
    }

    @Test
    public void m4uWatchesThroughTheOpenloadStepAndTheQualityChoice() throws Exception {
        MainActivityM4UServer main = (MainActivityM4UServer) open(3);
        pick(main.drawer, 100);
        tapRow(main, 0);
        Activity detail = next(main);
        click(detail, "Server 1");
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        click(detail, "Server 3");
        // Server 3 does not play at once; it shows a quality list whose order here is 720p, 1080p,
        // 360p, as the server gives it.
        assertEquals(List.of("720p", "1080p", "360p"), choices());
        choose("720p");
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        main.onQueryTextSubmit("orbit");
        StartApp.settle();
        tapRow(main, 0);
        detail = next(main);
        tapRow(detail, 2);
        // episode 3's servers as radios; the first (openload) loads at once
        assertEquals(List.of("Server 1", "Server 2", "Server 3", "Server 4"), radios(detail));
        assertEquals(server.base() + "/media/9005.mp4", playing(detail));
    }

    // ---- Go (slot 4) --------------------------------------------------------------------------------

    @Test
    public void goBrowsesItsMoviesAndTheTvShowsFromTheDrawer() throws Exception {
        MainActivityGoServer main = (MainActivityGoServer) open(4);
        // Go rows carry the full release date instead of the year.
        assertEquals(List.of("Ironvale\n2018-03-01", "The Salt Marsh\n2018-02-16", "Paper Kingdom\n2018-03-09", "Night Shift\n2018-02-23"), rows(main));
        loadMore(main);
        assertEquals(7, count(main));
        // 8 is the drawer entry whose list holds the TV shows, here the single series.
        pick(main.drawer, 8);
        assertEquals(List.of("Last Orbit\n2017-11-30"), rows(main));
    }

    @Test
    public void goSearchListsTheMatchingTitles() throws Exception {
        MainActivityGoServer main = (MainActivityGoServer) open(4);
        main.onQueryTextSubmit("salt");
        StartApp.settle();
        // Search results on Go show only the title, with no date line.
        assertEquals(List.of("The Salt Marsh"), rows(main));
    }

    @Test
    public void goTitlePagesShowTheirTextLinksAndEpisodes() throws Exception {
        MainActivityGoServer main = (MainActivityGoServer) open(4);
        tapRow(main, 0);
        GoMovieDetailActivity detail = (GoMovieDetailActivity) next(main);
        assertEquals("Ironvale\n\n2018-03-01 - 112 Min.\n\nGenre: Action - Thriller\n\nCast: Dev Okafor, Lina Brandt\n\n"
                + "Synopsis: A mining town stands against a private army sent to clear it.", ((TextView) detail.findViewById(R.id.tv_info)).getText().toString());
        // The film page holds exactly two links, one for each watching button inside the visible
        // watching layout.
        assertEquals(2, detail.links.length);
        assertTrue(detail.findViewById(R.id.layout_watching).isShown());
        detail.favoriteButton.performClick();
        assertTrue(FavoriteManager.isFavorite(detail, detail.model));
        pick(main.drawer, 8);
        tapRow(main, 0);
        detail = (GoMovieDetailActivity) next(main);
        assertEquals(List.of("1 - 1", "1 - 2", "1 - 3"), rows(detail));
        // The link radios take their labels from string resources, so the expected text is read
        // through getString rather than written out.
        assertEquals(List.of(detail.getString(R.string.link_1), detail.getString(R.string.link_2)), radios(detail));
    }

    @Test
    public void goWatchesThroughTheMangoAndOpenloadChains() throws Exception {
        MainActivityGoServer main = (MainActivityGoServer) open(4);
        tapRow(main, 0);
        Activity detail = next(main);
        // button 1 plays links[Go_Position_1] (streamango), button 2 links[Go_Position_2] (openload)
        detail.findViewById(R.id.btn_watching_1).performClick();
        StartApp.settle();
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        pick(main.drawer, 8);
        tapRow(main, 0);
        detail = next(main);
        // The second radio is chosen before the episode row is tapped, and the episode then plays
        // the file the second chain gives.
        detail.findViewById(R.id.radioButton_2).performClick();
        tapRow(detail, 1);
        assertEquals(server.base() + "/media/9005.mp4", playing(detail));
    }

    // ---- the routing rules, the watch counter and failing steps ------------------------------------

    @Test
    public void azRoutesEachLinkByTheConfigKeysAndCountsEachWatch() throws Exception {
        Activity main = open(1);
        tapRow(main, 0);
        Activity detail = next(main);
        // The map is changed in place, and each put takes effect on the next click, as the asserts
        // that follow show.
        HashMap<String, Object> config = MyApplication.getInstance().getConfig();
        // Baseline of the counter: the five routed clicks below (Server 3 played, Server 4
        // outside, Server 4 in-app, Server 3 played, Server 1 outside) raise it by exactly 5.
        int watched = AppPreferences.getShowPopupAtMovieScreen(detail);
        // the site's own embed: "files/" goes in after AZ_Need_Compare_String, then the player
        click(detail, "Server 3");
        assertEquals(server.base() + "/az/embed-old/files/9001", playing(detail));
        // rapidvideo is AZ_Detail_Contain_3: the outside browser; as AZ_Detail_Contain_1, the in-app browser
        click(detail, "Server 4");
        assertEquals("outside https://www.rapidvideo.com/embed-old/files/9001", opened(detail));
        config.put("AZ_Detail_Contain_1", "rapidvideo");
        click(detail, "Server 4");
        assertEquals("in-app https://www.rapidvideo.com/embed-old/files/9001", opened(detail));
        // with AZ_Need_To_Server the AZ_API step gives the link to play
        config.put("AZ_Need_To_Server", true);
        click(detail, "Server 3");
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
        // a failing ticket step opens the embed page outside
        config.put("OpenAPI_1", server.base() + "/openload/none?file=");
        click(detail, "Server 1");
        assertEquals("outside https://openload.co/embed/9001/ironvale", opened(detail));
        // The failing ticket step still counts as a watch, because its fallback opens the embed
        // page outside.
        assertEquals(watched + 5, AppPreferences.getShowPopupAtMovieScreen(detail));
        // an episode whose server list does not come shows the code's message
        config.put("M4U_EPISODE_API", server.base() + "/az/none/");
        ((MainActivityAZServer) main).onQueryTextSubmit("orbit");
        StartApp.settle();
        tapRow(main, 0);
        detail = next(main);
        tapRow(detail, 0);
        // Tapping the first episode with the episode API pointed at a missing path gives the
        // no_available toast instead of a server list.
        assertEquals(detail.getString(R.string.no_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void biluRoutesEachQualityByTheConfigKeys() throws Exception {
        Activity main = open(2);
        tapRow(main, 1);
        Activity detail = next(main);
        // Counting from here, 720p played, HD Link 3 in-app and HD Link 4 outside make +3; the
        // refused decode and the empty decode reply add nothing.
        int watched = AppPreferences.getShowPopupAtMovieScreen(detail);
        click(detail, "Watch");
        choose("720p - Link 2");
        assertEquals(server.base() + "/media/9002.mp4", playing(detail));
        // fembed is BiluDetailContain4: the in-app browser; openload: outside
        click(detail, "Watch");
        choose("HD - Link 3");
        assertEquals("in-app https://www.fembed.com/v/9002-1", opened(detail));
        click(detail, "Watch");
        choose("HD - Link 4");
        assertEquals("outside https://openload.co/embed/9002/the-salt-marsh-1", opened(detail));
        assertEquals(watched + 3, AppPreferences.getShowPopupAtMovieScreen(detail));
        // with another key the decode endpoint refuses the encoded link, and nothing plays
        MyApplication.getInstance().getConfig().put("BiluKey2", "-other-");
        click(detail, "Watch");
        choose("480p - Link 1");
        // The player still holds the earlier 9002 file, which shows that the refused decode
        // started no new playback.
        assertEquals(server.base() + "/media/9002.mp4", playing(detail));
        assertEquals(watched + 3, AppPreferences.getShowPopupAtMovieScreen(detail));
        // an empty decode reply plays nothing either, and the loading ends
        HttpServer empty = FavouritesDownloadsTest.pages(java.util.Map.of("/decode", ""));
        // The decode address comes from the metadata map, not from the config map used for the
        // keys.
        MyApplication.getInstance().getMetaData().put("DecodeLink", FavouritesDownloadsTest.base(empty) + "/decode");
        click(detail, "Watch");
        choose("480p - Link 1");
        // The extra server is stopped once choose has returned, so the request has already been
        // answered before the asserts run.
        empty.stop(0);
        assertEquals(watched + 3, AppPreferences.getShowPopupAtMovieScreen(detail));
        // The progress bar must be GONE, so an empty reply still ends the loading state instead of
        // leaving the spinner up.
        assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void m4uRoutesEachQualityAndGivesUpAfterThreeRetries() throws Exception {
        MainActivityM4UServer main = (MainActivityM4UServer) open(3);
        pick(main.drawer, 100);
        tapRow(main, 0);
        M4UMovieDetailActivity detail = (M4UMovieDetailActivity) next(main);
        // streamango is M4U_Detail_Contain_2: the in-app browser; rapidvideo (_3) outside
        click(detail, "Server 2");
        choose("1080p");
        // 1080p on Server 2 goes to the in-app browser because its host matches
        // M4U_Detail_Contain_2.
        assertEquals("in-app https://streamango.com/embed/9001/ironvale", opened(detail));
        click(detail, "Server 4");
        choose("360p");
        assertEquals("outside https://www.rapidvideo.com/e/9001", opened(detail));
        // a source step without a list is asked again three times, then dropped
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port, which the next lines read back through
        // getAddress().getPort().
        HttpServer noList = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noList.createContext("/", ex -> {
            asked.incrementAndGet();
            // The declared length 7 matches the seven bytes of "no list", so the body is sent in
            // full.
            ex.sendResponseHeaders(200, 7);
            ex.getResponseBody().write("no list".getBytes());
            ex.close();
        });
        noList.start();
        // The title id is appended after "id=", so every request, retries included, reaches the
        // counting handler.
        MyApplication.getInstance().getConfig().put("M4U_API", "http://127.0.0.1:" + noList.getAddress().getPort() + "/link?id=");
        click(detail, "Server 3");
        noList.stop(0);
        assertEquals(4, asked.get());
        // After the retries are used up, no list dialog is showing, so nothing was offered to
        // choose.
        assertEquals(null, dialog());
    }

    @Test
    public void goShowsTheCodesMessageWhenATicketStepFails() throws Exception {
        Activity main = open(4);
        tapRow(main, 0);
        GoMovieDetailActivity detail = (GoMovieDetailActivity) next(main);
        // Only the first Mango ticket address is broken, so button 1 fails while button 2's
        // openload chain is unchanged.
        MyApplication.getInstance().getConfig().put("Mango_API_1", server.base() + "/streamango/none?file=");
        detail.findViewById(R.id.btn_watching_1).performClick();
        StartApp.settle();
        // No fullscreen player exists on this detail screen, so playing returns null rather than
        // an old URL.
        assertEquals(null, playing(detail));
        assertEquals(detail.getString(R.string.no_available), ShadowToast.getTextOfLatestToast());
        // the other button goes through the openload chain, untouched
        detail.findViewById(R.id.btn_watching_2).performClick();
        StartApp.settle();
        assertEquals(server.base() + "/media/9001.mp4", playing(detail));
    }

    // ---- helpers ------------------------------------------------------------------------------------

    /** Starts the site stand-in and the app from its launcher screen with slot N forced; returns the main screen. */
    private Activity open(int slot, Object... overrides) throws Exception {
        // The server must be running, and ForceServer and the slot must be set, before the splash
        // screen is built, because the splash screen leads on to the slot's main screen.
        server = StartApp.startSite();
        SiteServer.setConfig("ForceServer", "new_server");
        SiteServer.setConfig("Server_Slot_2", slot);
        // Overrides come as key, value pairs, and an unpaired trailing element is skipped by the i
        // + 1 bound: ("A", 1, "B") sets only A.
        for (int i = 0; i + 1 < overrides.length; i += 2) {
            SiteServer.setConfig((String) overrides[i], overrides[i + 1]);
        }
        // A main launcher intent starts the splash screen the way the home screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        StartApp.settle();
        return next(splash);
    }

    /** The activity the given one started last, created and shown. */
    private static Activity next(Activity from) throws Exception {
        // Settling first lets pending work start the activity; getNextStartedActivity then takes
        // that intent off the queue, so each call returns the following start and a screen that
        // started nothing gives a null intent.
        StartApp.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The started class is loaded by name and must be an Activity subclass, or asSubclass
        // throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the new screen through create, start and resume, so its views exist for the
        // helpers.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StartApp.settle();
        return activity;
    }

    /**
     * Walks the tree depth-first in layout order and keeps only shown views of the given type;
     * click, buttons and radios rely on that order.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root) && root.isShown()) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static RecyclerView list(Activity activity) {
        // Takes the first shown RecyclerView, so a screen without one throws
        // IndexOutOfBoundsException.
        return views(activity.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    /** The text of each card of the list on screen. */
    static List<String> rows(Activity activity) {
        return StartApp.rows(list(activity));
    }

    static void tapRow(Activity activity, int index) throws Exception {
        // getChildAt counts attached child views, not adapter positions, so only rows currently
        // laid out can be tapped.
        list(activity).getChildAt(index).performClick();
        StartApp.settle();
    }

    static void loadMore(Activity activity) throws Exception {
        // Starts the first refresh layout's load-more step in code, as a pull at the bottom would,
        // then settles so the new page is in the adapter.
        views(activity.getWindow().getDecorView(), MaterialRefreshLayout.class).get(0).autoRefreshLoadMore();
        StartApp.settle();
    }

    static void click(Activity activity, String text) throws Exception {
        // The first shown TextView whose whole text equals the label is clicked; Buttons are
        // TextViews, so this finds button labels too.
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                StartApp.settle();
                return;
            }
        }
        // The failure names the label and describes the screen, which shows what was on it at that
        // moment.
        throw new AssertionError("no " + text + " on " + StartApp.describe(activity));
    }

    /** The items of the list dialog on screen. */
    static List<String> choices() {
        List<String> out = new ArrayList<>();
        // dialog() gives null when no list dialog is showing, in which case this loop throws.
        for (CharSequence item : dialog().getItems()) {
            out.add(item.toString());
        }
        return out;
    }

    /** Picks an item of the list dialog on screen and confirms it. */
    static void choose(String item) throws Exception {
        MaterialDialog dialog = dialog();
        // indexOf returns -1 when the label is absent, which leaves no item selected before the
        // positive button is pressed.
        dialog.setSelectedIndex(choices().indexOf(item));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        StartApp.settle();
    }

    private static MaterialDialog dialog() {
        MaterialDialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs that have items count, so a Download or Watch prompt is
            // skipped; when several match, the last one wins.
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getItems() != null) {
                found = (MaterialDialog) d;
            }
        }
        return found;
    }

    /** Presses the action button with that text on the dialog on screen. */
    static void press(String label) throws Exception {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            for (DialogAction action : DialogAction.values()) {
                // Each showing dialog is tried with every action, and the first button whose text
                // equals the label is clicked.
                if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getActionButton(action).getText().toString().equals(label)) {
                    ((MaterialDialog) d).getActionButton(action).performClick();
                    StartApp.settle();
                    return;
                }
            }
        }
        // Reached when no showing dialog has an action button with that text.
        throw new AssertionError("no dialog button " + label);
    }

    /** Taps the drawer entry with that id (inside its group), as the drawer hands a tap to its listener. */
    static void pick(Drawer drawer, long id) throws Exception {
        IDrawerItem item = find(drawer.getDrawerItems(), id);
        // The listener is called directly with no view and position -1, so the test does not
        // depend on the drawer's layout; an unknown id passes a null item.
        drawer.getOnDrawerItemClickListener().onItemClick(null, -1, item);
        StartApp.settle();
    }

    private static IDrawerItem find(List<IDrawerItem> items, long id) {
        // A null sub-item list counts as empty, and the search is depth-first, so the first match
        // in drawer order is returned.
        for (IDrawerItem item : items == null ? List.<IDrawerItem>of() : items) {
            IDrawerItem found = item.getIdentifier() == id ? item
                    : item instanceof AbstractDrawerItem ? find(((AbstractDrawerItem<?, ?>) item).getSubItems(), id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int count(Activity activity) {
        // Counts every item the adapter holds, off-screen rows included, unlike rows, which reads
        // the cards on screen.
        return list(activity).getAdapter().getItemCount();
    }

    static List<String> buttons(Activity activity) {
        List<String> out = new ArrayList<>();
        for (Button b : views(activity.getWindow().getDecorView(), Button.class)) {
            // RadioButton extends Button, so it is filtered out here and listed by radios instead.
            if (!(b instanceof RadioButton)) {
                out.add(b.getText().toString());
            }
        }
        return out;
    }

    static List<String> radios(Activity activity) {
        List<String> out = new ArrayList<>();
        for (RadioButton b : views(activity.getWindow().getDecorView(), RadioButton.class)) {
            out.add(b.getText().toString());
        }
        return out;
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        for (TextView view : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().length() > 0) {
                out.add(view.getText().toString());
            }
        }
        return out;
    }

    /** Where the last link went: "outside URL" (a view intent) or "in-app URL" (the app's browser). */
    static String opened(Activity activity) {
        // Reading the next started intent removes it from the queue, so each call reports only the
        // start that follows the last one read.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // A view-action intent means the outside browser; any other start is taken as the in-app
        // browser and reports its ARG_LINK_WEB extra.
        return Intent.ACTION_VIEW.equals(intent.getAction()) ? "outside " + intent.getDataString() : "in-app " + intent.getStringExtra("ARG_LINK_WEB");
    }

    /** The URL the fullscreen player was started with, or null. */
    static String playing(Activity activity) {
        // The player is looked up by its fullscreen id on the window, so its url remains the
        // latest file even after later steps fail.
        View player = activity.getWindow().getDecorView().findViewById(JCVideoPlayer.FULLSCREEN_ID);
        return player == null ? null : ((JCVideoPlayer) player).url;
    }
}
