/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the FreeMovie, HDO, Watch and Vex movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 *
 * Each site lists the catalogue's movies by kind (genre, country, year, type, search words), PAGE titles a page, links
 * each title to its own page and hands out its video-host embeds (https://openload.co/embed/ID/,
 * https://streamango.com/embed/ID/, which the OpenAPI/Mango_API steps resolve) or its own stream steps. A series of n
 * episodes has episodes 1..n; every episode streams the title's media.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.SiteServer.l;
import static standin.SiteServer.s;

/**
 * register binds each of the four site names to a handler that takes the rest of the path and the
 * query map. Each handler tries its path patterns in order, then either builds a listing through
 * pick, cuts it with page and renders it as HTML, or looks a title up by id, by slug or by slug-id
 * name for a detail page. The multi-step player calls pass a value from one reply to the next and
 * accept it back only when it names a catalogue title. That value is a Base64 token of id, server
 * and episode, hex string hashes of the episode and title ids, or an id-episode stream id. Paths
 * that match nothing, and unknown titles on page routes, give a null reply, while the JSON and
 * text steps answer bad input with a 404, a false status or an empty playlist.
 */
final class SitesB {
    static final int PAGE = 4;
    private static final Map<String, String> ALIAS = Map.of("sci-fi", "science-fiction", "usa", "united-states",
            "uk", "united-kingdom");

    private SitesB() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
        sites.put("freemovie", (rest, q) -> freeMovie(server, rest, q));
        sites.put("hdo", (rest, q) -> hdo(server, rest, q));
        sites.put("watch", (rest, q) -> watch(server, rest, q));
        sites.put("vex", (rest, q) -> vex(server, rest, q));
    }

    // ---- catalogue picks shared by the four sites ---------------------------------------------

    static String slug(Object text) {
        return String.valueOf(text).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    private static boolean series(Map<String, Object> m) {
        return s(m, "type").equals("series");
    }

    private static boolean upcoming(Map<String, Object> m) {
        return s(m, "list").equals("upcoming");
    }

    private static String quality(Map<String, Object> m) {
        return upcoming(m) ? "CAM" : "HD";
    }

    private static int episodes(Map<String, Object> m) {
        return ((Number) m.getOrDefault("episodes", 1)).intValue();
    }

    /**
     * The movies of one kind of listing: genre, country, year or search take a value; movies, series, cinema,
     * requested and hd filter by type, list or quality; top sorts by rating, new by release date, all keeps every title.
     */
    static List<Map<String, Object>> pick(SiteServer server, String kind, String value) {
        String v = value == null ? "" : ALIAS.getOrDefault(slug(value), slug(value));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : server.list("movies")) {
            boolean keep = switch (kind) {
                case "genre" -> l(m, "genres").stream().anyMatch(g -> slug(g).equals(v));
                case "country" -> slug(s(m, "country")).equals(v);
                case "year" -> s(m, "year").equals(v);
                case "search" -> !v.isEmpty() && slug(s(m, "title")).contains(v);
                case "movies" -> !series(m);
                case "series" -> series(m);
                case "cinema" -> s(m, "list").equals("now_playing") && !series(m);
                case "requested" -> upcoming(m);
                case "hd" -> quality(m).equals("HD");
                default -> true;
            };
            if (keep) {
                out.add(m);
            }
        }
        if (kind.equals("top")) {
            out.sort(Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("vote_average")).doubleValue()).reversed());
        } else if (kind.equals("new")) {
            out.sort(Comparator.comparing((Map<String, Object> m) -> s(m, "release_date")).reversed());
        }
        return out;
    }

    /** Page pageNo (from 1) of PAGE titles; empty past the end. */
    static List<Map<String, Object>> page(List<Map<String, Object>> all, int pageNo) {
        int from = Math.min(all.size(), (Math.max(1, pageNo) - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static int number(String text, int otherwise) {
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        return m.find() ? Integer.parseInt(m.group()) : otherwise;
    }

    private static Map<String, Object> byId(SiteServer server, String id) {
        for (Map<String, Object> m : server.list("movies")) {
            if (s(m, "id").equals(id)) {
                return m;
            }
        }
        return null;
    }

    private static Map<String, Object> bySlug(SiteServer server, String slug) {
        for (Map<String, Object> m : server.list("movies")) {
            if (s(m, "slug").equals(slug)) {
                return m;
            }
        }
        return null;
    }

    /** The title a page name such as ironvale-9001 (or ironvale-9001-2 with episode) stands for. */
    private static Map<String, Object> named(SiteServer server, String name) {
        Matcher m = Pattern.compile("(.+)-(\\d+)").matcher(name);
        if (!m.matches()) {
            return null;
        }
        Map<String, Object> item = byId(server, m.group(2));
        return item != null && s(item, "slug").equals(m.group(1)) ? item : null;
    }

    private static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String join(List<Object> items) {
        return String.join(", ", items.stream().map(String::valueOf).toList());
    }

    private static String openload(Map<String, Object> m) {
        return "https://openload.co/embed/" + m.get("id") + "/";
    }

    private static String streamango(Map<String, Object> m) {
        return "https://streamango.com/embed/" + m.get("id") + "/";
    }

    private static SiteServer.Reply page(String title, CharSequence body) {
        return SiteServer.Reply.html("<html><head><title>" + esc(title) + "</title></head><body>\n" + body + "</body></html>\n");
    }

    private static String token(String... parts) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(String.join("|", parts).getBytes(StandardCharsets.UTF_8));
    }

    private static String[] untoken(String token) {
        try {
            return new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\\|");
        } catch (IllegalArgumentException e) {
            return new String[0];
        }
    }

    // ---- FreeMovie (Free_Movie_Url, Free_Movie_API_1/2) ---------------------------------------

    private static SiteServer.Reply freeMovie(SiteServer server, String rest, Map<String, String> q) {
        String p = q.get("p");
        for (String value : q.values()) {
            if (p == null && value.contains("?p=")) {
                p = value.substring(value.indexOf("?p=") + 3); // list/movies.html?year=2017?p=2
            }
        }
        int pageNo = number(p, 1);
        Matcher m;
        List<Map<String, Object>> list;
        if ((m = Pattern.compile("genres/(.+)\\.html").matcher(rest)).matches()) {
            list = pick(server, "genre", m.group(1));
        } else if ((m = Pattern.compile("country/(.+)\\.html").matcher(rest)).matches()) {
            list = pick(server, "country", m.group(1));
        } else if ((m = Pattern.compile("search/(.+)\\.html").matcher(rest)).matches()) {
            list = pick(server, "search", m.group(1));
        } else if (rest.equals("list/movies.html")) {
            list = q.containsKey("year") ? pick(server, "year", String.valueOf(number(q.get("year"), 0))) : pick(server, "movies", null);
        } else if (rest.equals("list/tv-series.html")) {
            list = pick(server, "series", null);
        } else if (rest.equals("list/featured-movies.html")) {
            list = pick(server, "cinema", null);
        } else if (rest.equals("top-imdb/all.html")) {
            list = pick(server, "top", null);
        } else if ((m = Pattern.compile("film/(.+)\\.html").matcher(rest)).matches()) {
            Map<String, Object> item = named(server, m.group(1));
            return item == null ? null : freeMovieDetail(server, item);
        } else if (rest.equals("ajax/servers")) {
            // ip_server 4 is the Openload server, 17 the Streamango one; s names the film, server and episode
            Map<String, Object> item = byId(server, q.getOrDefault("ip_film", ""));
            String ipServer = q.getOrDefault("ip_server", "");
            int episode = number(q.get("ip_name"), 0);
            if (item == null || !(ipServer.equals("4") || ipServer.equals("17")) || episode < 1 || episode > episodes(item)) {
                return SiteServer.Reply.text(404, "Not found");
            }
            return SiteServer.Reply.json(200, Map.of("s", token(s(item, "id"), ipServer, String.valueOf(episode)), "v", 1));
        } else if (rest.equals("ajax/embed")) {
            String[] t = untoken(q.getOrDefault("u", ""));
            Map<String, Object> item = t.length == 3 ? byId(server, t[0]) : null;
            if (item == null) {
                return SiteServer.Reply.text(404, "Not found");
            }
            return SiteServer.Reply.json(200, Map.of("data", t[1].equals("4") ? openload(item) : streamango(item)));
        } else {
            return null;
        }
        StringBuilder html = new StringBuilder("<div class=\"movies-list movies-list-full\">\n");
        for (Map<String, Object> item : page(list, pageNo)) {
            html.append("<div class=\"ml-item\"><a href=\"").append(server.abs("/freemovie/film/" + item.get("slug") + "-" + item.get("id") + ".html"))
                    .append("\" class=\"ml-mask\" title=\"").append(esc(item.get("title"))).append("\">")
                    .append(series(item) ? "<span class=\"mli-eps\">Eps<i>" + episodes(item) + "</i></span>"
                            : "<span class=\"mli-quality\">" + quality(item) + "</span>")
                    .append("<img src=\"").append(server.abs(item.get("thumb"))).append("\" class=\"mli-thumb\">")
                    .append("<span class=\"mli-info\"><h2>").append(esc(item.get("title"))).append("</h2></span></a>")
                    .append("<div class=\"jt-info jt-imdb\">IMDb: ").append(item.get("vote_average")).append("</div>")
                    .append("<div class=\"jt-info\">").append(item.get("year")).append("</div></div>\n");
        }
        return page("FreeMovie", html.append("</div>\n"));
    }

    private static SiteServer.Reply freeMovieDetail(SiteServer server, Map<String, Object> item) {
        String id = s(item, "id");
        StringBuilder html = new StringBuilder("<div id=\"mv-info\"><div class=\"mvi-content\">")
                .append("<a href=\"").append(server.abs("/freemovie/film/" + item.get("slug") + "-" + id + "/watching.html"))
                .append("\" title=\"").append(esc(item.get("title"))).append("\" class=\"thumb mvi-cover\">")
                .append("<div class=\"thumb mvic-thumb\" style=\"background-image:url(").append(server.abs(item.get("thumb"))).append(");\"></div></a>\n")
                .append("<div class=\"mvic-desc\"><h3>").append(esc(item.get("title"))).append("</h3>")
                .append("<div class=\"desc\">").append(esc(item.get("overview"))).append("</div>\n<div class=\"mvic-info\"><div class=\"mvici-left\">")
                .append("<p><strong>Genre:</strong> ").append(join(l(item, "genres"))).append("</p>")
                .append("<p><strong>Actors:</strong> ").append(join(l(item, "stars"))).append("</p>")
                .append("<p><strong>Director:</strong> ").append(esc(item.get("director"))).append("</p>")
                .append("<p><strong>Country:</strong> ").append(esc(s(item, "country"))).append("</p></div>")
                .append("<div class=\"mvici-right\"><p><strong>Duration:</strong> ").append(item.get("runtime")).append(" min</p>")
                .append("<p><strong>Quality:</strong> ").append(quality(item)).append("</p>")
                .append("<p><strong>Release:</strong> ").append(item.get("year")).append("</p>")
                .append("<p><strong>IMDb:</strong> ").append(item.get("vote_average")).append("</p></div></div></div></div></div>\n")
                .append("<ul id=\"ip_server\">")
                .append("<li><a data-server=\"openload\" data-film=\"").append(id).append("\" data-name=\"1\">Openload</a></li>")
                .append("<li><a data-server=\"streamango\" data-film=\"").append(id).append("\" data-name=\"1\">Streamango</a></li></ul>\n");
        if (series(item)) {
            html.append("<div id=\"ip_episode\">");
            for (int n = 1; n <= episodes(item); n++) {
                html.append("<a data-server=\"openload\" data-film=\"").append(id).append("\" data-name=\"").append(n).append("\">Episode ").append(n).append("</a>");
            }
            html.append("</div>\n");
        }
        return page(s(item, "title"), html);
    }

    // ---- HDO (HDO_Movie_Url, HDO_Movie_API_1..4, HDO_Embed_Server) --------------------------

    private static String hdoX(String eid) {
        return Integer.toHexString(("x" + eid).hashCode());
    }

    private static String hdoY(String mid) {
        return Integer.toHexString(("y" + mid).hashCode());
    }

    private static SiteServer.Reply hdo(SiteServer server, String rest, Map<String, String> q) {
        Matcher m;
        if ((m = Pattern.compile("film/([^/]+)").matcher(rest)).matches()) {
            Map<String, Object> item = named(server, m.group(1));
            return item == null ? null : hdoDetail(server, item);
        }
        if ((m = Pattern.compile("ajax/episodes/(\\d+)").matcher(rest)).matches()) {
            // one server block per host, each with a link per episode; an episode id is ep-<mid><nn>
            Map<String, Object> item = byId(server, m.group(1));
            if (item == null) {
                return SiteServer.Reply.json(200, Map.of("status", false, "html", ""));
            }
            StringBuilder html = new StringBuilder();
            for (String name : new String[]{"Openload", "Server HD"}) {
                html.append("<div class=\"le-server\"><div class=\"les-title\"><strong>").append(name).append("</strong></div><div class=\"les-content\">");
                for (int n = 1; n <= episodes(item); n++) {
                    html.append("<a href=\"javascript:void(0)\" data-id=\"ep-").append(item.get("id")).append(String.format("%02d", n))
                            .append("\" class=\"btn-eps\">").append(series(item) ? "Episode " + n : "Full").append("</a>");
                }
                html.append("</div></div>\n");
            }
            return SiteServer.Reply.json(200, Map.of("status", true, "html", html.toString()));
        }
        if ((m = Pattern.compile("ajax/token/(\\d+)").matcher(rest)).matches()) {
            Map<String, Object> item = hdoEpisode(server, m.group(1));
            return item == null ? SiteServer.Reply.json(200, Map.of("status", false)) : SiteServer.Reply.json(200, Map.of("status", true, "src", openload(item)));
        }
        if (rest.equals("ajax/sources")) {
            String eid = q.getOrDefault("eid", "");
            Map<String, Object> item = hdoEpisode(server, eid);
            if (item == null || !s(item, "id").equals(q.get("mid"))) {
                return SiteServer.Reply.text(404, "Not found");
            }
            return SiteServer.Reply.text(200, "$(function(){ var _x='" + hdoX(eid) + "', _y='" + hdoY(s(item, "id")) + "'; load_sources(_x, _y); });");
        }
        if ((m = Pattern.compile("ajax/get_sources/(\\d+)").matcher(rest)).matches()) {
            Map<String, Object> item = hdoEpisode(server, m.group(1));
            if (item == null || item.get("media") == null || !hdoX(m.group(1)).equals(q.get("x")) || !hdoY(s(item, "id")).equals(q.get("y"))) {
                return SiteServer.Reply.json(200, Map.of("playlist", List.of()));
            }
            List<Object> sources = List.of(
                    Map.of("file", server.abs(item.get("media")), "label", "720p", "type", "mp4"),
                    Map.of("file", openload(item), "label", "Openload"));
            return SiteServer.Reply.json(200, Map.of("playlist", List.of(Map.of("sources", sources))));
        }
        // listings: <path>/<page>, the year filter as filter?...&year=YYYY/<page>
        int pageNo;
        String path;
        if (rest.equals("filter")) {
            String year = q.getOrDefault("year", "");
            pageNo = year.contains("/") ? number(year.substring(year.indexOf('/')), 1) : 1;
            return hdoList(server, pick(server, "year", String.valueOf(number(year, 0))), pageNo);
        }
        if (!(m = Pattern.compile("(.+)/(\\d+)").matcher(rest)).matches()) {
            return null;
        }
        path = m.group(1);
        pageNo = Integer.parseInt(m.group(2));
        String[] parts = path.split("/", 2);
        List<Map<String, Object>> list = switch (parts[0]) {
            case "movies" -> pick(server, "movies", null);
            case "tv-series" -> pick(server, "series", null);
            case "top-imdb" -> pick(server, "top", null);
            case "requested" -> pick(server, "requested", null);
            case "genre", "country" -> parts.length < 2 ? null : pick(server, parts[0], parts[1]);
            case "search" -> parts.length < 2 ? null : pick(server, "search", parts[1]);
            default -> null;
        };
        return list == null ? null : hdoList(server, list, pageNo);
    }

    /** The title of an episode id (mid followed by a two-digit episode number). */
    private static Map<String, Object> hdoEpisode(SiteServer server, String eid) {
        if (eid.length() < 3) {
            return null;
        }
        Map<String, Object> item = byId(server, eid.substring(0, eid.length() - 2));
        int n = Integer.parseInt(eid.substring(eid.length() - 2));
        return item != null && n >= 1 && n <= episodes(item) ? item : null;
    }

    private static SiteServer.Reply hdoList(SiteServer server, List<Map<String, Object>> list, int pageNo) {
        StringBuilder html = new StringBuilder("<div class=\"movies-list movies-list-full\">\n");
        for (Map<String, Object> item : page(list, pageNo)) {
            html.append("<div class=\"ml-item\"><a href=\"").append(server.abs("/hdo/film/" + item.get("slug") + "-" + item.get("id")))
                    .append("\" class=\"ml-mask\" title=\"").append(esc(item.get("title"))).append("\">")
                    .append(series(item) ? "<span class=\"mli-eps\">Eps<i>" + episodes(item) + "</i></span>"
                            : "<span class=\"mli-quality\">" + quality(item) + "</span>")
                    .append("<img data-original=\"").append(server.abs(item.get("thumb"))).append("\" class=\"lazy thumb mli-thumb\">")
                    .append("<span class=\"mli-info\"><h2>").append(esc(item.get("title"))).append("</h2></span></a>")
                    .append("<div class=\"jt-info jt-imdb\">").append(item.get("vote_average")).append("</div></div>\n");
        }
        return page("HDO", html.append("</div>\n"));
    }

    private static SiteServer.Reply hdoDetail(SiteServer server, Map<String, Object> item) {
        String link = server.abs("/hdo/film/" + item.get("slug") + "-" + item.get("id"));
        StringBuilder html = new StringBuilder("<div id=\"mv-info\"><div class=\"mvi-content\">")
                .append("<div class=\"mvic-thumb\"><img src=\"").append(server.abs(item.get("thumb"))).append("\"></div>")
                .append("<a class=\"bwac-btn\" href=\"").append(link).append("/watching.html\">Watch</a>\n")
                .append("<div class=\"mvic-desc\"><h3>").append(esc(item.get("title"))).append("</h3>")
                .append("<div class=\"desc\">").append(esc(item.get("overview"))).append("</div>\n<div class=\"mvic-info\"><div class=\"mvici-left\">")
                .append("<p><strong>Genre:</strong> ").append(join(l(item, "genres"))).append("</p>")
                .append("<p><strong>Actor:</strong> ").append(join(l(item, "stars"))).append("</p>")
                .append("<p><strong>Director:</strong> ").append(esc(item.get("director"))).append("</p>")
                .append("<p><strong>Country:</strong> ").append(esc(s(item, "country"))).append("</p></div>")
                .append("<div class=\"mvici-right\"><p><strong>Duration:</strong> ").append(item.get("runtime")).append(" min</p>")
                .append("<p><strong>Quality:</strong> ").append(quality(item)).append("</p>")
                .append("<p><strong>Release:</strong> ").append(item.get("year")).append("</p>")
                .append("<p><strong>IMDb:</strong> ").append(item.get("vote_average")).append("</p></div></div></div></div></div>\n");
        if (series(item)) {
            html.append("<div id=\"seasons\"><div class=\"tvseason\">Season 1</div></div>\n");
        }
        return page(s(item, "title"), html);
    }

    // ---- Watch (WATCH_URL, WATCH_API, WATCH_DETAIL_CONTENT_*, WATCH_DETAIL_CHANGE_URL_*) ------

    private static SiteServer.Reply watch(SiteServer server, String rest, Map<String, String> q) {
        int pageNo = number(q.get("page"), 1);
        Matcher m;
        List<Map<String, Object>> list;
        if ((m = Pattern.compile("genre/([^/]+)/?").matcher(rest)).matches()) {
            list = pick(server, "genre", m.group(1));
        } else if ((m = Pattern.compile("country/([^/]+)/?").matcher(rest)).matches()) {
            list = pick(server, "country", m.group(1));
        } else if ((m = Pattern.compile("release-year-(\\d+)/?").matcher(rest)).matches()) {
            list = pick(server, "year", m.group(1));
        } else if (rest.equals("search.html")) {
            list = pick(server, "search", q.getOrDefault("keyword", ""));
        } else if (rest.equals("movies")) {
            list = pick(server, "movies", null);
        } else if (rest.equals("recommended-series")) {
            list = pick(server, "series", null);
        } else if (rest.equals("cinema-movies")) {
            list = pick(server, "cinema", null);
        } else if (rest.equals("new-release")) {
            list = pick(server, "new", null);
        } else if ((m = Pattern.compile("film/(.+)\\.html").matcher(rest)).matches()) {
            Map<String, Object> item = named(server, m.group(1));
            return item == null ? null : watchDetail(server, item);
        } else if ((m = Pattern.compile("episode/(.+)-(\\d+)\\.html").matcher(rest)).matches()) {
            Map<String, Object> item = named(server, m.group(1));
            int n = Integer.parseInt(m.group(2));
            if (item == null || n < 1 || n > episodes(item)) {
                return null;
            }
            return page(item.get("title") + " episode " + n, watchServers(server, item, n));
        } else if (rest.equals("streaming.php")) {
            // the player page: its sources list, one stream per quality
            Map<String, Object> item = watchEpisode(server, q.getOrDefault("id", ""));
            if (item == null) {
                return null;
            }
            String id = q.get("id");
            return page(s(item, "title"), "<div id=\"player\"></div><script>playerInstance.setup({sources:[{\"file\":\""
                    + server.abs("/watch/stream/" + id + "/720p") + "\",\"label\":\"720p\",\"type\":\"mp4\"},{\"file\":\""
                    + server.abs("/watch/stream/" + id + "/360p") + "\",\"label\":\"360p\",\"type\":\"mp4\"}]});</script>\n");
        } else if (rest.equals("ajax/link")) {
            // a stream or server link of the site, as the URL of its video
            String url = q.getOrDefault("url", "");
            Matcher stream = Pattern.compile(".*/watch/stream/([\\d-]+)/(\\d+p)").matcher(url);
            Matcher load = Pattern.compile(".*/watch/load\\.php\\?id=([\\d-]+)").matcher(url);
            Map<String, Object> item = stream.matches() ? watchEpisode(server, stream.group(1))
                    : load.matches() ? watchEpisode(server, load.group(1)) : null;
            if (item == null || item.get("media") == null) {
                return SiteServer.Reply.text(404, "Not found");
            }
            return SiteServer.Reply.text(200, server.abs(item.get("media")) + (stream.matches() ? "?quality=" + stream.group(2) : ""));
        } else {
            return null;
        }
        StringBuilder html = new StringBuilder("<ul class=\"listing items\">\n");
        for (Map<String, Object> item : page(list, pageNo)) {
            html.append("<li rel=\"tooltip\"><a href=\"/film/").append(item.get("slug")).append("-").append(item.get("id")).append(".html\">")
                    .append("<div class=\"picture\"><img src=\"").append(server.abs(item.get("thumb"))).append("\"></div>")
                    .append("<div class=\"season\">").append(series(item) ? "Episodes " + episodes(item) : quality(item)).append("</div>")
                    .append("<div class=\"rating\">").append(item.get("vote_average")).append("</div>")
                    .append("<div class=\"name\">").append(esc(item.get("title"))).append("</div></a></li>\n");
        }
        return page("Watch", html.append("</ul>\n"));
    }

    /** The title of a stream id <id>-<episode>. */
    private static Map<String, Object> watchEpisode(SiteServer server, String id) {
        Matcher m = Pattern.compile("(\\d+)-(\\d+)").matcher(id);
        Map<String, Object> item = m.matches() ? byId(server, m.group(1)) : null;
        return item != null && Integer.parseInt(m.group(2)) >= 1 && Integer.parseInt(m.group(2)) <= episodes(item) ? item : null;
    }

    /** The server list of one episode: the site's player, the two video hosts and its HD server. */
    private static String watchServers(SiteServer server, Map<String, Object> item, int n) {
        String id = item.get("id") + "-" + n;
        String local = server.abs("/watch/").replaceFirst("^https?:", "");
        return "<div class=\"anime_muti_link\"><ul>"
                + "<li class=\"vidcdn\" data-video=\"" + local + "streaming.php?id=" + id + "\">Vidcdn<span>Choose this server</span></li>"
                + "<li class=\"openload\" data-video=\"" + openload(item) + "\">Openload<span>Choose this server</span></li>"
                + "<li class=\"streamango\" data-video=\"" + streamango(item) + "\">Streamango<span>Choose this server</span></li>"
                + "<li class=\"xstreamcdn\" data-video=\"" + local + "load.php?id=" + id + "\">Server HD<span>Choose this server</span></li>"
                + "</ul></div>\n";
    }

    private static SiteServer.Reply watchDetail(SiteServer server, Map<String, Object> item) {
        StringBuilder html = new StringBuilder("<div id=\"info_movies\"><div class=\"picture\"><img src=\"")
                .append(server.abs(item.get("thumb"))).append("\"></div><div class=\"right\"><div class=\"name\">")
                .append(esc(item.get("title"))).append("</div><ul>")
                .append("<li>Genre: ").append(join(l(item, "genres"))).append("</li>")
                .append("<li>Release: ").append(item.get("year")).append("</li>")
                .append("<li>Country: ").append(esc(s(item, "country"))).append("</li>")
                .append("<li>Director: ").append(esc(item.get("director"))).append("</li>")
                .append("<li>Stars: ").append(join(l(item, "stars"))).append("</li></ul>")
                .append("<div class=\"des\">").append(esc(item.get("overview"))).append("</div></div></div>\n<ul class=\"listing\">");
        for (int n = 1; n <= episodes(item); n++) {
            html.append("<li class=\"child_episode\"><a href=\"/episode/").append(item.get("slug")).append("-").append(item.get("id")).append("-").append(n)
                    .append(".html\" title=\"").append(esc(item.get("title"))).append(series(item) ? " - Episode " + n : "").append("\">")
                    .append(series(item) ? "Episode " + n : "Full movie").append("</a></li>");
        }
        html.append("</ul>\n");
        if (!series(item)) {
            html.append(watchServers(server, item, 1));
        }
        return page(s(item, "title"), html);
    }

    // ---- Vex (VEX_URL, VEX_SERVER_TAG, VEX_SERVER_CONTENT_1/2) --------------------------------

    private static SiteServer.Reply vex(SiteServer server, String rest, Map<String, String> q) {
        // listings take /page/N after the path (search: before the ?s= query)
        Matcher m = Pattern.compile("/*(.*?)/*(?:page/(\\d+))?/*").matcher(rest);
        m.matches();
        String path = m.group(1);
        int pageNo = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
        String[] parts = path.split("/", 2);
        List<Map<String, Object>> list;
        if (path.isEmpty()) {
            list = q.containsKey("s") ? pick(server, "search", q.get("s")) : pick(server, "new", null);
        } else if (parts.length == 2 && (parts[0].equals("category") || parts[0].equals("country"))) {
            list = pick(server, parts[0].equals("category") ? "genre" : "country", parts[1]);
        } else if (parts.length == 2 && parts[0].equals("release-year")) {
            list = pick(server, "year", parts[1]);
        } else if (path.equals("free-movies")) {
            list = pick(server, "movies", null);
        } else if (path.equals("quality/hd")) {
            list = pick(server, "hd", null);
        } else if (path.equals("123movies")) {
            list = pick(server, "new", null);
        } else if (parts.length == 2 && parts[0].equals("trailer")) {
            Map<String, Object> item = byId(server, parts[1]);
            return item == null ? null : vexTrailer(server, item);
        } else {
            Map<String, Object> item = bySlug(server, path);
            return item == null ? null : vexMovie(server, item);
        }
        StringBuilder html = new StringBuilder("<div class=\"item_1 items\">\n");
        for (Map<String, Object> item : page(list, pageNo)) {
            html.append("<div class=\"item\"><a href=\"").append(server.abs("/vex/" + item.get("slug") + "/")).append("\">")
                    .append("<div class=\"image\"><img src=\"").append(server.abs(item.get("thumb"))).append("\" alt=\"").append(esc(item.get("title")))
                    .append("\"><span class=\"player\"></span></div></a>")
                    .append("<div class=\"boxinfo left\"><div class=\"cocs imdb_r\"><div class=\"a\">").append(item.get("vote_average")).append("</div></div></div>")
                    .append("<div class=\"fixyear\"><h2>").append(esc(item.get("title"))).append("</h2><span class=\"year\">").append(item.get("year")).append("</span></div>")
                    .append("<span class=\"calidad2\">").append(quality(item)).append("</span></div>\n");
        }
        return page("Vex", html.append("</div>\n"));
    }

    /**
     * A title's page: released movies show their trailers and the Openload player, series the Streamango one, titles
     * still to come only the site's own trailer page.
     */
    private static SiteServer.Reply vexMovie(SiteServer server, Map<String, Object> item) {
        StringBuilder html = new StringBuilder("<div class=\"content\"><h1>").append(esc(item.get("title"))).append("</h1>")
                .append("<div class=\"wp-content\"><p>").append(esc(item.get("overview"))).append("</p></div><div class=\"player_nav\">");
        if (upcoming(item)) {
            html.append("<iframe src=\"").append(server.abs("/vex/trailer/" + item.get("id"))).append("\"></iframe>");
        } else if (series(item)) {
            html.append("<iframe src=\"").append(streamango(item)).append("\" allowfullscreen></iframe>");
        } else {
            for (Object video : l(item, "videos")) {
                html.append("<iframe src=\"https://www.youtube.com/embed/").append(video).append("\"></iframe>");
            }
            html.append("<iframe src=\"").append(openload(item)).append("\" allowfullscreen></iframe>");
        }
        return page(s(item, "title"), html.append("</div></div>\n"));
    }

    private static SiteServer.Reply vexTrailer(SiteServer server, Map<String, Object> item) {
        StringBuilder html = new StringBuilder("<h1>").append(esc(item.get("title"))).append("</h1><p>Coming ").append(item.get("release_date")).append("</p>");
        for (Object video : l(item, "videos")) {
            html.append("<video src=\"").append(server.abs("/media/" + video + ".mp4")).append("\" controls></video>");
        }
        return page(s(item, "title"), html.append("\n"));
    }
}
