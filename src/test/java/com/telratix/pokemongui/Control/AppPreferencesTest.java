package com.telratix.pokemongui.Control;

import static com.telratix.pokemongui.TestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telratix.pokemongui.Model.DownloadItem;
import com.telratix.pokemongui.Model.Movie3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's counters, settings and stored lists in pokemongui.pref. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theApplicationCountsItsStart() {
        assertEquals(1, AppPreferences.getStartCount(context));
    }

    @Test
    public void eachCounterKeepsItsOwnValue() {
        assertEquals(0, AppPreferences.getShowPopup(context));
        assertTrue(AppPreferences.setShowPopup(context, 2));
        AppPreferences.setShowPopupAtMovieScreen(context, 3);
        AppPreferences.setShowPopupTrailerComingSoon(context, 4);
        AppPreferences.setRewardedVideo(context, 5);
        AppPreferences.setNoticeNumber(context, 6);
        AppPreferences.setStartCount(context, 7);
        assertEquals(2, AppPreferences.getShowPopup(context));
        assertEquals(3, AppPreferences.getShowPopupAtMovieScreen(context));
        assertEquals(4, AppPreferences.getShowPopupTrailerComingSoon(context));
        assertEquals(5, AppPreferences.getRewardedVideo(context));
        assertEquals(6, AppPreferences.getNoticeNumber(context));
        assertEquals(7, AppPreferences.getStartCount(context));
    }

    @Test
    public void theServerChoiceDefaultsToTheConfiguredServerUntilOneIsSaved() {
        config("DefaultServer", 4);
        assertEquals("4", AppPreferences.getServerConfig(context));
        AppPreferences.setServerConfig(context, "2");
        assertEquals("2", AppPreferences.getServerConfig(context));

        assertNull(AppPreferences.getNextComingSoon(context));
        AppPreferences.setNextComingSoon(context, "/page/2");
        AppPreferences.setString(context, "next_page_token", "CAUQAA");
        assertEquals("/page/2", AppPreferences.getNextComingSoon(context));
        assertEquals("CAUQAA", AppPreferences.getString2(context, "next_page_token"));
    }

    @Test
    public void downloadsAreListedInOrderAndClearingLeavesAnEmptyList() {
        assertNull(AppPreferences.getDownloadVideos(context));
        AppPreferences.addDownloadVideo(context, new DownloadItem("1", "First", "i1", "http://h/1.mp4"));
        AppPreferences.addDownloadVideo(context, new DownloadItem("2", "Second", "i2", "http://h/2.mp4"));
        assertEquals("Second", AppPreferences.getDownloadVideos(context).get(1).getName());
        assertEquals("http://h/1.mp4", AppPreferences.getDownloadVideos(context).get(0).getUrl());
        AppPreferences.clearDownloadVideos(context);
        assertTrue(AppPreferences.getDownloadVideos(context).isEmpty());
    }

    @Test
    public void backUpServerFavouritesAreKeptApartFromTheOtherServers() {
        AppPreferences prefs = new AppPreferences();
        Movie3 movie = new Movie3("p.jpg", "http://site/m1", "", "M1", "HD", "7");
        prefs.addBackUpServerVideo(context, movie);
        assertEquals("M1", prefs.getBackUpServerVideos(context).get(0).getTitle());
        assertNull(prefs.getOtherServerVideos(context));
        prefs.removeBackUpServerVideo(context, new Movie3(null, "http://site/m1", null, null, null, null));
        assertTrue(prefs.getBackUpServerVideos(context).isEmpty());
    }
}
