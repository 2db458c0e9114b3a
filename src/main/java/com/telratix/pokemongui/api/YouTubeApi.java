/*
 * Builds requests for the YouTube Data API v3 and for endpoints named in app metadata or config,
 * and every request method ends by calling postAsync. Most methods fill a newly constructed w
 * through its a or b method with endpoint-specific pairs. postAsync turns a relative path into an
 * absolute one under getBaseUrl and logs it. It then passes User-Agent and Content-Type values,
 * the context, the URL, the pairs and the caller's g handler to the client from
 * MyApplication.getHttpClient. Search paging relies on a token the caller stored earlier under
 * preference key next_page_token.
 */
package com.telratix.pokemongui.api;

import a.a.a.a.a.a_2;
import a.a.a.a.a.g;
import a.a.a.a.a.w;

import android.content.Context;

import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

public class YouTubeApi {
    /**
     * Read once when the class loads: the API_ANDROID_KEY metadata entry if metadata exists,
     * otherwise the fixed literal. The search and detail methods take their own apiKey argument,
     * which shadows this field.
     */
    public final static String apiKey = (MyApplication.getInstance().getMetaData() != null ?
            (String) MyApplication.getInstance().getMetaData().get("API_ANDROID_KEY") :
            "YOUR_API_KEY");


    /**
     * Also resolved once at class load, from the super_wiki config entry; fetchWikiPage posts to
     * it, and postAsync prefixes it with getBaseUrl when it lacks http.
     */
    protected static final String wikiUrl = (String) MyApplication.getInstance().getConfig().get("super_wiki");

    /**
     * Posts to api with a newly constructed w and no added pairs. fetchPlain, fetchCached,
     * fetchFresh, fetchLatest and fetchOnce have the same body, so their names change nothing in
     * the request.
     */
    public static a_2 fetch(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchPlain(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchCached(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchFresh(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchLatest(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchWithQuery(Context context, String api, g handler) {
        w reqParams = new w();
        // Splits "path?key=value" into a path and one pair: "list?id=7" posts to "list" (later
        // prefixed by getBaseUrl) with id and 7 passed to b. Only the first key and value are
        // kept, so "id=7&x=9" yields the value "7&x". A URL without "?" or with nothing after "="
        // throws ArrayIndexOutOfBoundsException.
        String params[] = api.split("\\?");
        String param[] = params[1].split("=");
        reqParams.b(param[0], param[1]);
        return postAsync(context, params[0], reqParams, handler);
    }

    public static a_2 fetchOnce(Context context, String api, g handler) {
        return postAsync(context, api, new w(), handler);
    }

    public static a_2 fetchDecodedLink(Context context, String url, String pass, g handler) {
        w reqParams = new w();
        reqParams.b("url", url);
        reqParams.b("pass", pass);

        // The target comes from the DecodeLink metadata entry, so this throws NullPointerException
        // when metadata or that entry is missing, unlike apiKey, which checks for null metadata.
        return postAsync(context, MyApplication.getInstance().getMetaData().get("DecodeLink").toString(), reqParams, handler);
    }

    public static a_2 fetchWikiPage(Context context, g handler) {
        w reqParams = new w();
        // A null wikiUrl fails in postAsync at api.contains.
        return postAsync(context, wikiUrl, reqParams, handler);
    }

    public static a_2 searchPlaylists(Context context, String query, String apiKey, boolean usePageToken, g handler) {
        w reqParams = new w();
        reqParams.a("q", query);
        reqParams.a("key", apiKey);
        reqParams.a("maxResults", 50);
        reqParams.a("part", "snippet");
        // The fields filter trims each result to its playlist ID, plus the nextPageToken the
        // caller needs for the next page.
        reqParams.a("fields", "items/id/playlistId,nextPageToken");
        reqParams.a("type", "playlist");
        if (usePageToken) {
            // The token is read from preferences rather than passed in, so the caller must already
            // have stored one under next_page_token before paging.
            reqParams.a("pageToken", AppPreferences.getString2(context, "next_page_token"));
        }
        String api = "https://www.googleapis.com/youtube/v3/search";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 searchRelatedVideos(Context context, String videoId, String apiKey, boolean usePageToken, g handler) {
        w reqParams = new w();
        // Unlike the other searches there is no fields filter, so each result carries its full
        // snippet.
        reqParams.a("relatedToVideoId", videoId);
        reqParams.a("key", apiKey);
        reqParams.a("maxResults", 50);
        reqParams.a("part", "snippet");
        reqParams.a("type", "video");
        reqParams.a("videoDuration", "long");
        if (usePageToken) {
            reqParams.a("pageToken", AppPreferences.getString2(context, "next_page_token"));
        }
        String api = "https://www.googleapis.com/youtube/v3/search";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 searchVideos(Context context, String query, String apiKey, boolean usePageToken, g handler) {
        w reqParams = new w();
        reqParams.a("q", query);
        reqParams.a("key", apiKey);
        reqParams.a("maxResults", 50);
        reqParams.a("part", "snippet");
        reqParams.a("fields", "items/id/videoId,nextPageToken");
        reqParams.a("type", "video");
        // searchShortVideos differs from this method only in asking for short instead of long
        // videos.
        reqParams.a("videoDuration", "long");
        if (usePageToken) {
            reqParams.a("pageToken", AppPreferences.getString2(context, "next_page_token"));
        }
        String api = "https://www.googleapis.com/youtube/v3/search";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 searchShortVideos(Context context, String query, String apiKey, boolean usePageToken, g handler) {
        w reqParams = new w();
        reqParams.a("q", query);
        reqParams.a("key", apiKey);
        reqParams.a("maxResults", 50);
        reqParams.a("part", "snippet");
        reqParams.a("fields", "items/id/videoId,nextPageToken");
        reqParams.a("type", "video");
        reqParams.a("videoDuration", "short");
        if (usePageToken) {
            reqParams.a("pageToken", AppPreferences.getString2(context, "next_page_token"));
        }
        String api = "https://www.googleapis.com/youtube/v3/search";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 getVideoDetails(Context context, String id, String apiKey, g handler) {
        w reqParams = new w();
        reqParams.a("id", id);
        reqParams.a("key", apiKey);
        reqParams.a("part", "contentDetails,snippet");
        String api = "https://www.googleapis.com/youtube/v3/videos";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 getPlaylistDetails(Context context, String id, String apiKey, g handler) {
        w reqParams = new w();
        reqParams.a("id", id);
        reqParams.a("key", apiKey);
        reqParams.a("part", "contentDetails,snippet,status");
        String api = "https://www.googleapis.com/youtube/v3/playlists";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 getPlaylistItems(Context context, String playlistId, String apiKey, boolean usePageToken, String pageToken, g handler) {
        w reqParams = new w();
        reqParams.a("playlistId", playlistId);
        // Unlike the searches, this asks for 10 items, passed as a string, and the page token
        // comes from the pageToken argument rather than from preferences.
        reqParams.a("maxResults", "10");
        reqParams.a("key", apiKey);
        reqParams.a("part", "snippet,status");
        if (usePageToken) {
            reqParams.a("pageToken", pageToken);
        }
        String api = "https://www.googleapis.com/youtube/v3/playlistItems";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 getChannelThumbnails(Context context, String channelId, String apiKey, g handler) {
        w reqParams = new w();
        // Limits the response to the thumbnails inside each channel's snippet.
        reqParams.a("fields", "items/snippet/thumbnails");
        reqParams.a("id", channelId);
        reqParams.a("key", apiKey);
        reqParams.a("part", "snippet");
        String api = "https://www.googleapis.com/youtube/v3/channels";
        return YouTubeApi.postAsync(context, api, reqParams, handler);
    }

    public static a_2 postAsync(Context context, String api, w reqParams, g handler) {
        if (!api.contains("http")) {
            api = getBaseUrl() + api;
        }
        Logger.info("WebApi", "[postAsync] api:" + api);

        // Callers may pass null; it is replaced so the log line and client.a still get a w.
        if (reqParams == null) {
            reqParams = new w();
        }
        Logger.info("WebApi", "RequestParams:" + reqParams.toString());
        // On every call the header values are passed to the client before the context, final URL,
        // pairs and handler go to client.a, and that same client is returned.
        a_2 client = MyApplication.getHttpClient();
        client.a("User-Agent", System.getProperty("http.agent"));
        client.a("Content-Type", "application/x-www-form-urlencoded");
        client.a(context, api, reqParams, handler);
        return client;
    }

    public static String getBaseUrl() {
        return "https://www.googleapis.com/youtube/v3/";
    }
}
