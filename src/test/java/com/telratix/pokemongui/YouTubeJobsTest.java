/*
 * Exercises the YouTube feed, playlist, trailer and coming-soon screens, which are reached when
 * the splash is forced to yt_server. The app is pointed at a local SiteServer before each test.
 * start resets the served config, applies overrides, runs the splash and follows it to the main
 * screen. Drawer selections, searches, taps and clicks then act on that screen, each followed by
 * StartApp.settle. Rows are found in the live view tree, so the class runs on a very tall screen
 * where list rows are laid out as children, and later tests check how start counts and disable
 * flags change what each job shows.
 */
package com.telratix.pokemongui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubePlayerView;
import com.mikepenz.materialdrawer.Drawer;
import com.telratix.pokemongui.Adapter.NewsFeedAdapter;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.storysoftstudio.freehdmovies.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import standin.SiteServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The YouTube, trailer and coming-soon jobs, each from the start with slot 0 (MainActivity,
 * news feed first) on the site stand-in's catalogue, then the gates they read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class YouTubeJobsTest {
    /**
     * Created on the first setup only and kept for every test of the class. It is never stopped
     * here.
     */
    private static SiteServer server;

    @Before
    public void up() throws IOException {
        if (server == null) {
            // Own port: other runs may hold the manifest's 8765; the app's two local URLs follow it.
            server = SiteServer.start(0);
        }
        // Runs before every test. The config itself is reset later, inside start.
        StartApp.pointAppAt(server);
    }

    // ---- the jobs -------------------------------------------------------------------------

    @Test
    public void newsFeedListsLongMovieVideos() throws Exception {
        // With no overrides, start forces yt_server, so the news feed is the first screen.
        Activity main = start();
        assertEquals("New Movies", title(main));
        // Each row's texts are joined with " / ": the title, the channel, the publish time and the
        // duration.
        assertEquals(Arrays.asList("Ironvale Full Movie / Stand-in Movies / 2018-03-01 12:00:00.000 / 01:52:10",
                "The Salt Marsh Full Movie / Stand-in Movies / 2018-06-14 12:00:00.000 / 01:41:03",
                "Last Orbit Full Movie / Stand-in Classics / 2017-11-30 12:00:00.000 / 02:05:00"), rows(main));
    }

    @Test
    public void genreFeedSearchesTheGenreBetweenItsTwoKeys() throws Exception {
        Activity main = start();
        // Expands the drawer's groups before entry 100 is picked.
        drawer(main).getAdapter().expand();
        select(main, 100);
        // titles keeps only each row's first text, the video title.
        assertEquals(Arrays.asList("Ironvale Full Movie"), titles(main));
    }

    @Test
    public void searchBoxSearchesTheTypedWords() throws Exception {
        Activity main = start();
        // Types the words into the toolbar's SearchView and submits them. The results replace the
        // feed under the Search Results title.
        search(main, "salt marsh");
        assertEquals("Search Results", title(main));
        assertEquals(Arrays.asList("The Salt Marsh Full Movie"), titles(main));
        // a pull to refresh goes back to the configured feed
        ((MaterialRefreshLayout) main.findViewById(R.id.refresh)).autoRefresh();
        // A pull to refresh after a search brings back all three feed videos.
        StartApp.settle();
        assertEquals(Arrays.asList("Ironvale Full Movie", "The Salt Marsh Full Movie", "Last Orbit Full Movie"), titles(main));
    }

    @Test
    public void playIconPlaysTheVideoAndARelatedRowPlaysThatOne() throws Exception {
        Activity main = start();
        // row finds the list row that holds the title, and that row's own play icon is clicked
        // rather than the row itself.
        click(row(main, "Ironvale Full Movie").findViewById(R.id.ic_action_video));
        Activity play = follow(main);
        // The player view is found by its type anywhere in the window.
        YouTubePlayerView player = find(play.getWindow().getDecorView(), YouTubePlayerView.class);
        assertEquals(Arrays.asList("IrnVlFull01"), player.getVideoIds());
        assertEquals("Ironvale Full Movie", text(play, R.id.tv_title));
        // After the related row is tapped, the player's id list holds both ids in order, and the
        // title follows the tapped video.
        tap(play, "The Salt Marsh Full Movie");
        assertEquals(Arrays.asList("IrnVlFull01", "SltMrFull02"), player.getVideoIds());
        assertEquals("The Salt Marsh Full Movie", text(play, R.id.tv_title));
    }

    @Test
    public void aRowFromAnAppendedPageHandsThePlayerTheWholeList() throws Exception {
        Activity main = start();
        // A fourth video is appended straight to the feed adapter, as a next page would be.
        FavoriteVideo more = new FavoriteVideo();
        more.setVideoId("MoreVideo01");
        more.setTitle("More Full Movie");
        ((NewsFeedAdapter) find(main.getWindow().getDecorView(), AbsListView.class).getAdapter()).appendItems(Arrays.asList(more));
        StartApp.settle();
        click(row(main, "More Full Movie").findViewById(R.id.ic_action_video));
        // The player gets the whole list through VIDEO_LIST: the three feed items, plus the
        // appended one at index 3.
        List<FavoriteVideo> played = shadowOf(main).getNextStartedActivity().getParcelableArrayListExtra("VIDEO_LIST");
        assertEquals(4, played.size());
        assertEquals("MoreVideo01", played.get(3).getVideoId());
    }

    @Test
    public void playlistsListThePlaylistsOfTheKey() throws Exception {
        Activity main = start();
        // Drawer entry 1 opens the playlists. Each row ends with the number of items in that
        // playlist, such as 2 for Action Full Movies.
        select(main, 1);
        assertEquals("Playlists", title(main));
        assertEquals(Arrays.asList("Action Full Movies / By : Stand-in Movies / 2",
                "Drama and Romance Full Movies / By : Stand-in Movies / 1",
                "Classic Sci-Fi Full Movies / By : Stand-in Classics / 1"), rows(main));
    }

    @Test
    public void playlistPlayerPlaysItsFirstItemThenTheTappedOne() throws Exception {
        Activity main = start();
        select(main, 1);
        // The playlist's play icon opens a player that lists the playlist's two items and starts
        // on the first one.
        click(row(main, "Action Full Movies").findViewById(R.id.ic_action_video));
        Activity play = follow(main);
        assertEquals(Arrays.asList("Ironvale Full Movie / Stand-in Movies", "Making of Ironvale / Stand-in Movies"), rows(play));
        YouTubePlayerView player = find(play.getWindow().getDecorView(), YouTubePlayerView.class);
        assertEquals(Arrays.asList("IrnVlFull01"), player.getVideoIds());
        tap(play, "Making of Ironvale");
        assertEquals(Arrays.asList("IrnVlFull01", "MkgIrnVl09"), player.getVideoIds());
    }

    @Test
    public void downloadWaitsForARewardThenOffersTheStreams() throws Exception {
        Activity play = playFirstVideo();
        // The fab asks for a rewarded ad before anything else.
        click(play.findViewById(R.id.fab));
        // No ad fills, so no reward: nothing is fetched and nothing opens.
        assertEquals(play.getString(R.string.error_load_ads), ShadowToast.getTextOfLatestToast());
        assertNull(chooser());
        // Grants a reward of 2 coins by hand. Only after that is the choice dialog shown.
        MobileAds.rewardForTest(play, "coins", 2);
        StartApp.settle();
        Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals("Select download type / mp4 (720p) / mp4 (360p) / mp4 (audio only) / Cancel",
                StartApp.texts(choices.getWindow().getDecorView()));
        // Tapping the 720p row opens the stream URL with itag=22 in an outside viewer.
        tap(choices.getWindow().getDecorView(), "720p");
        Intent view = shadowOf(play).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.base() + "/media/IrnVlFull01.mp4?itag=22", view.getDataString());
    }

    @Test
    public void scrapedTrailersListAndPlayTheTappedOne() throws Exception {
        // With isUsingTheMovieDBForTrailer off, entry 2 lists trailer rows instead of the movie
        // grid.
        Activity main = start("isUsingTheMovieDBForTrailer", false);
        select(main, 2);
        assertEquals(Arrays.asList("Ironvale Official Trailer", "Paper Kingdom Official Trailer", "Night Shift Official Trailer",
                "Brass Horses Official Trailer", "Loud Spin Official Trailer"), rows(main));
        // Matches the first row that contains Paper Kingdom, its trailer, which plays in the
        // full-screen player on this screen.
        tap(main, "Paper Kingdom");
        assertEquals(server.base() + "/media/PprKgTrlr05.mp4", fullscreenUrl(main));
        // the real player asks first when not on Wi-Fi; once it plays, back leaves it before the exit question
        Dialog wifi = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) wifi).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.settle();
        Thread.sleep(350); // the player ignores a back within 300 ms of going fullscreen
        main.onBackPressed();
        // The first back leaves full screen and opens no new dialog, so the latest dialog is still
        // the Wi-Fi one.
        assertNull(main.findViewById(JCVideoPlayer.FULLSCREEN_ID));
        assertEquals(wifi, ShadowDialog.getLatestDialog());
        // Only the second back reaches the exit question.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_title), ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = false; // the player's process-wide answer, for the next tests
    }

    @Test
    @Config(qualifiers = "h300dp") // short enough for the grid to scroll
    public void nowPlayingListsAPageAndScrollingLoadsTheNext() throws Exception {
        Activity main = start();
        select(main, 2);
        // With the default config, entry 2 shows a page of three movies.
        assertEquals(Arrays.asList("Ironvale", "The Salt Marsh", "Paper Kingdom"), titles(main));
        RecyclerView list = main.findViewById(R.id.movie_recycler_view);
        // Scrolling past the end of the short grid loads the next page, five items in all.
        list.scrollBy(0, 2000);
        StartApp.settle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void movieDetailShowsBackdropsTrailersAndRelatedMovies() throws Exception {
        Activity main = start();
        select(main, 2);
        tap(main, "Ironvale");
        Activity detail = follow(main);
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.backdrops_pager)).getAdapter().getCount());
        assertEquals(Arrays.asList("Ironvale Official Trailer", "Making of Ironvale"), rows(detail));
        // Night Shift shares Thriller with Ironvale.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.related_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void tmdbTrailerPlaysOnYouTube() throws Exception {
        Activity main = start();
        select(main, 2);
        tap(main, "Ironvale");
        Activity detail = follow(main);
        // The trailer row opens a YouTube player screen loaded with the trailer's id.
        tap(detail, "Ironvale Official Trailer");
        Activity trailer = follow(detail);
        assertEquals(Arrays.asList("IrnVlTrlr04"), find(trailer.getWindow().getDecorView(), YouTubePlayerView.class).getVideoIds());
    }

    @Test
    public void comingSoonListsAPageAndLoadMoreAddsTheNext() throws Exception {
        Activity main = start();
        // Entry 6 is Coming Soon. heads cuts each row down to its heading.
        select(main, 6);
        assertEquals("Coming Soon", title(main));
        assertEquals(Arrays.asList("Brass Horses (2018)", "Loud Spin (2018)"), heads(main));
        ((MaterialRefreshLayout) main.findViewById(R.id.refresh)).autoRefreshLoadMore();
        // The load-more appends the third title to the two already shown.
        StartApp.settle();
        assertEquals(Arrays.asList("Brass Horses (2018)", "Loud Spin (2018)", "The Quiet Crown (2018)"), heads(main));
    }

    @Test
    public void comingSoonRowPlaysItsTrailer() throws Exception {
        Activity main = start();
        select(main, 6);
        tap(main, "Brass Horses");
        // The row's trailer plays in the full-screen player from the served mp4 URL.
        assertEquals(server.base() + "/media/BrsHsTrlr07.mp4", fullscreenUrl(main));
    }

    @Test
    public void shareSendsTheVideoOrPlaylistLink() throws Exception {
        Activity main = start();
        // Each share button starts a chooser whose wrapped intent carries the link as EXTRA_TEXT:
        // a watch link for a video and a playlist link for a playlist.
        click(row(main, "Last Orbit Full Movie").findViewById(R.id.img_share));
        assertEquals("https://www.youtube.com/watch?v=LstOrFull03", chooser().getStringExtra(Intent.EXTRA_TEXT));
        select(main, 1);
        click(row(main, "Classic Sci-Fi").findViewById(R.id.img_share));
        assertEquals("https://www.youtube.com/playlist?list=PLstandinClass04", chooser().getStringExtra(Intent.EXTRA_TEXT));
        // The player screen's share sends the link of the video that is playing.
        Activity play = playFirstVideo();
        click(play.findViewById(R.id.img_share));
        assertEquals("https://www.youtube.com/watch?v=IrnVlFull01", chooser().getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- the gates and branches the jobs read ------------------------------------------------

    @Test
    public void announcementsReplaceTheFeedsWhenTheyAreOffOrTheStartsTooFew() throws Exception {
        // isDisableNewsFeed blanks only the feed: its announcement shows and no rows are on
        // screen, while the playlists still list three.
        Activity main = start("isDisableNewsFeed", true);
        assertEquals("The news feed is resting today.", text(main, R.id.tv_announcement));
        assertTrue(rows(main).isEmpty());
        select(main, 1);
        assertEquals(3, rows(main).size());

        // isDisablePlayList does the reverse: the feed keeps its three rows, and the playlists
        // show their announcement.
        main = start("isDisablePlayList", true);
        assertEquals(3, rows(main).size());
        select(main, 1);
        assertEquals("Playlists are resting today.", text(main, R.id.tv_announcement));
        assertTrue(rows(main).isEmpty());

        // The first start is start 1: below NumberForceTrailerMode 2 both feeds rest.
        main = start("NumberForceTrailerMode", 2);
        assertEquals("The news feed is resting today.", text(main, R.id.tv_announcement));
        select(main, 1);
        assertEquals("Playlists are resting today.", text(main, R.id.tv_announcement));
    }

    @Test
    public void disabledSearchShowsItsAnnouncementWhileTheFeedStillLoads() throws Exception {
        // The feed still loads its three rows, and only a search swaps them for the announcement.
        Activity main = start("isDisableSearch", true);
        assertEquals(3, rows(main).size());
        search(main, "salt marsh");
        assertEquals("Search is resting today.", text(main, R.id.tv_announcement));
        assertTrue(rows(main).isEmpty());
    }

    @Test
    public void comingSoonVideoWaitsForEnoughStarts() throws Exception {
        // The first start is start 1, which is below 2, so tapping the coming-soon row shows a
        // toast and opens no full-screen player.
        Activity main = start("enableComingSoonVideoNumber", 2);
        select(main, 6);
        tap(main, "Brass Horses");
        assertEquals("Coming-soon videos open after a few more starts.", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(JCVideoPlayer.FULLSCREEN_ID));
    }

    @Test
    public void youTubeTrailerServerListsShortVideosAndTheDbSwitchesComingSoonToUpcoming() throws Exception {
        // With TrailerServer set to yt_server, entry 2 lists trailer videos. With
        // isUsingTheMovieDBForCommingSoon on, entry 6 lists three titles without years in one
        // page.
        Activity main = start("isUsingTheMovieDBForTrailer", false, "TrailerServer", "yt_server", "isUsingTheMovieDBForCommingSoon", true);
        select(main, 2);
        assertEquals(Arrays.asList("Ironvale Official Trailer", "Paper Kingdom Official Trailer", "Night Shift Official Trailer",
                "Brass Horses Official Trailer", "Loud Spin Official Trailer"), titles(main));
        select(main, 6);
        assertEquals(Arrays.asList("Brass Horses", "Loud Spin", "The Quiet Crown"), titles(main));
    }

    @Test
    public void downloadButtonHidesBelowItsStartCount() throws Exception {
        // With enableDownloadByNumber at 2 and this being start 1, the player screen hides its
        // download fab.
        Activity main = start("enableDownloadByNumber", 2);
        click(row(main, "Ironvale Full Movie").findViewById(R.id.ic_action_video));
        assertFalse(follow(main).findViewById(R.id.fab).isShown());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Starts the app with slot 0 (and the given config overrides) and returns the main screen. */
    static Activity start(Object... overrides) throws Exception {
        // resetConfig is called before the overrides so that the keys set by an earlier start do
        // not carry over. ForceServer=yt_server then makes the splash choose slot 0.
        SiteServer.resetConfig();
        SiteServer.setConfig("ForceServer", "yt_server");
        // The overrides are key/value pairs. An unpaired trailing key is ignored.
        for (int i = 0; i + 1 < overrides.length; i += 2) {
            SiteServer.setConfig((String) overrides[i], overrides[i + 1]);
        }
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(
                com.telratix.pokemongui.UI.Activity.SplashActivity.class).setup();
        StartApp.settle();
        Activity main = follow(splash.get());
        // The splash is paused and stopped, as it would be once the main screen covers it.
        splash.pause().stop();
        return main;
    }

    static Activity playFirstVideo() throws Exception {
        Activity main = start();
        click(row(main, "Ironvale Full Movie").findViewById(R.id.ic_action_video));
        return follow(main);
    }

    /** Opens the activity that a last started. */
    static Activity follow(Activity a) throws Exception {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Builds the started class with the same intent, so extras such as VIDEO_LIST reach it. It
        // throws if nothing was started.
        Activity b = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        StartApp.settle();
        return b;
    }

    static Drawer drawer(Activity main) throws Exception {
        // Reads the drawer field by reflection. getDeclaredField looks only at the activity's own
        // class, so a field declared in a superclass throws NoSuchFieldException.
        java.lang.reflect.Field f = main.getClass().getDeclaredField("drawer");
        f.setAccessible(true);
        return (Drawer) f.get(main);
    }

    static void select(Activity main, long id) throws Exception {
        // Passing true fires the drawer's click listener, as a tap would.
        drawer(main).setSelection(id, true);
        StartApp.settle();
    }

    static void search(Activity main, String words) throws Exception {
        // setQuery with submit set to true hands the words to the query listener as a submitted
        // search.
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(words, true);
        StartApp.settle();
    }

    static String title(Activity a) {
        return text(a, R.id.toolbar_title);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> rows(Activity a) {
        // Takes the rows from the whole window's view tree rather than from one list id, since the
        // jobs use different list views.
        return StartApp.rows(a.getWindow().getDecorView());
    }

    /** Each row's first text. */
    static List<String> titles(Activity a) {
        List<String> out = new java.util.ArrayList<>();
        for (String r : rows(a)) {
            // For example, a row "A / B / C" gives "A".
            out.add(r.split(" / ")[0]);
        }
        return out;
    }

    /** Each coming-soon row's heading (the text before its running time). */
    static List<String> heads(Activity a) {
        List<String> out = new java.util.ArrayList<>();
        for (String r : rows(a)) {
            // Removes a space, the digits, " min" and everything after them, newlines included.
            // For example, "Brass Horses (2018) 110 min ..." gives "Brass Horses (2018)".
            out.add(r.replaceAll(" \\d+ min[\\s\\S]*", ""));
        }
        return out;
    }

    /** The intent inside the share chooser a started last, or null. */
    Intent chooser() {
        // Takes the next intent recorded on the application and unwraps the one that the chooser
        // holds in EXTRA_INTENT. With none started it returns null, as the download test expects
        // before the reward.
        Intent next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : (Intent) next.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    static String fullscreenUrl(Activity a) {
        // Throws a NullPointerException when no full-screen player is showing.
        return ((JCVideoPlayer) a.findViewById(JCVideoPlayer.FULLSCREEN_ID)).url;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // A pre-order search: the root itself is checked first, then the children in order, and
        // the first match is returned, or null if there is none.
        if (type.isInstance(root)) {
            return (T) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The on-screen list row whose text holds text. */
    static View row(View root, String text) {
        // Views that are not visible are skipped with their whole subtree, so rows of a hidden
        // list never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Inside a ListView or RecyclerView, a row matches when its joined texts contain the given
        // text. A prefix such as Paper Kingdom therefore matches Paper Kingdom Official Trailer.
        if (root instanceof AbsListView || root instanceof RecyclerView) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (StartApp.texts(((ViewGroup) root).getChildAt(i)).contains(text)) {
                    return ((ViewGroup) root).getChildAt(i);
                }
            }
        }
        // Otherwise the search descends into the children and returns the first row found.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View row(Activity a, String text) {
        View r = row(a.getWindow().getDecorView(), text);
        // Fails with the screen's description rather than with a null pointer later.
        if (r == null) {
            throw new AssertionError("no row " + text + " in " + StartApp.describe(a));
        }
        return r;
    }

    static void tap(Activity a, String text) throws Exception {
        // Called for its check: a missing row fails here with the screen described, before the
        // view-based tap would dereference null.
        row(a, text);
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the row as the user does: an item click of its list (or a click on a recycler row). */
    static void tap(View root, String text) throws Exception {
        View r = row(root, text);
        // Rows of an AbsListView answer item clicks rather than their own click, so
        // performItemClick is called on the list with the row's position and id.
        if (r.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) r.getParent();
            int pos = list.getPositionForView(r);
            list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
        } else {
            r.performClick();
        }
        StartApp.settle();
    }

    static void click(View v) throws Exception {
        v.performClick();
        StartApp.settle();
    }
}
