/*
 * Site stand-in for the remote config host, the movie sites, the YouTube Data API and TMDB: a small
 * local HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1. Its data are the files in
 * stubs/standin/site/ (config.json, catalogue.json), read relative to the working directory (the
 * project root). Answers are made by filtering the catalogue. Hosts.route sends
 * http(s)://HOST/PATH?QUERY here as /HOST/PATH?QUERY; the config's own URLs use /<site>/... .
 * Run alone: java standin.SiteServer [port] (default 8765, the port of the manifest's DecodeLink).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class SiteServer {
    public static final File DIR = new File("stubs/standin/site");
    static final int TMDB_PAGE = 3;
    static final int COMING_SOON_PAGE = 2;
    private static final Object REMOVED = new Object();
    private static final Map<String, Object> OVERRIDES = Collections.synchronizedMap(new LinkedHashMap<>());

    /** A reply: status, content type, body. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One site under /<prefix>/: rest is the path after the prefix (no leading slash). */
    interface Site {
        Reply serve(String rest, Map<String, String> q) throws IOException;
    }

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, Object> catalogue;
    private final Map<String, Site> sites = new LinkedHashMap<>();
    private String base;

    private SiteServer(int port) throws IOException {
        catalogue = Json.object(read("catalogue.json"));
        sites.put("config", (rest, q) -> Reply.json(200, Map.of("config", config())));
        sites.put("decode", (rest, q) -> decode(q));
        sites.put("notice", (rest, q) -> Reply.html("<html><body><p>" + config().get("NoticeText") + "</p></body></html>"));
        sites.put("img", (rest, q) -> image(rest.replaceAll("\\.\\w+$", "")));
        sites.put("media", (rest, q) -> media(rest.replaceAll("\\.\\w+$", "")));
        sites.put("www.googleapis.com", this::youtube);
        sites.put("www.youtube.com", this::videoInfo);
        sites.put("api.themoviedb.org", this::tmdb);
        // Only the file name counts. For t/p/w500/42-poster.png the first replace leaves
        // 42-poster.png and the second leaves 42. The size segment is dropped, so every size, and
        // every backdrop of a title, gets the same 32x24 PNG, whereas image.tmdb.org serves the
        // size asked for.
        sites.put("image.tmdb.org", (rest, q) -> image(rest.replaceAll(".*/", "").replaceAll("-.*|\\.\\w+$", "")));
        // vi/ID/hqdefault.jpg becomes ID, so default, mqdefault, hqdefault and the other names all
        // give one 32x24 PNG, whereas YouTube serves a different size for each name.
        sites.put("img.youtube.com", (rest, q) -> image(rest.replaceAll("^vi/([^/]+)/.*$", "$1")));
        sites.put("i.ytimg.com", sites.get("img.youtube.com"));
        sites.put("imdb", this::imdb);
        sites.put("openload", this::resolver);
        sites.put("streamango", this::resolver);
        sites.put("openload.co", this::embed);
        sites.put("streamango.com", this::embed);
        // The movie sites of the config, one handler per prefix (az, m4u, bilu, go / freemovie, hdo,
        // watch, vex / phimmoi, meli, other), each group in its own file.
        SitesA.register(this, sites);
        SitesB.register(this, sites);
        SitesC.register(this, sites);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-site");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public static SiteServer start(int port) throws IOException {
        SiteServer s = new SiteServer(port);
        s.server.start();
        s.base = "http://127.0.0.1:" + s.port();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the value for the standin.site setting that Hosts reads. */
    public String base() {
        return base;
    }

    /** Stops serving; the setConfig overrides go with it, so the next run serves the shipped config. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        resetConfig();
    }

    /** Overrides one config key in the served config; a null value leaves the key out. */
    public static void setConfig(String key, Object value) {
        OVERRIDES.put(key, value == null ? REMOVED : value);
    }

    /** Drops every setConfig override. */
    public static void resetConfig() {
        OVERRIDES.clear();
    }

    public static void main(String[] args) throws IOException {
        SiteServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("site stand-in on " + s.base());
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(DIR, name).toPath()), StandardCharsets.UTF_8);
    }

    // ---- dispatch -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> q = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            int slash = path.indexOf('/');
            Site site = sites.get(slash < 0 ? path : path.substring(0, slash));
            reply = site == null ? null : site.serve(slash < 0 ? "" : path.substring(slash + 1), q);
            if (reply == null) {
                reply = Reply.text(404, "Not found: " + ex.getRequestURI());
            }
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status(), head ? -1 : reply.body().length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body());
            }
        }
        ex.close();
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // ---- config, decode, images, media --------------------------------------------------

    Map<String, Object> config() throws IOException {
        Map<String, Object> config = Json.object(read("config.json").replace("{PORT}", String.valueOf(port())));
        synchronized (OVERRIDES) {
            for (Map.Entry<String, Object> e : OVERRIDES.entrySet()) {
                if (e.getValue() == REMOVED) {
                    config.remove(e.getKey());
                } else {
                    config.put(e.getKey(), e.getValue());
                }
            }
        }
        return config;
    }

    /** Base64 of pass + "|" + link, the form decode() undoes. */
    public static String encodeLink(String pass, String link) {
        return Base64.getEncoder().encodeToString((pass + "|" + link).getBytes(StandardCharsets.UTF_8));
    }

    /** POST url, pass: the link inside url when it was encoded with pass, as plain text. */
    private Reply decode(Map<String, String> q) {
        String url = q.getOrDefault("url", ""), pass = q.getOrDefault("pass", "");
        String plain;
        try {
            plain = new String(Base64.getDecoder().decode(url.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Reply.text(400, "not an encoded link");
        }
        if (pass.isEmpty() || !plain.startsWith(pass + "|")) {
            return Reply.text(403, "wrong pass");
        }
        return Reply.text(200, abs(plain.substring(pass.length() + 1)));
    }

    /** A small PNG of one colour, the colour coming from the title's id. */
    Reply image(String id) throws IOException {
        if (find(id) == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(id.hashCode() | 0x404040));
        g.fillRect(0, 0, 32, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    Reply media(String id) {
        return find(id) == null ? null : new Reply(200, "video/mp4", ("stand-in media " + id).getBytes(StandardCharsets.UTF_8));
    }

    // ---- catalogue helpers ------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) (List<?>) catalogue.get(name);
    }

    /** The item of any list whose id is id (movies by their number). */
    Map<String, Object> find(String id) {
        for (String name : new String[]{"videos", "movies", "playlists", "channels"}) {
            Map<String, Object> item = byId(name, id);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private Map<String, Object> byId(String list, String id) {
        for (Map<String, Object> item : list(list)) {
            if (String.valueOf(item.get("id")).equals(id)) {
                return item;
            }
        }
        return null;
    }

    private List<Map<String, Object>> byIds(String list, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            Map<String, Object> item = byId(list, id.trim());
            if (item != null) {
                out.add(item);
            }
        }
        return out;
    }

    String abs(Object path) {
        String p = String.valueOf(path);
        return p.startsWith("/") ? base + p : p;
    }

    static String s(Map<String, Object> item, String key) {
        Object v = item.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    @SuppressWarnings("unchecked")
    static List<Object> l(Map<String, Object> item, String key) {
        Object v = item.get(key);
        return v == null ? List.of() : (List<Object>) v;
    }

    private static boolean shareGenre(Map<String, Object> a, Map<String, Object> b) {
        return !Collections.disjoint(l(a, "genres"), l(b, "genres"));
    }

    private static int seconds(String iso) {
        Matcher m = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(iso);
        if (!m.matches()) {
            return 0;
        }
        int s = 0;
        for (int i = 1; i <= 3; i++) {
            s = s * 60 + (m.group(i) == null ? 0 : Integer.parseInt(m.group(i)));
        }
        return s;
    }

    // ---- YouTube Data API v3 ----------------------------------------------------------------

    private Reply youtube(String rest, Map<String, String> q) {
        if (!rest.startsWith("youtube/v3/")) {
            return null;
        }
        // Any non-empty key is accepted here; the real API also answers 403 for a key it does not
        // recognise.
        if (q.getOrDefault("key", "").isEmpty()) {
            return ytError(403, "The request is missing a valid API key.");
        }
        String part = q.getOrDefault("part", "snippet");
        List<Map<String, Object>> items = new ArrayList<>();
        switch (rest.substring("youtube/v3/".length())) {
            case "search": {
                String type = q.getOrDefault("type", "video,channel,playlist");
                String related = q.get("relatedToVideoId"), channel = q.get("channelId");
                String duration = q.getOrDefault("videoDuration", "any");
                Map<String, Object> seed = related == null ? null : byId("videos", related);
                // Matching is literal. Every word of q, split on spaces, plus signs and bars, must
                // appear in the lower-cased title, description or genre list, so "space trailer"
                // finds only items holding both words; the real search ranks by relevance and also
                // returns partial matches. An empty q splits to one empty word, which every item
                // contains.
                String[] words = q.getOrDefault("q", "").toLowerCase(Locale.ROOT).split("[\\s+|]+");
                for (String kind : new String[]{"video", "channel", "playlist"}) {
                    // With relatedToVideoId only videos are listed, whatever type says, while the
                    // real API requires type=video alongside that parameter.
                    if (!type.contains(kind) || (related != null && !kind.equals("video"))) {
                        continue;
                    }
                    for (Map<String, Object> item : list(kind + "s")) {
                        String text = (s(item, "title") + " " + s(item, "description") + " " + l(item, "genres")).toLowerCase(Locale.ROOT);
                        boolean ok = channel == null || channel.equals(kind.equals("channel") ? s(item, "id") : s(item, "channelId"));
                        for (String w : words) {
                            ok &= text.contains(w);
                        }
                        if (kind.equals("video")) {
                            int secs = seconds(s(item, "duration"));
                            ok &= duration.equals("any") || (duration.equals("short") ? secs < 240
                                    : duration.equals("medium") ? secs >= 240 && secs <= 1200 : secs > 1200);
                            // Related: another video sharing a genre or the channel.
                            ok &= related == null || (seed != null && item != seed && (shareGenre(item, seed) || s(item, "channelId").equals(s(seed, "channelId"))));
                        }
                        if (ok) {
                            Map<String, Object> id = new LinkedHashMap<>();
                            id.put("kind", "youtube#" + kind);
                            id.put(kind + "Id", item.get("id"));
                            items.add(ytItem("youtube#searchResult", id, item, kind, "snippet"));
                        }
                    }
                }
                return Reply.json(200, page(items, q, "youtube#searchListResponse"));
            }
            case "videos":
                if (q.get("id") == null) {
                    return ytError(400, "No filter selected. Expected one of: id, chart, myRating");
                }
                for (Map<String, Object> v : byIds("videos", q.get("id"))) {
                    items.add(ytItem("youtube#video", v.get("id"), v, "video", part));
                }
                return Reply.json(200, page(items, Map.of(), "youtube#videoListResponse"));
            case "playlists":
                // With neither id nor channelId nothing matches, since a null channelId equals no
                // item's, so the reply is an empty list; the real API refuses a request with no
                // filter.
                for (Map<String, Object> p : q.get("id") != null ? byIds("playlists", q.get("id")) : list("playlists")) {
                    if (q.get("id") != null || s(p, "channelId").equals(q.get("channelId"))) {
                        items.add(ytItem("youtube#playlist", p.get("id"), p, "playlist", part));
                    }
                }
                return Reply.json(200, page(items, q, "youtube#playlistListResponse"));
            case "playlistItems": {
                Map<String, Object> p = byId("playlists", q.getOrDefault("playlistId", ""));
                if (p == null) {
                    return ytError(404, "The playlist identified with the request's playlistId parameter cannot be found.");
                }
                int position = 0;
                for (Object videoId : l(p, "videos")) {
                    Map<String, Object> v = byId("videos", String.valueOf(videoId));
                    Map<String, Object> item = ytItem("youtube#playlistItem", p.get("id") + "." + videoId, v, "video", part);
                    if (item.get("snippet") instanceof Map<?, ?> sn) {
                        @SuppressWarnings("unchecked") Map<String, Object> snippet = (Map<String, Object>) sn;
                        snippet.put("playlistId", p.get("id"));
                        snippet.put("position", position);
                        snippet.put("resourceId", Map.of("kind", "youtube#video", "videoId", videoId));
                        snippet.remove("tags");
                    }
                    if (part.contains("contentDetails")) {
                        item.put("contentDetails", Map.of("videoId", videoId, "videoPublishedAt", v.get("publishedAt")));
                    }
                    position++;
                    items.add(item);
                }
                return Reply.json(200, page(items, q, "youtube#playlistItemListResponse"));
            }
            case "channels":
                // Without id, byIds gets null and yields nothing, so the reply is an empty page
                // rather than the real API's error for a missing filter.
                for (Map<String, Object> c : byIds("channels", q.get("id"))) {
                    items.add(ytItem("youtube#channel", c.get("id"), c, "channel", part));
                }
                return Reply.json(200, page(items, Map.of(), "youtube#channelListResponse"));
            default:
                return null;
        }
    }

    /**
     * www.youtube.com/get_video_info?video_id=ID: the form-encoded reply with the video's title and
     * its formats (two with picture and sound, one of sound only), each a form of itag, url, type
     * and quality, all fetching the catalogue's media; status=fail for an unknown id.
     */
    private Reply videoInfo(String rest, Map<String, String> q) {
        if (!rest.equals("get_video_info")) {
            return null;
        }
        Map<String, Object> v = byId("videos", q.getOrDefault("video_id", ""));
        if (v == null) {
            return Reply.text(200, "status=fail&errorcode=2&reason=" + enc("Invalid parameters."));
        }
        // Every format URL is the same media path with ?itag=22, 18 or 140 appended. media()
        // strips only the extension and the query is never read, so all three formats, the
        // sound-only one too, return the same bytes, whereas YouTube serves a different encoding
        // per itag.
        String media = abs(v.get("media")) + "?itag=";
        String muxed = String.join(",",
                "itag=22&quality=hd720&type=" + enc("video/mp4; codecs=\"avc1.64001F, mp4a.40.2\"") + "&url=" + enc(media + 22),
                "itag=18&quality=medium&type=" + enc("video/mp4; codecs=\"avc1.42001E, mp4a.40.2\"") + "&url=" + enc(media + 18));
        String adaptive = "itag=140&type=" + enc("audio/mp4; codecs=\"mp4a.40.2\"") + "&url=" + enc(media + 140);
        return Reply.text(200, "status=ok&video_id=" + v.get("id") + "&title=" + enc(s(v, "title"))
                + "&length_seconds=" + seconds(s(v, "duration")) + "&url_encoded_fmt_stream_map=" + enc(muxed) + "&adaptive_fmts=" + enc(adaptive));
    }

    private static String enc(String text) {
        return java.net.URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** One resource with the parts asked for (snippet, contentDetails, statistics, status). */
    private Map<String, Object> ytItem(String kind, Object id, Map<String, Object> item, String type, String part) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("kind", kind);
        out.put("etag", Integer.toHexString((kind + id).hashCode()));
        out.put("id", id);
        if (part.contains("snippet")) {
            Map<String, Object> sn = new LinkedHashMap<>();
            // The API of the app's time wrote milliseconds: 2018-03-01T12:00:00.000Z.
            sn.put("publishedAt", s(item, "publishedAt").replaceFirst("(:\\d\\d)Z$", "$1.000Z"));
            if (!type.equals("channel")) {
                sn.put("channelId", item.get("channelId"));
            }
            sn.put("title", item.get("title"));
            sn.put("description", item.get("description"));
            Map<String, Object> thumbs = new LinkedHashMap<>();
            // One thumb URL goes into default, medium and high alike, with only the stated width
            // and height differing; the real API links a separate image per size.
            String url = abs(item.get("thumb"));
            thumbs.put("default", Map.of("url", url, "width", 120, "height", 90));
            thumbs.put("medium", Map.of("url", url, "width", 320, "height", 180));
            thumbs.put("high", Map.of("url", url, "width", 480, "height", 360));
            sn.put("thumbnails", thumbs);
            if (!type.equals("channel")) {
                sn.put("channelTitle", s(byId("channels", s(item, "channelId")), "title"));
            }
            if (type.equals("video")) {
                sn.put("tags", item.get("genres"));
                sn.put("liveBroadcastContent", "none");
            }
            out.put("snippet", sn);
        }
        if (part.contains("contentDetails")) {
            // dimension, definition and caption are fixed at 2d, hd and false for every video,
            // where the real API reports each video's own values.
            out.put("contentDetails", type.equals("playlist") ? Map.of("itemCount", l(item, "videos").size())
                    : Map.of("duration", s(item, "duration"), "dimension", "2d", "definition", "hd", "caption", "false"));
        }
        if (part.contains("statistics")) {
            // A channel's videoCount is counted from catalogue videos with its channelId, and
            // commentCount is always "0" rather than a real count.
            out.put("statistics", type.equals("channel")
                    ? Map.of("subscriberCount", s(item, "subscribers"), "videoCount", String.valueOf(list("videos").stream().filter(v -> item.get("id").equals(v.get("channelId"))).count()))
                    : Map.of("viewCount", s(item, "views"), "likeCount", s(item, "likes"), "commentCount", "0"));
        }
        if (part.contains("status")) {
            // Only privacyStatus is given, public unless the item has a privacy key; the real
            // status part carries further fields such as uploadStatus and embeddable.
            out.put("status", Map.of("privacyStatus", item.containsKey("privacy") ? s(item, "privacy") : "public"));
        }
        return out;
    }

    /** pageToken is the offset; maxResults 0..50 (default 5). Without maxResults, all items. */
    private static Map<String, Object> page(List<Map<String, Object>> items, Map<String, String> q, String kind) {
        // Page tokens are plain offsets. With 12 items and maxResults=5, the first page gives
        // nextPageToken "5"; the page at 5 gives "10" and prevPageToken "0"; the page at 10 gives
        // two items and no next token. Real tokens are opaque, and a non-numeric token throws
        // here, which handle turns into a 500.
        int offset = q.containsKey("pageToken") ? Math.max(0, Integer.parseInt(q.get("pageToken"))) : 0;
        int max = q.containsKey("maxResults") ? Math.min(50, Math.max(0, Integer.parseInt(q.get("maxResults"))))
                : q.isEmpty() ? items.size() : 5;
        int end = Math.min(items.size(), offset + max);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("kind", kind);
        if (end < items.size()) {
            out.put("nextPageToken", String.valueOf(end));
        }
        if (offset > 0) {
            out.put("prevPageToken", String.valueOf(Math.max(0, offset - max)));
        }
        out.put("pageInfo", Map.of("totalResults", items.size(), "resultsPerPage", max));
        out.put("items", offset < end ? items.subList(offset, end) : List.of());
        return out;
    }

    private static Reply ytError(int code, String message) {
        return Reply.json(code, Map.of("error", Map.of("code", code, "message", message,
                "errors", List.of(Map.of("domain", "youtube", "reason", code == 404 ? "notFound" : "badRequest", "message", message)))));
    }

    // ---- TMDB ---------------------------------------------------------------------------------

    private Reply tmdb(String rest, Map<String, String> q) {
        Matcher m = Pattern.compile("3/movie/(now_playing|upcoming|\\d+)(?:/(videos|trailers|images|similar))?/?").matcher(rest);
        if (!m.matches()) {
            return null;
        }
        // Any non-empty api_key is accepted; TMDB answers this 401 for a key it doesn't recognise
        // too, not only for a missing one.
        if (q.getOrDefault("api_key", "").isEmpty()) {
            return Reply.json(401, Map.of("status_code", 7, "status_message", "Invalid API key: You must be granted a valid key.", "success", false));
        }
        Map<String, Object> movie = m.group(1).matches("\\d+") ? byId("movies", m.group(1)) : null;
        if (movie == null && m.group(1).matches("\\d+")) {
            return Reply.json(404, Map.of("status_code", 34, "status_message", "The resource you requested could not be found.", "success", false));
        }
        String sub = m.group(2) == null ? "" : m.group(2);
        List<Map<String, Object>> results = new ArrayList<>();
        if (movie == null || sub.equals("similar")) {
            for (Map<String, Object> other : list("movies")) {
                if (movie == null ? s(other, "list").equals(m.group(1)) : other != movie && shareGenre(other, movie)) {
                    results.add(tmdbMovie(other));
                }
            }
            // Pages hold TMDB_PAGE (3) results rather than TMDB's 20. With 7 matches, page=2 gives
            // the 4th to 6th, page=3 the 7th alone, total_pages is (7 + 2) / 3 = 3, and a page
            // past the end gives an empty list. now_playing and upcoming carry no dates range,
            // which TMDB adds to those lists.
            int pageNo = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("page", pageNo);
            out.put("results", results.subList(Math.min(results.size(), (pageNo - 1) * TMDB_PAGE), Math.min(results.size(), pageNo * TMDB_PAGE)));
            out.put("total_pages", (results.size() + TMDB_PAGE - 1) / TMDB_PAGE);
            out.put("total_results", results.size());
            return Reply.json(200, out);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", movie.get("id"));
        switch (sub) {
            case "videos":
            case "trailers":
                for (Object key : l(movie, "videos")) {
                    Map<String, Object> v = byId("videos", String.valueOf(key));
                    // A video is typed Trailer when its title contains Trailer and Featurette
                    // otherwise; TMDB also uses types such as Teaser and Clip.
                    String type = s(v, "title").contains("Trailer") ? "Trailer" : "Featurette";
                    results.add(sub.equals("videos")
                            ? Map.of("id", "t" + key, "iso_639_1", "en", "key", key, "name", v.get("title"), "site", "YouTube", "size", 1080, "type", type)
                            : Map.of("name", v.get("title"), "size", "HD", "source", key, "type", type));
                }
                out.put(sub.equals("videos") ? "results" : "youtube", results);
                if (sub.equals("trailers")) {
                    out.put("quicktime", List.of());
                }
                return Reply.json(200, out);
            case "images":
                for (int i = 1; i <= ((Number) movie.get("backdrops")).intValue(); i++) {
                    results.add(Map.of("file_path", "/" + movie.get("id") + "-backdrop-" + i + ".png", "width", 1280, "height", 720, "aspect_ratio", 1.778, "vote_average", 5.0));
                }
                out.put("backdrops", results);
                out.put("posters", List.of(Map.of("file_path", "/" + movie.get("id") + "-poster.png", "width", 500, "height", 750, "aspect_ratio", 0.667, "vote_average", 5.0)));
                return Reply.json(200, out);
            default:
                out.putAll(tmdbMovie(movie));
                List<Object> genres = new ArrayList<>();
                for (Object g : l(movie, "genres")) {
                    genres.add(Map.of("id", genreId(g), "name", g));
                }
                out.put("genres", genres);
                out.put("runtime", movie.get("runtime"));
                // status is only Released or Post Production, chosen by the movie's list; TMDB
                // also has values such as Rumored and In Production.
                out.put("status", s(movie, "list").equals("upcoming") ? "Post Production" : "Released");
                return Reply.json(200, out);
        }
    }

    private Map<String, Object> tmdbMovie(Map<String, Object> movie) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", movie.get("id"));
        out.put("title", movie.get("title"));
        out.put("original_title", movie.get("title"));
        out.put("original_language", "en");
        out.put("overview", movie.get("overview"));
        out.put("release_date", movie.get("release_date"));
        out.put("poster_path", "/" + movie.get("id") + "-poster.png");
        out.put("backdrop_path", "/" + movie.get("id") + "-backdrop-1.png");
        out.put("vote_average", movie.get("vote_average"));
        List<Object> ids = new ArrayList<>();
        for (Object g : l(movie, "genres")) {
            ids.add(genreId(g));
        }
        out.put("genre_ids", ids);
        out.put("adult", false);
        out.put("video", false);
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object genreId(Object name) {
        return ((Map<String, Object>) catalogue.get("genres")).getOrDefault(String.valueOf(name), 0);
    }

    // ---- coming soon / trailer site (ComingSoonUrl, TrailerOtherUrl, ComingSoonExtra1/2) ------

    private Reply imdb(String rest, Map<String, String> q) {
        StringBuilder html = new StringBuilder("<html><head><title>Stand-in film guide</title></head><body>\n");
        if (rest.matches("movies-coming-soon/?")) {
            int pageNo = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
            List<Map<String, Object>> coming = new ArrayList<>();
            for (Map<String, Object> m : list("movies")) {
                if (s(m, "list").equals("upcoming")) {
                    coming.add(m);
                }
            }
            coming.sort((a, b) -> s(a, "release_date").compareTo(s(b, "release_date")));
            html.append("<div class=\"list detail\">\n");
            String group = null;
            for (Map<String, Object> m : coming.subList(Math.min(coming.size(), (pageNo - 1) * COMING_SOON_PAGE), Math.min(coming.size(), pageNo * COMING_SOON_PAGE))) {
                String date = s(m, "release_date");
                if (!date.equals(group)) {
                    html.append("<h4 class=\"li_group\">").append(date).append("</h4>\n");
                    group = date;
                }
                String href = "/title/" + m.get("id") + "/";
                html.append("<div class=\"list_item odd\"><table><tbody><tr>")
                        .append("<td class=\"image_cell\"><div class=\"image\"><a href=\"").append(href).append("\"><div class=\"hover-over-image zero-z-index\"><img src=\"")
                        .append(abs(m.get("thumb"))).append("\"></div></a></div></td>")
                        .append("<td class=\"overview-top\"><h4><a href=\"").append(href).append("\" title=\"").append(m.get("title")).append("\">")
                        .append(m.get("title")).append(" (").append(m.get("year")).append(")</a></h4>")
                        .append("<p>").append(m.get("runtime")).append(" min | ").append(String.join(", ", l(m, "genres").stream().map(String::valueOf).toList())).append("</p>")
                        .append("<div class=\"outline\">").append(m.get("overview")).append("</div>")
                        .append("<div class=\"txt-block\">Director: ").append(m.get("director")).append("</div>")
                        .append("<div class=\"txt-block\">Stars: ").append(String.join(", ", l(m, "stars").stream().map(String::valueOf).toList())).append("</div>")
                        .append("</td></tr></tbody></table></div>\n");
            }
            html.append("</div>\n<div class=\"see-more\">");
            if (pageNo > 1) {
                html.append("<a href=\"/movies-coming-soon?page=").append(pageNo - 1).append("\">Prev</a> | ");
            }
            html.append("<a href=\"/movies-coming-soon?page=").append(pageNo + 1).append("\">Next</a></div>\n");
        } else if (rest.matches("trailers/?")) {
            for (Map<String, Object> v : list("videos")) {
                if (s(v, "title").contains("Trailer")) {
                    String href = "/video/" + v.get("id") + "?ref_=tr_trailer";
                    html.append("<div class=\"gridlist-item trailer-item\"><div class=\"trailer-image\"><a href=\"").append(href)
                            .append("\"><img loadlate=\"").append(abs(v.get("thumb"))).append("\"></a></div>")
                            .append("<div class=\"trailer-caption\"><a href=\"").append(href).append("\">").append(v.get("title")).append("</a></div></div>\n");
                }
            }
        } else if (rest.matches("video/[^/]+/?")) {
            Map<String, Object> item = find(rest.split("/")[1]);
            if (item == null) {
                return null;
            }
            if (item.containsKey("list") && !l(item, "videos").isEmpty()) {
                item = byId("videos", String.valueOf(l(item, "videos").get(0)));
            }
            html.append("<h1>").append(item.get("title")).append("</h1>\n<script>var playback = [{\"definition\":\"480p\",\"mimeType\":\"video/mp4\",\"url\":\"")
                    .append(abs(item.get("media"))).append("\"}];</script>\n");
        } else {
            return null;
        }
        return Reply.html(html.append("</body></html>\n").toString());
    }

    // ---- video hosts (OpenAPI_1..4, Mango_API_1..4) and their embed pages ---------------------

    private Reply resolver(String rest, Map<String, String> q) {
        String file = q.getOrDefault("file", "");
        Map<String, Object> item = find(file);
        if (item == null || item.get("media") == null) {
            return Reply.json(200, Map.of("status", 404, "msg", "File not found"));
        }
        String ticket = Integer.toHexString(("ticket" + file).hashCode());
        switch (rest) {
            case "dlticket":
                return Reply.json(200, Map.of("status", 200, "msg", "OK", "result", Map.of("ticket", ticket, "captcha_url", false, "wait_time", 0)));
            case "dl":
                if (!ticket.equals(q.get("ticket"))) {
                    return Reply.json(200, Map.of("status", 403, "msg", "Invalid download ticket"));
                }
                return Reply.json(200, Map.of("status", 200, "msg", "OK", "result", Map.of("name", file + ".mp4", "url", abs(item.get("media")))));
            default:
                return null;
        }
    }

    private Reply embed(String rest, Map<String, String> q) {
        String[] parts = rest.split("/");
        Map<String, Object> item = parts.length >= 2 && parts[0].matches("embed|e|f") ? find(parts[1]) : null;
        if (item == null || item.get("media") == null) {
            return null;
        }
        return Reply.html("<html><head><title>" + item.get("title") + "</title></head><body><video src=\""
                + abs(item.get("media")) + "\" controls></video></body></html>\n");
    }

    // ---- a minimal JSON reader and writer (the server also runs without org.json or Gson) -----

    static final class Json {
        private final String t;
        private int i;

        private Json(String text) {
            t = text;
        }

        @SuppressWarnings("unchecked")
        static Map<String, Object> object(String text) {
            return (Map<String, Object>) new Json(text).value();
        }

        private Object value() {
            skip();
            char c = t.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                for (skip(); t.charAt(i) != '}'; skip()) {
                    String k = (String) value();
                    skip();
                    i++; // ':'
                    m.put(k, value());
                    skip();
                    if (t.charAt(i) == ',') {
                        i++;
                    }
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                for (skip(); t.charAt(i) != ']'; skip()) {
                    l.add(value());
                    skip();
                    if (t.charAt(i) == ',') {
                        i++;
                    }
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; t.charAt(i) != '"'; i++) {
                    char ch = t.charAt(i);
                    if (ch == '\\') {
                        ch = t.charAt(++i);
                        switch (ch) {
                            case 'n' -> ch = '\n';
                            case 't' -> ch = '\t';
                            case 'r' -> ch = '\r';
                            case 'b' -> ch = '\b';
                            case 'f' -> ch = '\f';
                            case 'u' -> {
                                ch = (char) Integer.parseInt(t.substring(i + 1, i + 5), 16);
                                i += 4;
                            }
                            default -> { }
                        }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < t.length() && ",}] \n\r\t".indexOf(t.charAt(i)) < 0) {
                i++;
            }
            String w = t.substring(start, i);
            switch (w) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default:
                    if (w.matches("-?\\d+")) {
                        long n = Long.parseLong(w);
                        return n == (int) n ? (Object) (int) n : (Object) n;
                    }
                    return Double.parseDouble(w);
            }
        }

        private void skip() {
            while (i < t.length() && Character.isWhitespace(t.charAt(i))) {
                i++;
            }
        }

        static String write(Object v) {
            StringBuilder sb = new StringBuilder();
            write(v, sb);
            return sb.toString();
        }

        private static void write(Object v, StringBuilder sb) {
            if (v instanceof Map<?, ?> m) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    sb.append(first ? "" : ",");
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    first = false;
                }
                sb.append('}');
            } else if (v instanceof List<?> l) {
                sb.append('[');
                for (int k = 0; k < l.size(); k++) {
                    sb.append(k == 0 ? "" : ",");
                    write(l.get(k), sb);
                }
                sb.append(']');
            } else if (v instanceof String s) {
                sb.append('"');
                for (char c : s.toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else {
                sb.append(v);
            }
        }
    }
}
