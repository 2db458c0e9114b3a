/*
 * Each test runs under Robolectric against a fresh local Site whose root URL setUp puts in the
 * "standin.site" system property. setUp also calls config with a "super_wiki" value. A test
 * registers a canned JSON reply for a path and makes a YouTubeApi call with a recording Handler.
 * It then calls awaitHttp and checks the method, path and form body the site last saw, and what
 * the handler was given.
 */
package com.telratix.pokemongui.api;

import static com.telratix.pokemongui.TestSupport.awaitHttp;
import static com.telratix.pokemongui.TestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.VideoListModel;
import com.telratix.pokemongui.TestSupport.Site;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.a.a.a.a.k;

/** The app's requests (YouTubeApi over the async client) against a local site. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Site site;

    /** A JSON handler as the app's screens write them: it keeps what it was handed. */
    static final class Handler extends k {
        int status = -1;
        JSONObject json;

        /**
         * Only the success callback is overridden, so after a failure or a non-JSON reply status
         * stays -1 and json stays null, and the asserts below fail.
         */
        @Override
        public void a(int statusCode, Header[] headers, JSONObject response) {
            status = statusCode;
            json = response;
        }
    }

    @Before
    public void setUp() throws Exception {
        config("super_wiki", "https://wiki.test/api");
        site = new Site();
        System.setProperty("standin.site", site.url(""));
    }

    @After
    public void tearDown() {
        // Clearing the property and closing the site keeps one test's site from being used by the
        // next.
        System.clearProperty("standin.site");
        site.close();
    }

    @Test
    public void videoDetailsArePostedToYouTubeAndTheReplyParsesIntoVideos() throws Exception {
        // The page path begins with the YouTube API host name, so this test relies on a request
        // for that host reaching the local site with the host as its first path segment.
        site.page("/www.googleapis.com/youtube/v3/videos", 200, "application/json",
                "{\"items\":[{\"id\":\"v1\",\"snippet\":{\"publishedAt\":\"2018-05-01T10:20:30Z\",\"channelId\":\"c\",\"title\":\"Clip\","
                        + "\"description\":\"d\",\"channelTitle\":\"Chan\",\"thumbnails\":{\"medium\":{\"url\":\"m.jpg\"}}},"
                        + "\"contentDetails\":{\"duration\":\"PT2M\"}}]}");
        Handler handler = new Handler();
        YouTubeApi.getVideoDetails(context, "v1", "KEY", handler);
        awaitHttp();
        assertEquals("POST", site.lastMethod);
        // The form body lists id, key and part in that order, with the comma in
        // "contentDetails,snippet" percent-encoded as %2C under form-urlencoding.
        assertEquals("id=v1&key=KEY&part=contentDetails%2Csnippet", site.lastBody);
        assertEquals(200, handler.status);
        VideoListModel model = new VideoListModel();
        // The reply object is parsed as the app does it: the first item's snippet title and its
        // contentDetails duration become the first video's title and duration.
        model.parse(handler.json);
        FavoriteVideo video = model.getVideos().get(0);
        assertEquals("Clip", video.getTitle());
        assertEquals("PT2M", video.getDuration());
    }

    @Test
    public void fetchWithQuerySendsItsOneParameterAsTheForm() throws Exception {
        site.page("/search", 200, "application/json", "{\"ok\":true}");
        Handler handler = new Handler();
        // The query is added to the URL, yet the expected path is "/search" and the expected body
        // is "q=cats", so the query parameter is sent as the POST form body instead of in the URL.
        YouTubeApi.fetchWithQuery(context, site.url("/search") + "?q=cats", handler);
        awaitHttp();
        assertEquals("/search", site.lastPath);
        assertEquals("q=cats", site.lastBody);
        assertTrue(handler.json.getBoolean("ok"));
    }
}
