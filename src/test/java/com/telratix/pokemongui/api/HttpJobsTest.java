package com.telratix.pokemongui.api;

import static com.telratix.pokemongui.TestSupport.awaitHttp;
import static com.telratix.pokemongui.TestSupport.config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.a.y;
import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.FavoriteVideo;
import com.telratix.pokemongui.Model.VideoListModel;
import com.telratix.pokemongui.TestSupport.Site;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a.a.a.a.a.k;

/** The app's requests (YouTubeApi over the async client, the Ion-style chain) against a local site. */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Site site;

    /** A JSON handler as the app's screens write them: it keeps what it was handed. */
    static final class Handler extends k {
        int status = -1;
        JSONObject json;
        String text;
        Throwable error;

        @Override
        public void a(int statusCode, Header[] headers, JSONObject response) {
            status = statusCode;
            json = response;
        }

        @Override
        public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            status = statusCode;
            text = responseString;
            error = throwable;
        }

        @Override
        public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            status = statusCode;
            json = errorResponse;
            error = throwable;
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
        System.clearProperty("standin.site");
        site.close();
    }

    @Test
    public void videoDetailsArePostedToYouTubeAndTheReplyParsesIntoVideos() throws Exception {
        site.page("/www.googleapis.com/youtube/v3/videos", 200, "application/json",
                "{\"items\":[{\"id\":\"v1\",\"snippet\":{\"publishedAt\":\"2018-05-01T10:20:30Z\",\"channelId\":\"c\",\"title\":\"Clip\","
                        + "\"description\":\"d\",\"channelTitle\":\"Chan\",\"thumbnails\":{\"medium\":{\"url\":\"m.jpg\"}}},"
                        + "\"contentDetails\":{\"duration\":\"PT2M\"}}]}");
        Handler handler = new Handler();
        YouTubeApi.getVideoDetails(context, "v1", "KEY", handler);
        awaitHttp();
        assertEquals("POST", site.lastMethod);
        assertEquals("id=v1&key=KEY&part=contentDetails%2Csnippet", site.lastBody);
        assertEquals(200, handler.status);
        VideoListModel model = new VideoListModel();
        model.parse(handler.json);
        FavoriteVideo video = model.getVideos().get(0);
        assertEquals("Clip", video.getTitle());
        assertEquals("PT2M", video.getDuration());
    }

    @Test
    public void errorStatusesAndHtmlRepliesReachTheFailureCallbacks() throws Exception {
        Handler jsonError = new Handler();
        YouTubeApi.fetch(context, site.page("/e1", 500, "application/json", "{\"error\":{\"code\":500}}"), jsonError);
        awaitHttp();
        assertEquals(500, jsonError.status);
        assertNotNull(jsonError.error);
        assertEquals(500, jsonError.json.getJSONObject("error").getInt("code"));

        Handler textError = new Handler();
        YouTubeApi.fetch(context, site.page("/e2", 500, "text/plain", "Internal Server Error"), textError);
        awaitHttp();
        assertEquals(500, textError.status);
        assertEquals("Internal Server Error", textError.text);

        Handler html = new Handler();
        YouTubeApi.fetch(context, site.page("/e3", 200, "text/html", "<html><body>Maintenance</body></html>"), html);
        awaitHttp();
        assertEquals(200, html.status);
        assertNull(html.json);
        assertTrue(html.text.contains("Maintenance"));
        assertNotNull(html.error);
    }

    @Test
    public void fetchWithQuerySendsItsOneParameterAsTheForm() throws Exception {
        site.page("/search", 200, "application/json", "{\"ok\":true}");
        Handler handler = new Handler();
        YouTubeApi.fetchWithQuery(context, site.url("/search") + "?q=cats", handler);
        awaitHttp();
        assertEquals("/search", site.lastPath);
        assertEquals("q=cats", site.lastBody);
        assertTrue(handler.json.getBoolean("ok"));
    }

    @Test
    public void theIonChainFetchesAServerPageAsTextForTheParser() throws Exception {
        site.page("/az.test/episode/7", 200, "text/html",
                "<ul id=\"serverul\"><li><a href=\"http://s/1\">Server 1</a></li><li><a href=\"http://s/2\">Server 2</a></li></ul>");
        List<Object> outcome = new ArrayList<>();
        com.e.b.r.a(context).e("GET", "http://az.test/episode/7").d().b(30000).c().a((e, result) -> {
            outcome.add(e);
            outcome.add(result);
        });
        awaitHttp();
        assertEquals("GET", site.lastMethod);
        assertNull(outcome.get(0));
        ArrayList<Episode> servers = M4UServerParser.parseServers((String) outcome.get(1));
        assertEquals(2, servers.size());
        assertEquals("http://s/2", servers.get(1).getLink());
    }

    @Test
    public void theIonChainPostsBodyParametersAndReadsAJsonObject() throws Exception {
        site.page("/free.test/ajax", 200, "application/json", "{\"s\":\"http://embed/1\",\"t\":2}");
        List<Object> outcome = new ArrayList<>();
        com.e.b.r.a(context).b("http://free.test/ajax").d().d("ipplugins", "1").d("ip_film", "77").b().a((e, result) -> {
            outcome.add(e);
            outcome.add(result);
        });
        awaitHttp();
        assertEquals("POST", site.lastMethod);
        assertEquals("ipplugins=1&ip_film=77", site.lastBody);
        assertNull(outcome.get(0));
        assertEquals("http://embed/1", ((y) outcome.get(1)).a("s").b());

        outcome.clear();
        site.page("/free.test/ajax", 200, "text/html", "<html>blocked</html>");
        com.e.b.r.a(context).b("http://free.test/ajax").d().b().a((e, result) -> {
            outcome.add(e);
            outcome.add(result);
        });
        awaitHttp();
        assertNotNull(outcome.get(0));
        assertNull(outcome.get(1));
    }
}
