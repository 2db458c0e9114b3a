/*
 * Part of the site stand-in (SiteServer): the pages and JSON steps of the Backup (PhimMoi), Meli and Other movie sites, made
 * from the catalogue in the shapes that the app's scrapers and callbacks read.
 *
 * The sites list the released titles of the catalogue (list "now_playing"), which are American films.
 *  - phimmoi (PhimMoiUrl): lists at <path>/page-N.html (the-loai/<genre>/, phim-le/[YYYY|-2011]/, phim-bo/,
 *    phim-chieu-rap/, phim-kinh-dien/, quoc-gia/<cc>/, tim-kiem/<terms>/), a title's page at phim/<slug>/, its watch pages
 *    phim/<slug>/xem-phim.html and tap-N.html (episode list, player script at script index NewScriptPos), the player
 *    script player/<id>-<ep>.js ('{filmId, episodeId, medias}'; the higher quality encoded with PhimMoiKey+episodeId
 *    for the decode step). Links in its pages are relative to PhimMoiUrl, as the scraper prefixes them.
 *  - meli (MeliUrl): lists at <path>page/N/ (genre/<g>/, release/YYYY/, movies/, tvshows/, trending/, ratings/),
 *    search at page/N/?s=<terms>, pages movies|tvshows/<slug>/ and episodes/<slug>-1xN/ (iframes: the site's own
 *    player first, then an openload embed), all also through the content proxy content?url=<page>; the link API
 *    api/links?url=<page> answers [{file,label}].
 *  - other (MovieBaseUrl): lists at <category>?page=N and search?q=<terms>&page=N in the layout isUsingFBServer
 *    picks; phim/<slug>/ the detail page; watch/<slug>/[tap-N/] the watch page (the detail too in the FB layout,
 *    the drive docid iframe, the sources script at script index FastScriptPos); sources?id=<id>-<ep> answers
 *    {data:[{label,src}]}; a title whose other_source is "youtube" has its first video's YouTube link as its source.
 *    Detail pages write the watch link with Replace_1, the form the app rewrites.
 */
package standin;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SitesC {
    /** Titles on one list page. */
    static final int PAGE = 4;

    private SitesC() {
    }

    static void register(SiteServer server, Map<String, SiteServer.Site> sites) {
        sites.put("phimmoi", (rest, q) -> phimmoi(server, rest));
        sites.put("meli", (rest, q) -> meli(server, rest, q));
        sites.put("other", (rest, q) -> other(server, rest, q));
    }

    // ---- shared ----------------------------------------------------------------------------

    private static List<Map<String, Object>> released(SiteServer server, Predicate<Map<String, Object>> keep) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : server.list("movies")) {
            if (SiteServer.s(m, "list").equals("now_playing") && keep.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    private static Map<String, Object> bySlug(SiteServer server, String slug) {
        List<Map<String, Object>> found = released(server, m -> SiteServer.s(m, "slug").equals(slug));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int n) {
        int from = Math.min(all.size(), Math.max(0, n - 1) * PAGE);
        return all.subList(from, Math.min(all.size(), from + PAGE));
    }

    private static Predicate<Map<String, Object>> genre(String name) {
        return m -> SiteServer.l(m, "genres").stream().anyMatch(g -> String.valueOf(g).equalsIgnoreCase(name));
    }

    private static Predicate<Map<String, Object>> titled(String terms) {
        String t = terms.trim().toLowerCase(Locale.ROOT);
        return m -> !t.isEmpty() && SiteServer.s(m, "title").toLowerCase(Locale.ROOT).contains(t);
    }

    private static boolean series(Map<String, Object> m) {
        return SiteServer.s(m, "type").equals("series");
    }

    private static int episodes(Map<String, Object> m) {
        return ((Number) m.get("episodes")).intValue();
    }

    private static String esc(Object text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    private static String join(Map<String, Object> m, String key) {
        return String.join(", ", SiteServer.l(m, key).stream().map(String::valueOf).toList());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static SiteServer.Reply page(String title, CharSequence body) {
        return SiteServer.Reply.html("<html><head><title>" + esc(title) + "</title></head><body>\n" + body + "</body></html>\n");
    }

    /** A quality of the title's media: the same file, its quality named in the query. */
    private static String media(SiteServer server, Map<String, Object> m, int ep, String quality) {
        return server.abs(SiteServer.s(m, "media") + "?q=" + quality.replace("p", "") + (series(m) ? "&ep=" + ep : ""));
    }

    // ---- Backup (PhimMoi) --------------------------------------------------------------------

    private static final Map<String, String> PHIMMOI_GENRES = Map.ofEntries(
            Map.entry("phim-hanh-dong", "Action"), Map.entry("phim-vo-thuat", "Martial Arts"),
            Map.entry("phim-tinh-cam-lang-man", "Romance"), Map.entry("phim-hoat-hinh", "Animation"),
            Map.entry("phim-kinh-di", "Thriller"), Map.entry("phim-hai-huoc", "Comedy"),
            Map.entry("phim-vien-tuong", "Fantasy"), Map.entry("phim-than-thoai", "History"),
            Map.entry("phim-chien-tranh", "War"), Map.entry("phim-the-thao-am-nhac", "Sport"),
            Map.entry("phim-phieu-luu", "Adventure"));

    private static SiteServer.Reply phimmoi(SiteServer server, String rest) throws IOException {
        Matcher m;
        if ((m = Pattern.compile("(.*/)page-(\\d+)\\.html").matcher(rest)).matches()) {
            List<Map<String, Object>> titles = phimmoiList(server, m.group(1));
            return titles == null ? null : page("Phim", phimmoiList(server, page(titles, Integer.parseInt(m.group(2)))));
        }
        if ((m = Pattern.compile("phim/([^/]+)/").matcher(rest)).matches()) {
            Map<String, Object> movie = bySlug(server, m.group(1));
            return movie == null ? null : page(SiteServer.s(movie, "title"), phimmoiDetail(server, movie));
        }
        if ((m = Pattern.compile("phim/([^/]+)/(xem-phim|tap-(\\d+))\\.html").matcher(rest)).matches()) {
            Map<String, Object> movie = bySlug(server, m.group(1));
            int ep = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
            return movie == null || ep < 1 || ep > episodes(movie) ? null : SiteServer.Reply.html(phimmoiWatch(server, movie, ep));
        }
        if ((m = Pattern.compile("player/(\\d+)-(\\d+)\\.js").matcher(rest)).matches()) {
            Map<String, Object> movie = server.find(m.group(1));
            int ep = Integer.parseInt(m.group(2));
            return movie == null || ep < 1 || ep > episodes(movie) ? null
                    : new SiteServer.Reply(200, "application/javascript; charset=utf-8", phimmoiPlayer(server, movie, ep).getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    private static List<Map<String, Object>> phimmoiList(SiteServer server, String path) {
        Matcher m;
        if ((m = Pattern.compile("the-loai/([^/]+)/").matcher(path)).matches()) {
            String name = PHIMMOI_GENRES.get(m.group(1));
            return name == null ? null : released(server, genre(name));
        }
        if ((m = Pattern.compile("phim-le/(-?)(\\d{4})/").matcher(path)).matches()) {
            int year = Integer.parseInt(m.group(2));
            boolean before = !m.group(1).isEmpty();
            return released(server, t -> !series(t) && (before ? ((Number) t.get("year")).intValue() < year : ((Number) t.get("year")).intValue() == year));
        }
        if ((m = Pattern.compile("quoc-gia/([^/]+)/").matcher(path)).matches()) {
            return released(server, SitesA.country(m.group(1)));
        }
        if ((m = Pattern.compile("tim-kiem/([^/]+)/").matcher(path)).matches()) {
            return released(server, titled(decode(m.group(1))));
        }
        switch (path) {
            case "phim-le/":
                return released(server, t -> !series(t));
            case "phim-bo/":
                return released(server, SitesC::series);
            case "phim-chieu-rap/":
                return released(server, t -> !series(t));
            case "phim-kinh-dien/":
                return released(server, t -> ((Number) t.get("vote_average")).doubleValue() >= 7.0);
            default:
                return null;
        }
    }

    private static String phimmoiList(SiteServer server, List<Map<String, Object>> titles) {
        StringBuilder html = new StringBuilder("<ul class=\"list-movie\">\n");
        for (Map<String, Object> t : titles) {
            String badge = series(t) ? "<span class=\"movie-title-chap\">Tập " + episodes(t) + "</span>"
                    : "<span class=\"ribbon\">" + t.get("runtime") + " phút</span>";
            html.append("<li class=\"movie-item\"><a href=\"phim/").append(t.get("slug")).append("/\" title=\"").append(esc(t.get("title")))
                    .append("\"><div class=\"movie-thumbnail\" style=\"background-image:url('").append(server.abs(t.get("thumb")))
                    .append("')\"></div><div class=\"movie-meta\">").append(badge)
                    .append("<span class=\"movie-title-1\">").append(esc(t.get("title"))).append("</span>")
                    .append("<span class=\"movie-title-2\">").append(esc(t.get("title"))).append(" (").append(t.get("year")).append(")</span>")
                    .append("</div></a></li>\n");
        }
        return html.append("</ul>\n").toString();
    }

    private static String phimmoiDetail(SiteServer server, Map<String, Object> t) {
        return "<div class=\"movie-info\"><div class=\"movie-l-img\"><img src=\"" + server.abs(t.get("thumb")) + "\" alt=\"" + esc(t.get("title")) + "\"></div>\n"
                + "<h1 class=\"movie-title\"><span class=\"title-1\">" + esc(t.get("title")) + "</span><span class=\"title-2\">" + esc(t.get("title"))
                + "</span><span class=\"title-year\"> (" + t.get("year") + ")</span></h1>\n"
                + "<dl class=\"movie-dl\"><dt>Trạng thái:</dt><dd>" + (series(t) ? "Tập " + episodes(t) + "/" + episodes(t) : "Full HD") + "</dd>"
                + "<dt>Điểm IMDb:</dt><dd>" + t.get("vote_average") + "</dd><dt>Đạo diễn:</dt><dd>" + esc(t.get("director")) + "</dd>"
                + "<dt>Quốc gia:</dt><dd>Mỹ</dd><dt>Năm:</dt><dd>" + t.get("year") + "</dd>"
                + (series(t) ? "<dt>Thời lượng:</dt><dd>" + t.get("runtime") + " phút/tập</dd><dt>Số tập:</dt><dd>" + episodes(t) + "</dd>"
                : "<dt>Thời lượng:</dt><dd>" + t.get("runtime") + " phút</dd>")
                + "<dt>Thể loại:</dt><dd>" + esc(join(t, "genres")) + "</dd></dl>\n"
                + "<a id=\"btn-film-watch\" class=\"btn btn-red\" href=\"phim/" + t.get("slug") + "/xem-phim.html\">Xem phim</a>\n"
                + "<div class=\"film-content\"><p>" + esc(t.get("overview")) + "</p></div></div>\n";
    }

    private static String phimmoiWatch(SiteServer server, Map<String, Object> t, int ep) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(esc(t.get("title"))).append("</title>\n")
                .append("<script>var filmId = ").append(t.get("id")).append(", episode = ").append(ep).append(";</script>\n")
                .append("<script src=\"").append(server.abs("/phimmoi/player/" + t.get("id") + "-" + ep + ".js")).append("\"></script>\n")
                .append("</head><body>\n<div id=\"media-player\"></div>\n<ul class=\"list-episode\">\n");
        for (int i = 1; i <= episodes(t); i++) {
            html.append("<li class=\"episode\"><a href=\"phim/").append(t.get("slug")).append("/tap-").append(i).append(".html\"")
                    .append(i == ep ? " class=\"active\"" : "").append(">").append(series(t) ? "Tập " + i : "Full").append("</a></li>\n");
        }
        return html.append("</ul>\n</body></html>\n").toString();
    }

    /** The player script: a JSON string in single quotes; the plain 360p link and the 720p one encoded for decode. */
    private static String phimmoiPlayer(SiteServer server, Map<String, Object> t, int ep) throws IOException {
        int episodeId = ((Number) t.get("id")).intValue() * 100 + ep;
        String pass = server.config().get("PhimMoiKey") + String.valueOf(episodeId);
        Map<String, Object> low = Map.of("resolution", "360p", "url", media(server, t, ep, "360p"));
        Map<String, Object> high = Map.of("resolution", "720p", "url", SiteServer.encodeLink(pass, media(server, t, ep, "720p")));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("filmId", t.get("id"));
        info.put("episodeId", episodeId);
        // Series send the medias as an object of objects, films as an array: the site uses both forms.
        Map<String, Object> byKey = new LinkedHashMap<>();
        byKey.put("0", low);
        byKey.put("1", high);
        info.put("medias", series(t) ? byKey : List.of(low, high));
        return "var filmInfo = '" + SiteServer.Json.write(info) + "';\nfilmInfo = JSON.parse(filmInfo);\n";
    }

    // ---- Meli --------------------------------------------------------------------------------

    private static SiteServer.Reply meli(SiteServer server, String rest, Map<String, String> q) {
        String base = server.abs("/meli/");
        if (rest.equals("content") || rest.equals("api/links")) {
            String url = q.getOrDefault("url", "");
            if (!url.startsWith(base)) {
                return SiteServer.Reply.text(400, "not a page of this site: " + url);
            }
            String path = url.substring(base.length());
            Map<String, String> query = new LinkedHashMap<>();
            int mark = path.indexOf('?');
            if (mark >= 0) {
                for (String pair : path.substring(mark + 1).split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
                path = path.substring(0, mark);
            }
            return rest.equals("content") ? meliPage(server, path, query) : meliLinks(server, path);
        }
        return meliPage(server, rest, q);
    }

    private static SiteServer.Reply meliPage(SiteServer server, String path, Map<String, String> q) {
        Matcher m;
        if ((m = Pattern.compile("(.*?)page/(\\d+)/").matcher(path)).matches()) {
            int n = Integer.parseInt(m.group(2));
            if (m.group(1).isEmpty()) {
                return q.containsKey("s") ? page("Search", meliSearch(server, page(released(server, titled(q.get("s"))), n))) : null;
            }
            List<Map<String, Object>> titles = meliList(server, m.group(1));
            return titles == null ? null : page("Meli", meliList(server, page(titles, n)));
        }
        if ((m = Pattern.compile("(movies|tvshows)/([^/]+)/").matcher(path)).matches()) {
            Map<String, Object> t = bySlug(server, m.group(2));
            return t == null || series(t) != m.group(1).equals("tvshows") ? null : page(SiteServer.s(t, "title"), meliDetail(server, t));
        }
        if ((m = Pattern.compile("episodes/(.+)-1x(\\d+)/").matcher(path)).matches()) {
            Map<String, Object> t = bySlug(server, m.group(1));
            int ep = Integer.parseInt(m.group(2));
            return t == null || !series(t) || ep < 1 || ep > episodes(t) ? null
                    : page(t.get("title") + ": 1x" + ep, "<div class=\"content\"><h1>" + esc(t.get("title")) + ": 1x" + ep + "</h1>\n" + meliPlayers(server, t, ep) + "</div>\n");
        }
        if ((m = Pattern.compile("player/(\\d+)(?:-(\\d+))?").matcher(path)).matches()) {
            Map<String, Object> t = server.find(m.group(1));
            int ep = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            return t == null ? null : page(SiteServer.s(t, "title"), "<video src=\"" + media(server, t, ep, "720p") + "\" controls></video>\n");
        }
        return null;
    }

    private static List<Map<String, Object>> meliList(SiteServer server, String path) {
        Matcher m;
        if ((m = Pattern.compile("genre/([^/]+)/").matcher(path)).matches()) {
            return released(server, genre(m.group(1).replace('-', ' ')));
        }
        if ((m = Pattern.compile("release/(\\d{4})/").matcher(path)).matches()) {
            int year = Integer.parseInt(m.group(1));
            return released(server, t -> ((Number) t.get("year")).intValue() == year);
        }
        switch (path) {
            case "movies/":
                return released(server, t -> !series(t));
            case "tvshows/":
                return released(server, SitesC::series);
            case "trending/": {
                List<Map<String, Object>> out = released(server, t -> true);
                out.sort(Comparator.comparing((Map<String, Object> t) -> SiteServer.s(t, "release_date")).reversed());
                return out;
            }
            case "ratings/": {
                List<Map<String, Object>> out = released(server, t -> true);
                out.sort(Comparator.comparing((Map<String, Object> t) -> ((Number) t.get("vote_average")).doubleValue()).reversed());
                return out;
            }
            default:
                return null;
        }
    }

    private static String meliLink(SiteServer server, Map<String, Object> t) {
        return server.abs("/meli/" + (series(t) ? "tvshows/" : "movies/") + t.get("slug") + "/");
    }

    private static String meliList(SiteServer server, List<Map<String, Object>> titles) {
        StringBuilder html = new StringBuilder("<div class=\"items\">\n");
        for (Map<String, Object> t : titles) {
            html.append("<article id=\"post-").append(t.get("id")).append("\" class=\"item ").append(series(t) ? "tvshows" : "movies").append("\">")
                    .append("<div class=\"poster\"><img src=\"").append(server.abs(t.get("thumb"))).append("\" alt=\"").append(esc(t.get("title"))).append("\">")
                    .append("<div class=\"rating\">").append(t.get("vote_average")).append("</div>")
                    .append("<div class=\"mepo\"><span class=\"quality\">HD</span></div>")
                    .append("<a href=\"").append(meliLink(server, t)).append("\"><div class=\"see\"></div></a></div>")
                    .append("<div class=\"data\"><h3><a href=\"").append(meliLink(server, t)).append("\">").append(esc(t.get("title"))).append("</a></h3></div>")
                    .append("</article>\n");
        }
        return html.append("</div>\n").toString();
    }

    private static String meliSearch(SiteServer server, List<Map<String, Object>> titles) {
        StringBuilder html = new StringBuilder("<div class=\"search-page\">\n");
        for (Map<String, Object> t : titles) {
            html.append("<div class=\"result-item\"><article><div class=\"image\"><div class=\"thumbnail animation-2\"><a href=\"").append(meliLink(server, t))
                    .append("\"><img src=\"").append(server.abs(t.get("thumb"))).append("\" alt=\"").append(esc(t.get("title"))).append("\">")
                    .append("<span class=\"").append(series(t) ? "tvshows" : "movies").append("\">").append(series(t) ? "TV" : "Movie").append("</span></a></div></div>")
                    .append("<div class=\"details\"><div class=\"title\"><a href=\"").append(meliLink(server, t)).append("\">").append(esc(t.get("title"))).append("</a></div>")
                    .append("<div class=\"meta\"><span class=\"rating\">IMDb ").append(t.get("vote_average")).append("</span><span class=\"year\">").append(t.get("year")).append("</span></div>")
                    .append("<div class=\"contenido\"><p>").append(esc(t.get("overview"))).append("</p></div></div></article></div>\n");
        }
        return html.append("</div>\n").toString();
    }

    private static String meliPlayers(SiteServer server, Map<String, Object> t, int ep) {
        return "<div class=\"playex\"><div id=\"option-1\" class=\"play-box-iframe\"><iframe class=\"metaframe rptss\" src=\""
                + server.abs("/meli/player/" + t.get("id") + (series(t) ? "-" + ep : "")) + "\" frameborder=\"0\"></iframe></div>"
                + "<div id=\"option-2\" class=\"play-box-iframe\"><iframe class=\"metaframe rptss\" src=\"https://openload.co/embed/" + t.get("id")
                + "/\" frameborder=\"0\"></iframe></div></div>\n";
    }

    private static String person(Object name, String role) {
        return "<div class=\"person\"><div class=\"img\"></div><div class=\"data\"><div class=\"name\"><a href=\"#\">" + esc(name)
                + "</a></div><div class=\"caracter\">" + role + "</div></div></div>";
    }

    private static String meliDetail(SiteServer server, Map<String, Object> t) {
        StringBuilder genres = new StringBuilder();
        for (Object g : SiteServer.l(t, "genres")) {
            genres.append("<a href=\"").append(server.abs("/meli/genre/" + String.valueOf(g).toLowerCase(Locale.ROOT).replace(' ', '-') + "/")).append("\">").append(esc(g)).append("</a>");
        }
        StringBuilder cast = new StringBuilder();
        for (Object star : SiteServer.l(t, "stars")) {
            cast.append(person(star, "Actor"));
        }
        StringBuilder html = new StringBuilder("<div id=\"single\"><div class=\"content\">\n")
                .append("<div class=\"sheader\"><div class=\"poster\"><img src=\"").append(server.abs(t.get("thumb"))).append("\" alt=\"").append(esc(t.get("title"))).append("\"></div>")
                .append("<div class=\"data\"><h1>").append(esc(t.get("title"))).append("</h1><div class=\"extra\"><span class=\"date\">").append(t.get("release_date"))
                .append("</span><span class=\"country\">USA</span><span class=\"runtime\">").append(t.get("runtime")).append(" Min.</span></div>")
                .append("<div class=\"sgeneros\">").append(genres).append("</div></div></div>\n")
                .append("<div id=\"info\" class=\"sbox\"><h2>Synopsis</h2><div class=\"wp-content\"><p>").append(esc(t.get("overview"))).append("</p></div></div>\n")
                .append("<div id=\"cast\" class=\"sbox fixidtab\"><h2>Director</h2><div class=\"persons\">").append(person(t.get("director"), "Director"))
                .append("</div><h2>Cast</h2><div class=\"persons\">").append(cast).append("</div></div>\n");
        if (series(t)) {
            html.append("<div id=\"seasons\"><div class=\"se-c\"><div class=\"se-q\"><span class=\"se-t\">1</span><span class=\"title\">Season 1</span></div><div class=\"se-a\"><ul class=\"episodios\">");
            for (int i = 1; i <= episodes(t); i++) {
                String href = server.abs("/meli/episodes/" + t.get("slug") + "-1x" + i + "/");
                html.append("<li><div class=\"imagen\"><a href=\"").append(href).append("\"><img src=\"").append(server.abs(t.get("thumb"))).append("\"></a></div>")
                        .append("<div class=\"numerando\">1 - ").append(i).append("</div><div class=\"episodiotitle\"><a href=\"").append(href).append("\">Episode ").append(i).append("</a></div></li>");
            }
            html.append("</ul></div></div></div>\n");
        } else {
            html.append(meliPlayers(server, t, 1));
        }
        return html.append("</div></div>\n").toString();
    }

    /** The link API: the qualities of a title's (or an episode's) media as [{file,label}]. */
    private static SiteServer.Reply meliLinks(SiteServer server, String path) {
        Matcher m = Pattern.compile("(?:movies|tvshows)/([^/]+)/|episodes/(.+)-1x(\\d+)/").matcher(path);
        Map<String, Object> t = !m.matches() ? null : bySlug(server, m.group(1) != null ? m.group(1) : m.group(2));
        if (t == null) {
            return SiteServer.Reply.json(404, List.of());
        }
        int ep = m.group(3) == null ? 1 : Integer.parseInt(m.group(3));
        List<Object> links = new ArrayList<>();
        for (String quality : new String[]{"360p", "720p"}) {
            links.add(Map.of("file", media(server, t, ep, quality), "label", quality, "type", "video/mp4"));
        }
        return SiteServer.Reply.json(200, links);
    }

    // ---- Other (MovieBaseUrl) ----------------------------------------------------------------

    private static SiteServer.Reply other(SiteServer server, String rest, Map<String, String> q) throws IOException {
        Map<String, Object> config = server.config();
        boolean fb = Boolean.TRUE.equals(config.get("isUsingFBServer"));
        Matcher m;
        if (rest.equals("sources")) {
            Matcher id = Pattern.compile("(\\d+)-(\\d+)").matcher(q.getOrDefault("id", ""));
            Map<String, Object> t = id.matches() ? server.find(id.group(1)) : null;
            if (t == null || Integer.parseInt(id.group(2)) > episodes(t)) {
                return SiteServer.Reply.json(404, Map.of("error", "no such source"));
            }
            List<Object> data = new ArrayList<>();
            for (String quality : new String[]{"360p", "720p"}) {
                data.add(Map.of("label", quality, "src", media(server, t, Integer.parseInt(id.group(2)), quality), "type", "mp4"));
            }
            return SiteServer.Reply.json(200, Map.of("data", data));
        }
        if ((m = Pattern.compile("phim/([^/]+)/").matcher(rest)).matches()) {
            Map<String, Object> t = bySlug(server, m.group(1));
            return t == null ? null : page(SiteServer.s(t, "title"), otherDetail(server, config, t));
        }
        if ((m = Pattern.compile("watch/([^/]+)/(?:tap-(\\d+)/)?").matcher(rest)).matches()) {
            Map<String, Object> t = bySlug(server, m.group(1));
            int ep = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            return t == null || ep < 1 || ep > episodes(t) ? null : SiteServer.Reply.html(otherWatch(server, config, fb, t, ep));
        }
        List<Map<String, Object>> titles = otherList(server, rest, q);
        if (titles == null) {
            return null;
        }
        int n = Integer.parseInt(q.getOrDefault("page", "1"));
        return page("Phim", fb ? otherListFb(server, config, page(titles, n)) : otherList(server, page(titles, n)));
    }

    private static List<Map<String, Object>> otherList(SiteServer server, String path, Map<String, String> q) {
        Matcher m;
        if (path.equals("search")) {
            return released(server, titled(q.getOrDefault("q", "")));
        }
        if ((m = Pattern.compile("genre/([^/]+)").matcher(path)).matches()) {
            return released(server, genre(m.group(1)));
        }
        if ((m = Pattern.compile("year/(\\d{4})").matcher(path)).matches()) {
            int year = Integer.parseInt(m.group(1));
            return released(server, t -> ((Number) t.get("year")).intValue() == year);
        }
        if ((m = Pattern.compile("country/([^/]+)").matcher(path)).matches()) {
            return released(server, SitesA.country(m.group(1)));
        }
        List<Map<String, Object>> out;
        switch (path) {
            case "list/new":
                out = released(server, t -> true);
                out.sort(Comparator.comparing((Map<String, Object> t) -> SiteServer.s(t, "release_date")).reversed());
                return out;
            case "list/hot":
                out = released(server, t -> true);
                out.sort(Comparator.comparing((Map<String, Object> t) -> ((Number) t.get("vote_average")).doubleValue()).reversed());
                return out;
            case "list/random":
                // A shuffled order that stays the same from page to page.
                out = released(server, t -> true);
                out.sort(Comparator.comparing((Map<String, Object> t) -> Integer.toHexString(SiteServer.s(t, "slug").hashCode() * 31)));
                return out;
            case "list/series":
                return released(server, SitesC::series);
            case "list/cinemas":
                return released(server, t -> !series(t));
            default:
                return null;
        }
    }

    private static String otherLength(Map<String, Object> t) {
        return series(t) ? episodes(t) + " tập" : "Full";
    }

    private static String otherList(SiteServer server, List<Map<String, Object>> titles) {
        StringBuilder html = new StringBuilder("<ul class=\"list-film\">\n");
        for (Map<String, Object> t : titles) {
            html.append("<li class=\"serial\"><h2><a href=\"").append(server.abs("/other/phim/" + t.get("slug") + "/")).append("\" title=\"").append(esc(t.get("title"))).append("\">")
                    .append("<span class=\"poster\"><img class=\"lazy\" data-original=\"").append(server.abs(t.get("thumb"))).append("\" src=\"\">")
                    .append("<span class=\"meta br\">").append(otherLength(t)).append("</span><span class=\"meta tr\">").append(t.get("runtime")).append(" phút</span></span>")
                    .append("<span class=\"title display\">").append(esc(t.get("title"))).append("</span><span class=\"title real\">").append(esc(t.get("title")))
                    .append(" (").append(t.get("year")).append(")</span></a></h2></li>\n");
        }
        return html.append("</ul>\n").toString();
    }

    /** The FB layout: each title links to its watch page, written with Replace_1 as the app expects to rewrite it. */
    private static String otherListFb(SiteServer server, Map<String, Object> config, List<Map<String, Object>> titles) {
        StringBuilder html = new StringBuilder("<ul class=\"list-film\">\n");
        for (Map<String, Object> t : titles) {
            html.append("<li class=\"item small\"><div class=\"item_inner\"><a href=\"").append(server.abs("/other" + config.get("Replace_1") + t.get("slug") + "/"))
                    .append("\" data-original=\"").append(server.abs(t.get("thumb"))).append("\"><div class=\"movie-title\"><p>").append(esc(t.get("title")))
                    .append("</p><p>").append(esc(t.get("title"))).append(" (").append(t.get("year")).append(")</p></div></a></div>")
                    .append("<span class=\"label\">").append(otherLength(t)).append(" - Phụ đề</span><span class=\"meta tr\">").append(t.get("runtime")).append(" phút</span></li>\n");
        }
        return html.append("</ul>\n").toString();
    }

    private static String otherEpisodeHref(SiteServer server, Map<String, Object> t, int ep) {
        return server.abs("/other/watch/" + t.get("slug") + "/tap-" + ep + "/");
    }

    /** Episode links: each with its subtitled and its dubbed ("thuyết minh") version, the app keeping the first. */
    private static String otherEpisodes(SiteServer server, Map<String, Object> t, String wrapStart, String wrapEnd) {
        StringBuilder html = new StringBuilder();
        for (int i = 1; i <= episodes(t); i++) {
            String label = series(t) ? "Tập " + i : "Full";
            html.append(wrapStart).append("<a href=\"").append(otherEpisodeHref(server, t, i)).append("\">").append(label).append(" Phụ đề</a>").append(wrapEnd)
                    .append(wrapStart).append("<a href=\"").append(otherEpisodeHref(server, t, i)).append("?audio=vi\">").append(label).append(" Thuyết minh</a>").append(wrapEnd);
        }
        return html.toString();
    }

    private static String otherDetail(SiteServer server, Map<String, Object> config, Map<String, Object> t) {
        return "<div class=\"film-info\"><div class=\"cover\"><a href=\"" + server.abs("/other" + config.get("Replace_1") + t.get("slug") + "/") + "\"><img src=\""
                + server.abs(t.get("thumb")) + "\" alt=\"" + esc(t.get("title")) + "\"></a></div>\n"
                + "<div class=\"dt\"><h2>" + esc(t.get("title")) + " (" + t.get("year") + ")</h2><h1>" + esc(t.get("title")) + "</h1>"
                + "<p>Trạng thái: " + otherLength(t) + "</p><p>Đạo diễn: " + esc(t.get("director")) + "</p><p>Diễn viên: " + esc(join(t, "stars")) + "</p>"
                + "<p>Thể loại: " + esc(join(t, "genres")) + "</p><p>Thời lượng: " + t.get("runtime") + " phút</p>"
                + "<p>Nhà sản xuất: " + esc(t.get("director")) + " Films</p><p>Năm sản xuất: " + t.get("year") + "</p></div>\n"
                + "<p class=\"epi\">" + otherEpisodes(server, t, "", "") + "</p>\n"
                + "<div class=\"film-content\"><p>" + esc(t.get("overview")) + "</p></div></div>\n";
    }

    private static String otherWatch(SiteServer server, Map<String, Object> config, boolean fb, Map<String, Object> t, int ep) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(esc(t.get("title"))).append("</title>\n")
                .append("<script>var site = \"other\";</script>\n<script src=\"").append(server.abs("/other/js/player.js")).append("\"></script>\n</head><body>\n");
        if (fb) {
            html.append("<div class=\"cover\"><img src=\"").append(server.abs(t.get("thumb"))).append("\"></div>\n<div class=\"dt\"><ul>")
                    .append("<li>").append(esc(t.get("title"))).append(" (").append(t.get("year")).append(")</li><li>").append(esc(t.get("title"))).append("</li>")
                    .append("<li>Trạng thái: ").append(otherLength(t)).append("</li><li>Thể loại: ").append(esc(join(t, "genres"))).append("</li>")
                    .append("<li>Thời lượng: ").append(t.get("runtime")).append(" phút</li><li>Năm sản xuất: ").append(t.get("year")).append("</li>")
                    .append("<li>Đạo diễn: ").append(esc(t.get("director"))).append("</li><li>Lượt xem: 0</li>")
                    .append("<li>Diễn viên: ").append(esc(join(t, "stars"))).append("</li></ul></div>\n")
                    .append("<ul class=\"server\"><li class=\"active\"><a href=\"").append(server.abs("/other" + config.get("Replace_1") + t.get("slug") + "/tap-" + ep + "/"))
                    .append("\">Server 1</a></li></ul>\n<ul class=\"episodes block\">").append(otherEpisodes(server, t, "<li>", "</li>")).append("</ul>\n");
        }
        Map<String, Object> source = "youtube".equals(t.get("other_source"))
                ? Map.of("server", "https://www.youtube.com/watch?v=", "value", SiteServer.l(t, "videos").get(0))
                : Map.of("server", server.abs("/other/"), "value", "sources?id=" + t.get("id") + "-" + ep);
        html.append("<div id=\"player\"><iframe src=\"https://drive.google.com/get_video_info?docid=drive-").append(t.get("id")).append("-").append(ep)
                .append("&amp;authuser=0\" allowfullscreen></iframe></div>\n<script>\n")
                .append("    var player = jwplayer(\"player\");\n")
                .append("    var film = ").append(t.get("id")).append(";\n")
                .append("    var episode = ").append(ep).append(";\n")
                .append("    var poster = \"").append(server.abs(t.get("thumb"))).append("\";\n")
                .append("    var autostart = false;\n")
                .append("    var tracks = [];\n")
                .append("    var sources = ").append(SiteServer.Json.write(Map.of("sources", List.of(source)))).append(";\n")
                .append("    player.setup({sources: sources, image: poster, autostart: autostart});\n</script>\n");
        return html.append("</body></html>\n").toString();
    }
}
