package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers for the HDO site: listing cards, the movie and TV detail pages, and the server list that
 * the site's episode API returns as an "html" fragment. Like the other scrapers they print and
 * swallow failures: lists come back empty or partial, the detail parsers return null.
 */
public class HDOMovieParser {
    public static String logTag = "HDOServerInterface";

    /**
     * The div.ml-item cards as FreeMovieScraper reads them; an HDO card loads its poster lazily,
     * so its data-original, where there is one, stands for the image's src.
     */
    public static ArrayList<Movie3> parseMovieList(String html) {
        Document doc = Jsoup.parse(html);
        for (Element img : doc.select("div[class=ml-item] img[data-original]")) {
            img.attr("src", img.attr("data-original"));
        }
        return FreeMovieScraper.parseMovieList(doc.outerHtml());
    }

    /**
     * Poster, title, synopsis and the two info columns of div.mvi-content. The description is the
     * title, the synopsis and then one line per info row. Returns null if the poster, title or
     * columns are missing; the synopsis is optional.
     */
    public static Movie2 parseMovieDetail(String html) {
        try {
            Element content = Jsoup.parse(html).body().select("div[class=mvi-content]").first();
            return readDetail(content, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * As parseMovieDetail, with a "Seasons:" line listing the season titles of div#seasons.
     */
    public static Movie2 parseTvDetail(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Element content = doc.body().select("div[class=mvi-content]").first();
            String seasons = null;
            for (Element season : doc.body().select("div[id=seasons]").first().children()) {
                seasons = seasons == null ? season.text() : seasons + ", " + season.text();
            }
            return readDetail(content, seasons);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Movie2 readDetail(Element content, String seasons) {
        Element desc = content.select("div[class=mvic-desc]").first();
        String image = content.select("div[class=mvic-thumb]").first().select("img").first().attr("src");
        String title = desc.select("h3").first().text();
        String synopsis = "";
        if (desc.select("div[class=desc]").first() != null) {
            synopsis = desc.select("div[class=desc]").first().text();
        }
        String info = null;
        Elements rows = desc.select("div[class=mvici-left] > p");
        rows.addAll(desc.select("div[class=mvici-right] > p"));
        for (Element row : rows) {
            info = info == null ? row.text() : info + "\n" + row.text();
        }
        if (info == null) {
            return null;
        }
        String description = title + "\n\n" + synopsis + "\n\n" + info;
        if (seasons != null) {
            description += "\n\nSeasons: " + seasons;
        }
        String link = null;
        Element watch = content.select("a[class=bwac-btn]").first();
        if (watch != null) {
            link = watch.attr("href");
        }

        Logger.info(logTag, "image === " + image);
        Logger.info(logTag, "href === " + link);
        Logger.info(logTag, "titleEN === " + title);
        Logger.info(logTag, "content === " + description);
        return new Movie2(image, link, title, "", description);
    }

    /**
     * One list per div.le-server block of the fragment, in page order. Each link of its
     * div.les-content is an Episode whose id is the link's data-id (for example "ep-4521"), whose
     * name is the link text and whose title is the server name from div.les-title. A server
     * without links is left out.
     */
    public static ArrayList<List<Episode>> parseServers(String html) {
        ArrayList<List<Episode>> servers = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(html);
            for (Element server : doc.body().select("div[class=le-server]")) {
                try {
                    String serverName = server.select("div[class=les-title]").first().text().trim();
                    List<Episode> episodes = new ArrayList<>();
                    Elements links = server.select("div[class=les-content]").first().select("a");
                    for (int i = 0; i < links.size(); i++) {
                        Element link = links.get(i);
                        Logger.info(logTag, "Server name === " + serverName);
                        Logger.info(logTag, "Data === " + link.attr("data-id"));
                        episodes.add(new Episode(i, link.attr("data-id"), null, link.text(), serverName));
                    }
                    if (episodes.size() > 0) {
                        servers.add(episodes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.info(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return servers;
    }
}
