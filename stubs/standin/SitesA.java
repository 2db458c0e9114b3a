/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the AZ, Bilu, M4U and Go movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 *
 * AZ (/az/, AZ_Url) and M4U (/m4u/, M4U_Url) are one family: the same card, detail and server-list markup
 * (M4UServerParser), the same episode step (M4U_EPISODE_API) and cards whose links the app puts under AZ_Url.
 * A server list holds the embed links of the video hosts (openload.co and streamango.com, resolved through
 * OpenAPI_* / Mango_API_*), the site's own "embed-old" link (played from its "files/" path) and a
 * rapidvideo link. Bilu lists under /bilu/ (BiluUrl) and its pages under bilutv.com, the host the app writes
 * out; the watch page carries the links as JSON in a script (BiluScriptPos), some encoded for the decode
 * endpoint with BiluKey1 + BiluKey2 + modelId. Go (/go/, GoUrl) is a WordPress-style theme: articles, a
 * seasons block and the player iframes (streamango first, openload second).
 * Lists are filtered from the catalogue's movies by genre, year, type, country and search words, PAGE items a
 * page.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds every page and JSON answer for five site paths from the catalogue's movies list rather
 * than from any real site's content, so each title, rating and episode count comes from catalogue
 * fields. register binds az, m4u, bilu, bilutv.com and go to their handlers. A list path becomes a
 * predicate (genre, year, type, country or title words), is optionally sorted newest or best
 * rated, then is cut to page N as items (N-1)*4 up to N*4, so page 2 of ten titles holds items 4
 * to 7. A path that no handler recognises returns null.
 */
final class SitesA {
    static final int PAGE = 4;
    /** The sites' genre words (Bilu's in Vietnamese) as the catalogue's genres, letters only. */
    private static final Map<String, String> GENRES = Map.ofEntries(
            Map.entry("scifi", "sciencefiction"), Map.entry("phieuluuhanhdong", "adventureaction"),
            Map.entry("vothuatkiemhiep", "martialarts"), Map.entry("tamlytinhcam", "dramaromance"),
            Map.entry("phimhoathinh", "animation"), Map.entry("kinhdima", "horror"), Map.entry("haihuoc", "comedy"),
            Map.entry("khoahocvientuong", "sciencefiction"), Map.entry("cotrangthanthoai", "historyfantasy"),
            Map.entry("hinhsuchientranh", "crimewar"), Map.entry("thethaoamnhac", "sportmusic"),
            Map.entry("phimphieuluu", "adventure"));
    private static final Map<String, String> COUNTRIES = Map.of("uk", "unitedkingdom", "us", "unitedstates");
    private static final Comparator<Map<String, Object>> NEWEST = Comparator.comparing((Map<String, Object> m) -> SiteServer.s(m, "release_date")).reversed();
    private static final Comparator<Map<String, Object>> TOP = Comparator.comparing((Map<String, Object> m) -> ((Number) m.get("vote_average")).doubleValue()).reversed();

    private SitesA() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
        sites.put("az", (rest, q) -> az(server, rest, q));
        sites.put("m4u", (rest, q) -> m4u(server, rest, q));
        sites.put("bilu", (rest, q) -> biluList(server, rest, q));
        sites.put("bilutv.com", (rest, q) -> bilu(server, rest, q));
        sites.put("go", (rest, q) -> go(server, rest, q));
    }

    // ---- shared: filtering, paging, ids ---------------------------------------------------------------

    /** The movies that keep accepts, in order (null: catalogue order). */
    private static List<Map<String, Object>> movies(SiteServer server, Predicate<Map<String, Object>> keep, Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : server.list("movies")) {
            if (keep.test(m)) {
                out.add(m);
            }
        }
        if (order != null) {
            out.sort(order);
        }
        return out;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, Object pageNo) {
        int p = pageNo == null || !String.valueOf(pageNo).matches("\\d+") ? 1 : Math.max(1, Integer.parseInt(String.valueOf(pageNo)));
        return all.subList(Math.min(all.size(), (p - 1) * PAGE), Math.min(all.size(), p * PAGE));
    }

    private static String letters(String s) {
        return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
    }

    /** A site genre word or slug: matches a movie having any catalogue genre the word names. */
    static Predicate<Map<String, Object>> genre(String word) {
        String want = GENRES.getOrDefault(letters(word), letters(word));
        return m -> SiteServer.l(m, "genres").stream().anyMatch(g -> !letters(g.toString()).isEmpty() && want.contains(letters(g.toString())));
    }

    static Predicate<Map<String, Object>> year(String y) {
        return m -> String.valueOf(m.get("year")).equals(y);
    }

    static Predicate<Map<String, Object>> type(String t) {
        return m -> SiteServer.s(m, "type").equals(t);
    }

    /** A country slug (united-states, India, uk): the catalogue's movies of that country. */
    static Predicate<Map<String, Object>> country(String slug) {
        String want = COUNTRIES.getOrDefault(letters(slug), letters(slug));
        return m -> letters(SiteServer.s(m, "country")).equals(want);
    }

    /** Every word of the query in the title. */
    static Predicate<Map<String, Object>> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("[\\s+]+");
        return m -> {
            String title = SiteServer.s(m, "title").toLowerCase(Locale.ROOT);
            for (String w : words) {
                if (!title.contains(w)) {
                    return false;
                }
            }
            return true;
        };
    }

    /** The movie a link or key names: the last number in it that is a catalogue movie. */
    static Map<String, Object> movieIn(SiteServer server, String text) {
        Map<String, Object> found = null;
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) {
            Map<String, Object> item = server.find(m.group());
            if (item != null && item.containsKey("slug")) {
                found = item;
            }
        }
        return found;
    }

    /** A path with "&k=v" glued on without a "?" (the apps add "&page=N" so): moves those pairs into q. */
    private static String unglue(String rest, Map<String, String> q) {
        int amp = rest.indexOf('&');
        if (amp < 0) {
            return rest;
        }
        for (String kv : rest.substring(amp + 1).split("&")) {
            String[] p = kv.split("=", 2);
            q.put(p[0], p.length > 1 ? p[1] : "");
        }
        return rest.substring(0, amp);
    }

    private static boolean series(Map<String, Object> m) {
        return SiteServer.s(m, "type").equals("series");
    }

    private static String join(Map<String, Object> m, String key) {
        return String.join(", ", SiteServer.l(m, key).stream().map(String::valueOf).toList());
    }

    // ---- AZ and M4U ------------------------------------------------------------------------------------

    private static SiteServer.Reply az(SiteServer server, String rest, Map<String, String> q) throws IOException {
        rest = unglue(rest, q);
        Matcher media = Pattern.compile("embed-old/files/(\\d+)(?:-e\\d+)?").matcher(rest);
        if (media.matches()) {
            return server.media(media.group(1));
        }
        if (rest.equals("api/link")) {
            // AZ_API + an embed link: the link to play, as text (this site's own embeds resolve to their file)
            String url = q.getOrDefault("url", "");
            Map<String, Object> m = movieIn(server, url);
            if (m == null) {
                return SiteServer.Reply.text(404, "unknown link");
            }
            return SiteServer.Reply.text(200, url.startsWith(server.base()) ? server.abs(m.get("media")) : url);
        }
        Predicate<Map<String, Object>> keep;
        if (rest.equals("search.php") && q.containsKey("g")) {
            keep = genre(q.get("g"));
        } else if (rest.equals("search.php") && q.containsKey("y")) {
            keep = year(q.get("y"));
        } else if (rest.equals("search.php") && q.containsKey("q")) {
            keep = search(q.get("q"));
        } else if (rest.equals("all.php")) {
            keep = type(q.getOrDefault("type", "movie").toLowerCase(Locale.ROOT).replace("tv", "series"));
        } else if (rest.startsWith("country/")) {
            keep = country(rest.substring(8));
        } else {
            return detail(server, rest);
        }
        return cards(server, page(movies(server, keep, null), q.get("page")));
    }

    private static SiteServer.Reply m4u(SiteServer server, String rest, Map<String, String> q) throws IOException {
        rest = unglue(rest, q);
        switch (rest) {
            case "ajax/episode": {
                // M4U_EPISODE_API + "<movie id>-<episode>": that episode's server list
                Matcher m = Pattern.compile("(\\d+)-(\\d+)").matcher(q.getOrDefault("id", ""));
                Map<String, Object> movie = m.matches() ? server.find(m.group(1)) : null;
                if (movie == null || Integer.parseInt(m.group(2)) > ((Number) movie.get("episodes")).intValue()) {
                    return SiteServer.Reply.html("<html><body><p>Episode not found</p></body></html>");
                }
                return SiteServer.Reply.html("<html><body>" + servers(server, movie, "-e" + m.group(2)) + "</body></html>");
            }
            case "ajax/openload": {
                // M4U_API_OPEN_LOAD + a server link: the openload embed link of that title, as text
                Map<String, Object> movie = movieIn(server, q.get("id"));
                return movie == null ? SiteServer.Reply.text(404, "no such video")
                        : SiteServer.Reply.text(200, "https://openload.co/embed/" + movie.get("id") + "/" + movie.get("slug"));
            }
            case "ajax/link": {
                // M4U_API + a server link: the player's source list as a script, keys unquoted as in JavaScript
                Map<String, Object> movie = movieIn(server, q.get("id"));
                if (movie == null || movie.get("media") == null) {
                    return SiteServer.Reply.text(200, "sources unavailable");
                }
                return SiteServer.Reply.text(200, "var sources = [{file:'" + server.abs(movie.get("media")) + "',label:'720p',type:'mp4'},"
                        + "{file:'https://streamango.com/embed/" + movie.get("id") + "/" + movie.get("slug") + "',label:'1080p',type:'mp4'},"
                        + "{file:'https://www.rapidvideo.com/e/" + movie.get("id") + "',label:'360p',type:'mp4'}];");
            }
            default:
                break;
        }
        Predicate<Map<String, Object>> keep;
        Comparator<Map<String, Object>> order = "ID".equals(q.get("sort")) ? NEWEST : null;
        if (rest.startsWith("genre-")) {
            keep = genre(rest.substring(6));
        } else if (rest.startsWith("release-year-")) {
            keep = year(rest.substring(13));
        } else if (rest.startsWith("country/")) {
            keep = country(rest.substring(8));
        } else if (rest.equals("search")) {
            keep = search(q.getOrDefault("q", ""));
        } else if (rest.isEmpty()) {
            keep = q.containsKey("tv") ? SitesA::series : m -> true;
        } else {
            return detail(server, rest);
        }
        return cards(server, page(movies(server, keep, order), q.get("page")));
    }

    /** Cards in the AZ/M4U markup; the link is relative to AZ_Url. */
    private static SiteServer.Reply cards(SiteServer server, List<Map<String, Object>> movies) {
        StringBuilder html = new StringBuilder("<html><body><div class=\"row\">\n");
        for (Map<String, Object> m : movies) {
            html.append("<div class=\"card\"><div class=\"card-image\"><img src=\"").append(server.abs(m.get("thumb"))).append("\">")
                    .append("<span class=\"card-title hover\"><span class=\"play-btn\"><a href=\"movie/").append(m.get("slug")).append("-").append(m.get("id"))
                    .append(".html\">play_arrow</a></span></span>")
                    .append("<span class=\"card-title eps z-depth-3 orange black-text\">").append(series(m) ? "Eps " + m.get("episodes") : "HD").append("</span>")
                    .append("<div class=\"jt-info jt-imdb\">").append(m.get("vote_average")).append("</div>")
                    .append("<div class=\"jt-info\">").append(m.get("year")).append("</div>")
                    .append("<span class=\"card-title truncate\">").append(m.get("title")).append("</span></div></div>\n");
        }
        return SiteServer.Reply.html(html.append("</div></body></html>\n").toString());
    }

    /** movie/<slug>-<id>.html: the text block with its labels, then the server list or, for a series, the episodes. */
    private static SiteServer.Reply detail(SiteServer server, String rest) {
        Matcher p = Pattern.compile("movie/[a-z0-9-]+-(\\d+)\\.html").matcher(rest);
        Map<String, Object> m = p.matches() ? server.find(p.group(1)) : null;
        if (m == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body><div class=\"row\"><div class=\"col l8 m9 s12 white-text\">")
                .append("<h4>").append(m.get("title")).append("</h4><p><i>access_time</i> ").append(m.get("runtime")).append(" min</p>")
                .append("<p>").append(m.get("overview")).append("</p><p>Genre: ").append(join(m, "genres")).append("</p><p>Actors: ")
                .append(join(m, "stars")).append("</p><p>Director: ").append(m.get("director")).append("</p><p>Release: ")
                .append(m.get("release_date")).append("</p></div></div>\n");
        if (series(m)) {
            html.append("<div id=\"episodes\">");
            for (int e = 1; e <= ((Number) m.get("episodes")).intValue(); e++) {
                html.append("<a href=\"#\" data-id=\"").append(m.get("id")).append("-").append(e).append("\">").append(e).append("</a>");
            }
            html.append("</div>\n");
        } else {
            html.append(servers(server, m, ""));
        }
        return SiteServer.Reply.html(html.append("</body></html>\n").toString());
    }

    private static String servers(SiteServer server, Map<String, Object> m, String episode) {
        String id = m.get("id") + episode, slug = m.get("slug") + episode;
        return "<ul id=\"serverul\">"
                + "<li><a href=\"https://openload.co/embed/" + m.get("id") + "/" + slug + "\">Openload</a></li>"
                + "<li><a href=\"https://streamango.com/embed/" + m.get("id") + "/" + slug + "\">Streamango</a></li>"
                + "<li><a href=\"" + server.base() + "/az/embed-old/" + id + "\">VIP</a></li>"
                + "<li><a href=\"https://www.rapidvideo.com/embed-old/" + id + "\">RapidVideo</a></li></ul>\n";
    }

    // ---- Bilu ------------------------------------------------------------------------------------------

    /** BiluUrl + a list path (+ ?page=N). */
    private static SiteServer.Reply biluList(SiteServer server, String rest, Map<String, String> q) {
        Predicate<Map<String, Object>> keep = m -> true;
        Comparator<Map<String, Object>> order = null;
        Matcher g = Pattern.compile("the-loai/([a-z-]+?)(?:-\\d+\\.html|/)").matcher(rest);
        if (g.matches()) {
            keep = genre(g.group(1));
        } else if (rest.startsWith("quoc-gia/")) {
            keep = country(rest.substring(9).replace("/", ""));
        } else if (rest.equals("danh-sach/phim-le.html")) {
            keep = type("movie");
        } else if (rest.equals("tim-kiem.html")) {
            keep = search(q.getOrDefault("q", ""));
        } else if (rest.equals("film/filter")) {
            // type 0 single films, 1 series; cat_id 56 films in cinemas; order=view the most seen (best rated)
            String t = q.getOrDefault("type", ""), y = q.getOrDefault("year", ""), cat = q.getOrDefault("cat_id", "");
            keep = m -> (t.isEmpty() || SiteServer.s(m, "type").equals(t.equals("1") ? "series" : "movie"))
                    && (y.isEmpty() || String.valueOf(m.get("year")).equals(y))
                    && (!cat.equals("56") || SiteServer.s(m, "list").equals("now_playing"));
            order = "view".equals(q.get("order")) ? TOP : null;
        } else {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body><ul class=\"list-film\">\n");
        for (Map<String, Object> m : page(movies(server, keep, order), q.get("page"))) {
            html.append("<li class=\"film-item \"><a href=\"/phim/").append(m.get("slug")).append("-").append(m.get("id")).append(".html\" title=\"")
                    .append(m.get("title")).append("\"><img data-original=\"").append(server.abs(m.get("thumb"))).append("\">")
                    .append("<div class=\"title\"><p class=\"name\">").append(m.get("title")).append("</p><p class=\"real-name\">")
                    .append(m.get("title")).append(" (").append(m.get("year")).append(")</p></div></a><label class=\"current-status\">")
                    .append(series(m) ? "Tập " + m.get("episodes") + "/" + m.get("episodes") + " + Thuyết Minh" : "HD").append("</label></li>\n");
        }
        return SiteServer.Reply.html(html.append("</ul></body></html>\n").toString());
    }

    /** bilutv.com: phim/<slug>-<id>.html (the film page), xem-phim/<slug>-<id>.html and xem-phim/<slug>-<id>/tap-N.html (watch pages). */
    private static SiteServer.Reply bilu(SiteServer server, String rest, Map<String, String> q) {
        Matcher p = Pattern.compile("(phim|xem-phim)/[a-z0-9-]+-(\\d+)(?:\\.html|/tap-(\\d+)\\.html)").matcher(rest);
        Map<String, Object> m = p.matches() ? server.find(p.group(2)) : null;
        if (m == null) {
            return null;
        }
        String watch = "/xem-phim/" + m.get("slug") + "-" + m.get("id");
        StringBuilder html = new StringBuilder("<html><head><title>").append(m.get("title")).append("</title></head><body>\n");
        if (p.group(1).equals("phim")) {
            html.append("<div class=\"film-info\"><div class=\"poster\"><a href=\"").append(watch).append(".html\"><img data-cfsrc=\"")
                    .append(server.abs(m.get("thumb"))).append("\"></a></div><h1 class=\"name\">").append(m.get("title"))
                    .append("</h1><h2 class=\"real-name\">").append(m.get("title")).append("</h2><ul class=\"meta-data\">")
                    .append("<li>Đang phát: ").append(series(m) ? "Tập " + m.get("episodes") : "HD").append("</li>")
                    .append("<li>Đạo diễn: ").append(m.get("director")).append("</li><li>Diễn viên: ").append(join(m, "stars"))
                    .append("</li><li>Thể loại: ").append(join(m, "genres")).append("</li><li>Thời lượng: ").append(m.get("runtime"))
                    .append(" phút</li><li>Năm xuất bản: ").append(m.get("year")).append("</li><li>").append(m.get("overview"))
                    .append("</li></ul></div>\n");
            return SiteServer.Reply.html(html.append("</body></html>\n").toString());
        }
        int episodes = ((Number) m.get("episodes")).intValue(), ep = p.group(3) == null ? 1 : Integer.parseInt(p.group(3));
        if (ep > episodes) {
            return null;
        }
        html.append("<ul class=\"list-episode\">");
        for (int e = 1; e <= episodes; e++) {
            html.append("<li><a href=\"").append(series(m) ? watch + "/tap-" + e + ".html\">Tập " + e : watch + ".html\">Full").append("</a></li>");
        }
        // the player's links: the 480p file is encoded for the decode endpoint with BiluKey1 + BiluKey2 + modelId
        Map<String, Object> config;
        try {
            config = server.config();
        } catch (IOException e) {
            return SiteServer.Reply.text(500, String.valueOf(e));
        }
        String id = String.valueOf(m.get("id")), media = SiteServer.s(m, "media");
        String pass = SiteServer.s(config, "BiluKey1") + SiteServer.s(config, "BiluKey2") + id;
        // a title with no media has no links of the site's own, only the outside hosts' (which find no file)
        String own = media.isEmpty() ? "" : "{\"label\":\"480p\",\"file\":\"" + SiteServer.encodeLink(pass, media) + "\"},{\"label\":\"720p\",\"file\":\""
                + server.abs(media) + "\"}";
        String links = "[{\"links\":[" + own + "]},{\"links\":[{\"label\":\"HD\",\"file\":\"https://www.fembed.com/v/" + id + "-" + ep
                + "\"},{\"label\":\"HD\",\"file\":\"https://openload.co/embed/" + id + "/" + m.get("slug") + "-" + ep + "\"}]}]";
        String json = "{\"modelId\":\"" + id + "\",\"sourceLinks\":" + links.replace("p\"", "p Vietsub\"") + ",\"sourceLinksBk\":" + links + "}";
        html.append("</ul>\n<script>").append(SiteServer.s(config, "BiluScriptPos")).append(" = {};\n")
                .append(String.format("%-40s", "    playerSetup.sources = ")).append(json).append(";\n</script>\n");
        return SiteServer.Reply.html(html.append("</body></html>\n").toString());
    }

    // ---- Go --------------------------------------------------------------------------------------------

    private static SiteServer.Reply go(SiteServer server, String rest, Map<String, String> q) {
        Matcher paged = Pattern.compile("(.*?)page/(\\d+)/").matcher(rest);
        String list = paged.matches() ? paged.group(1) : rest;
        String pageNo = paged.matches() ? paged.group(2) : "1";
        Predicate<Map<String, Object>> keep = null;
        Comparator<Map<String, Object>> order = null;
        if (list.isEmpty() && q.containsKey("s")) {
            StringBuilder html = new StringBuilder("<html><body><div class=\"search-page\">\n");
            for (Map<String, Object> m : page(movies(server, search(q.get("s")), null), pageNo)) {
                String href = server.base() + "/go/" + (series(m) ? "tvshows/" : "movies/") + m.get("slug") + "/";
                html.append("<div class=\"result-item\"><article><div class=\"image\"><a href=\"").append(href).append("\"><img src=\"")
                        .append(server.abs(m.get("thumb"))).append("\"></a></div><div class=\"details\"><div class=\"title\"><a href=\"")
                        .append(href).append("\">").append(m.get("title")).append("</a></div><div class=\"meta\"><span class=\"rating\">IMDb ")
                        .append(m.get("vote_average")).append("</span><span class=\"year\">").append(m.get("year"))
                        .append("</span></div><div class=\"contenido\"><p>").append(m.get("overview")).append("</p></div></div></article></div>\n");
            }
            return SiteServer.Reply.html(html.append("</div></body></html>\n").toString());
        }
        Matcher g = Pattern.compile("(genre|release)/([a-z0-9-]+)/").matcher(list);
        if (list.equals("movies/")) {
            keep = type("movie");
        } else if (list.equals("tvshows/")) {
            keep = type("series");
        } else if (list.equals("trending/")) {
            keep = m -> SiteServer.s(m, "list").equals("now_playing");
        } else if (list.equals("ratings/")) {
            keep = m -> true;
            order = TOP;
        } else if (g.matches()) {
            keep = g.group(1).equals("genre") ? genre(g.group(2)) : year(g.group(2));
        }
        if (keep != null) {
            StringBuilder html = new StringBuilder("<html><body><div class=\"items\">\n");
            for (Map<String, Object> m : page(movies(server, keep, order), pageNo)) {
                html.append("<article class=\"item ").append(series(m) ? "tvshows" : "movies").append("\"><div class=\"poster\"><img src=\"")
                        .append(server.abs(m.get("thumb"))).append("\"><div class=\"rating\">").append(m.get("vote_average"))
                        .append("</div><div class=\"mepo\"><span class=\"quality\">HD</span></div><a href=\"").append(server.base()).append("/go/")
                        .append(series(m) ? "tvshows/" : "movies/").append(m.get("slug")).append("/\"><div class=\"see\"></div></a></div>")
                        .append("<div class=\"data\"><h3><a>").append(m.get("title")).append("</a></h3><span>").append(m.get("release_date"))
                        .append("</span></div></article>\n");
            }
            return SiteServer.Reply.html(html.append("</div></body></html>\n").toString());
        }
        Matcher d = Pattern.compile("(movies|tvshows|episodes)/([a-z0-9-]+?)(?:-1x(\\d+))?/").matcher(rest);
        Map<String, Object> m = null;
        if (d.matches()) {
            for (Map<String, Object> item : server.list("movies")) {
                if (SiteServer.s(item, "slug").equals(d.group(2)) && series(item) == !d.group(1).equals("movies")) {
                    m = item;
                }
            }
        }
        if (m == null || (d.group(1).equals("episodes") == (d.group(3) == null))
                || (d.group(3) != null && Integer.parseInt(d.group(3)) > ((Number) m.get("episodes")).intValue())) {
            return null;
        }
        String slug = m.get("slug") + (d.group(3) == null ? "" : "-1x" + d.group(3));
        StringBuilder html = new StringBuilder("<html><body><div id=\"single\"><div class=\"content\">\n");
        if (!d.group(1).equals("tvshows")) {
            html.append("<div class=\"playex\"><div id=\"option-1\" class=\"play-box-iframe\"><iframe src=\"https://streamango.com/embed/")
                    .append(m.get("id")).append("/").append(slug).append("\"></iframe></div><div id=\"option-2\" class=\"play-box-iframe\"><iframe src=\"https://openload.co/embed/")
                    .append(m.get("id")).append("/").append(slug).append("\"></iframe></div></div>\n");
        }
        html.append("<div class=\"sheader\"><div class=\"poster\"><img src=\"").append(server.abs(m.get("thumb"))).append("\"></div>")
                .append("<div class=\"data\"><h1>").append(m.get("title")).append(d.group(3) == null ? "" : ": Episode " + d.group(3))
                .append("</h1><div class=\"extra\"><span class=\"date\">").append(m.get("release_date")).append("</span><span class=\"runtime\">")
                .append(m.get("runtime")).append(" Min.</span></div><div class=\"sgeneros\">");
        for (Object genre : SiteServer.l(m, "genres")) {
            html.append("<a>").append(genre).append("</a>");
        }
        html.append("</div></div></div>\n");
        if (d.group(1).equals("tvshows")) {
            html.append("<div id=\"seasons\"><div class=\"se-c\"><div class=\"se-q\"><span class=\"title\">Season 1</span></div><div class=\"se-a\"><ul class=\"episodios\">");
            for (int e = 1; e <= ((Number) m.get("episodes")).intValue(); e++) {
                html.append("<li><div class=\"imagen\"><a href=\"").append(server.base()).append("/go/episodes/").append(m.get("slug")).append("-1x").append(e)
                        .append("/\"><img src=\"").append(server.abs(m.get("thumb"))).append("\"></a></div><div class=\"numerando\">1 - ").append(e).append("</div></li>");
            }
            html.append("</ul></div></div></div>\n");
        }
        html.append("<div id=\"cast\"><div class=\"persons\"><div class=\"person\"><div class=\"data\"><div class=\"name\"><a>").append(m.get("director"))
                .append("</a></div><div class=\"caracter\">Director</div></div></div></div><div class=\"persons\">");
        for (Object star : SiteServer.l(m, "stars")) {
            html.append("<div class=\"person\"><div class=\"data\"><div class=\"name\"><a>").append(star).append("</a></div></div></div>");
        }
        html.append("</div></div>\n<div class=\"wp-content\"><p>").append(m.get("overview")).append("</p></div>\n");
        return SiteServer.Reply.html(html.append("</div></div></body></html>\n").toString());
    }
}
