/*
 * Exercises chat, Google sign-in, the server choice, both in-app browsers and push, each started
 * from the screen or service that would start it. Launching, drawer selection, taps, screen text
 * and the shared server all come from static helpers in FavouritesDownloadsTest. Each test runs
 * against the site that @Before brings up. @After resets the sign-in test hooks and takes the site
 * down. Chat tests open drawer entry 4, and the server choice opens entry 14. Where activities
 * talk by result, the test plays the system's part by building the started activity and feeding
 * results back by hand.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.a_2;
import com.google.firebase.messaging.b_2;
import com.storysoftstudio.freehdmovies.R;
import com.sun.net.httpserver.HttpServer;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.Control.FavoriteManager;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Service.NotificationService;
import com.telratix.pokemongui.Service.VODFirebaseInstanceIdService;
import com.telratix.pokemongui.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import static com.telratix.pokemongui.FavouritesDownloadsTest.all;
import static com.telratix.pokemongui.FavouritesDownloadsTest.base;
import static com.telratix.pokemongui.FavouritesDownloadsTest.first;
import static com.telratix.pokemongui.FavouritesDownloadsTest.follow;
import static com.telratix.pokemongui.FavouritesDownloadsTest.launch;
import static com.telratix.pokemongui.FavouritesDownloadsTest.pages;
import static com.telratix.pokemongui.FavouritesDownloadsTest.screen;
import static com.telratix.pokemongui.FavouritesDownloadsTest.select;
import static com.telratix.pokemongui.FavouritesDownloadsTest.server;
import static com.telratix.pokemongui.FavouritesDownloadsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat and sign-in, the server choice, the two browsers and push, each from the screen or service the user or system starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServerBrowserTest {

    /**
     * Brings up the shared site, so that the imported server, launch and pages helpers have
     * something to work against.
     */
    @Before
    public void startSite() throws Exception {
        com.telratix.pokemongui.FavouritesDownloadsTest.up();
    }

    /**
     * Sign-in state set by signInForTest or chooseAccountForTest is undone before the site goes
     * down, so no later test launches with an earlier test's account.
     */
    @After
    public void stopSite() {
        FirebaseAuth.getInstance().c();
        GoogleSignInApi.chooseAccountForTest(null, null, null);
        com.telratix.pokemongui.FavouritesDownloadsTest.down();
    }

    /**
     * True when the imported all helper finds at least one view with this id under the window's
     * decor view. The chat tests use it to tell the room layout from the signed-out state.
     */
    static boolean shown(Activity activity, int id) {
        return !all(activity.getWindow().getDecorView(), id).isEmpty();
    }

    @Test
    public void signedInUserReadsTheRoomAndSendsAMessage() throws Exception {
        // Writes one FriendlyMessage from Bob under "messages" before launch, so the room must
        // render stored messages, as "text / name", and not only ones sent during the test.
        com.google.firebase.database.h.a().b().a("messages").a().a(new com.telratix.pokemongui.Model.FriendlyMessage("Welcome in", "Bob", null));
        FirebaseAuth.signInForTest("Ann", "ann@example.com", null);
        Activity main = launch("");
        // Drawer entry 4 is the chat room.
        select(main, 4);
        assertTrue(screen(main), screen(main).contains("Welcome in / Bob"));
        EditText input = (EditText) first(main, R.id.messageEditText);
        input.setText("Is Ironvale worth it?");
        // Once the field has text, the send button must be enabled. The tap must then add the
        // message under Ann's name and empty the field.
        assertTrue(first(main, R.id.sendButton).isEnabled());
        tap(main, R.id.sendButton);
        assertTrue(screen(main), screen(main).contains("Is Ironvale worth it? / Ann"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void googleSignInFromTheChatRoomOpensTheRoom() throws Exception {
        // The account is picked in advance, so the later OK result from the Google picker signs in
        // Ann without any UI.
        GoogleSignInApi.chooseAccountForTest("Ann", "ann@example.com", null);
        Activity main = launch("");
        select(main, 4);
        // Before sign-in, the room layout is absent and the sign-in button leads on.
        assertFalse(shown(main, R.id.layout_chat_room));
        tap(main, R.id.sign_in_button);
        // SignInActivity is built from the intent main started for a result, just as the system
        // would build it.
        Intent toSignIn = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, toSignIn).setup().get();
        Intent google = shadowOf(signIn).getNextStartedActivityForResult().intent;
        // a cancelled account picker signs nobody in
        shadowOf(signIn).receiveResult(google, Activity.RESULT_CANCELED, null);
        StartApp.settle();
        assertNull(FirebaseAuth.getInstance().a());
        // After an OK result, SignInActivity must finish with result code 100. The test passes
        // that code back to main by hand, and main must then show the room.
        shadowOf(signIn).receiveResult(google, Activity.RESULT_OK, new Intent());
        StartApp.settle();
        assertTrue(signIn.isFinishing());
        assertEquals(100, shadowOf(signIn).getResultCode());
        shadowOf(main).receiveResult(toSignIn, 100, null);
        StartApp.settle();
        assertTrue(shown(main, R.id.layout_chat_room));
        assertEquals("Ann", FirebaseAuth.getInstance().a().a());
    }

    @Test
    public void logoutSignsOutAndShowsTheSignInButton() throws Exception {
        FirebaseAuth.signInForTest("Ann", "ann@example.com", null);
        Activity main = launch("");
        select(main, 4);
        // Logout must both clear the current user and swap the room layout back for the sign-in
        // button.
        tap(main, R.id.logoutButton);
        assertNull(FirebaseAuth.getInstance().a());
        assertFalse(shown(main, R.id.layout_chat_room));
        assertTrue(shown(main, R.id.sign_in_button));
    }

    @Test
    public void chosenServerIsStoredAndOpensAtTheNextStart() throws Exception {
        Activity main = launch("");
        // With no stored choice, the launch lands on the FreeMovie main screen.
        assertEquals("MainActivityFreeMovieServer", main.getClass().getSimpleName());
        // A favourite is stored first. The null checked below therefore shows that switching
        // servers leaves the new server with no movie favourites, not just that none were ever
        // added.
        FavoriteManager.getInstance().addFavorite(main, new Movie3(null, server.base() + "/freemovie/film/ironvale.html", null, "Ironvale", null, null));
        select(main, 14);
        // Choosing server_3 under drawer entry 14 must store "fb_server" and show that server's
        // announcement. The next launch must then open the Watch main screen.
        tap(main, R.id.server_3);
        assertEquals("fb_server", AppPreferences.getServerConfig(main));
        // a new server starts with no movie favourites
        assertNull(FavoriteManager.getInstance().getOtherServerVideos(main));
        assertEquals("FB server: the Watch site.", ((android.widget.TextView) first(main, R.id.tv_announcement)).getText().toString());
        Activity next = launch("");
        assertEquals("MainActivityWatchServer", next.getClass().getSimpleName());
    }

    @Test
    public void linkOpensInTheInAppBrowser() throws Exception {
        BaseActivity2 main = (BaseActivity2) launch("");
        String link = server.base() + "/notice";
        // openInBrowser must start BrowserActivity with the exact link loaded and JavaScript on.
        // Afterwards the movie-screen popup preference must read 1.
        main.openInBrowser(link);
        Activity browser = follow(main);
        assertEquals("BrowserActivity", browser.getClass().getSimpleName());
        WebView web = (WebView) first(browser, R.id.webView);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(1, AppPreferences.getShowPopupAtMovieScreen(main));
    }

    @Test
    public void customBrowserPlaysTheOpenloadFileItsPageNames() throws Exception {
        Map<String, String> bodies = new HashMap<>();
        // pages serves the bodies in this map from a second server, so a page can be added after
        // launch and is read on each request.
        HttpServer site = pages(bodies);
        try {
            launch("");
            // The page names an openload embed only inside a script, with escaped slashes. The
            // test expects the player to end up on the main server's /media/9001.mp4.
            bodies.put("/watch/9001", "<html><body><script>var sources = [{\"file\":\"https:\\/\\/openload.co\\/embed\\/9001\\/\"}];</script></body></html>");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomBrowserActivity.class)
                    .putExtra("ARG_LINK_WEB", base(site) + "/watch/9001").putExtra("ARG_TITLE", "Ironvale");
            Activity browser = Robolectric.buildActivity(CustomBrowserActivity.class, intent).setup().get();
            WebView web = (WebView) first(browser, R.id.webview);
            // the page's openload frame logs to the console, as the browser engine reports it
            shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("player ready",
                    "https://openload.co/embed/9001/", 1, ConsoleMessage.MessageLevel.LOG));
            // settle drains pending HTTP replies and main-looper work before the fullscreen player
            // is looked up.
            StartApp.settle();
            JCVideoPlayer player = browser.getWindow().getDecorView().findViewById(JCVideoPlayer.FULLSCREEN_ID);
            assertEquals(server.base() + "/media/9001.mp4", player.url);
        } finally {
            // The second server is stopped even when an assertion fails, so its port does not stay
            // bound into later tests.
            site.stop(0);
        }
    }

    @Test
    public void pushMessageShowsANotification() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("bigText", "Ironvale and The Salt Marsh are in the catalogue.");
        // The notification's title and text must come from the b_2 arguments "New movies" and "Two
        // new films", not from the data map.
        Robolectric.setupService(NotificationService.class).a(new b_2(data, "New movies", "Two new films"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New movies", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Two new films", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tokenRefreshSubscribesToTheTopic() throws Exception {
        // After the service's a runs, the topic list read through a_2 must include
        // "NotificationsAllowed".
        Robolectric.setupService(VODFirebaseInstanceIdService.class).a();
        assertTrue(a_2.a().getTopics().contains("NotificationsAllowed"));
    }
}
