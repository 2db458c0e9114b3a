/*
 * Turns raw HTML from one movie site into model objects with jsoup: a list of film cards, one
 * film's details, an episode list, and a JSON string taken from an inline script. Each static
 * method receives page source that the caller has already fetched. Failures are printed rather
 * than thrown, so callers get an empty list, a null movie or an empty string. Only getScriptJson
 * reads the application config.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

public class BiluScraper {

    public static String logTag = "BiluServerInterface";

    /**
     * Builds one Movie3 per matching list item. If a card lacks an expected child, first() returns
     * null and the dereference throws; the inner catch then drops only that card and keeps the
     * rest.
     */
    public static ArrayList<Movie3> listMovies(String source) {
        String href, image, duration, imdb, titleVN, titleEN;
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document document = Jsoup.parse(source);
            // An [attr=value] selector compares the whole class attribute, not membership in the
            // class list, so items that carry extra classes are not matched.
            Elements elements = document.body().select("li[class=film-item ]");

            for (Element et : elements) {
                try {
                    Element element = et.select("a").first();

                    href = "http://bilutv.com" + element.attr("href");

                    image = element.select("img").first().attr("data-original");

                    duration = et.select("label[class=current-status]").first().text();

                    titleVN = element.select("div[class=title]").first().select("p[class=name]").first().text();
                    titleEN = element.select("div[class=title]").first().select("p[class=real-name]").first().text();
                    imdb = "";

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    // Status text is rewritten before it is stored: for example 'Tập 12 + Thuyết
                    // Minh' becomes 'Episode 12'.
                    Movie3 movie = new Movie3(image, href, titleVN, titleEN, duration.replace("Tập", "Episode").replace(" + Thuyết Minh", ""), imdb);
                    movies.add(movie);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Logger.info(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return movies;
    }

    /**
     * Returns null when any expected element is missing, because every lookup shares one try and
     * first() yields null for an empty match.
     */
    public static Movie2 getMovieDetail(String source) {
        String image, title, description, source_url, titleVN;
        Movie2 movie = null;
        try {
            Document document = Jsoup.parse(source);

            Element descriptionElement2 = document.body().select("div[class=film-info]").first();
            Element infoElement = descriptionElement2.select("div[class=poster]").first().select("a").first();
            Element descriptionElement = descriptionElement2.select("ul[class=meta-data]").first();

            // The detail page holds its picture URL in data-cfsrc, a different attribute from the
            // one the listing uses.
            image = infoElement.select("img").first().attr("data-cfsrc");

            title = descriptionElement2.select("h2[class=real-name]").first().text();
            titleVN = descriptionElement2.select("h1[class=name]").first().text();

            // The English title, a newline, then the meta-data text with its Vietnamese labels
            // swapped for English ones. Most labels gain a leading newline so each field starts
            // its own line: 'Đạo diễn: A Quốc gia: B' ends up as 'Director: A' and 'Country: B' on
            // separate lines.
            description = title + "\n" + descriptionElement.text()
                    .replace("Đang phát", "Now Playing")
                    .replace("Tập", "Episode")
                    .replace(" + Thuyết Minh", "")
                    .replace("Sắp chiếu", "\nUpcoming")
                    .replace("Đạo diễn", "\nDirector")
                    .replace("Diễn viên", "\nActor")
                    .replace("Thể loại", "\nGenre")
                    .replace("Quốc gia", "\nCountry")
                    .replace("Thời lượng", "\nDuration")
                    .replace("Lượt xem", "\nView")
                    .replace("Năm xuất bản", "\nProduction Year")
                    .replace("Đăng bởi", "\nPublisher")
            ;
            source_url = "http://bilutv.com" + infoElement.attr("href");

            movie = new Movie2(image, source_url, title, titleVN, description);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return movie;
    }

    /**
     * Each direct child of the first list-episode list becomes one Episode. Elements.text() joins
     * the text of every anchor in that child, and attr() takes the first anchor's href as it
     * appears on the page, with no host added.
     */
    public static List<Episode> getEpisodes(String source) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document document = Jsoup.parse(source);
            // If the page has no list-episode list, first() is null, the outer catch runs and an
            // empty list is returned.
            Elements episodesGroup = document.body().select("ul[class=list-episode]").first().children();
            for(int i = 0; i < episodesGroup.size(); i++) {
                Element e = episodesGroup.get(i);
                try {
                    String href;
                    String title = e.select("a").text();
                    href = e.select("a").attr("href");
                    Episode episode = new Episode(title, href);
                    episodes.add(episode);
                } catch (Exception inE) {
                    inE.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episodes;
    }

    public static String getScriptJson(String source) {
        String script = "";
        try {
            Document document = Jsoup.parse(source);
            Elements elements = document.getElementsByTag("script");
            Element e = null;
            // Keep the last script that contains the configured marker
            for(Element ek : elements) {
                // The marker is read from the config again for every script tag. If no script
                // contains it, e stays null and the dereference below falls into the catch.
                if(ek.data().contains((String)MyApplication.getInstance().getConfig().get("BiluScriptPos"))) {
                    e = ek;
                }
            }
            // The JSON sits on the script's second line after a fixed 40-character prefix
            script = e.data().split("\\r?\\n")[1];
            // substring(40, length - 1) drops the 40-character prefix and the line's final
            // character: a 50-character line keeps characters 40 to 48 before trimming. A line
            // shorter than 41 characters throws.
            script = script.substring(40, script.length() - 1).toString().trim();
            Logger.info(logTag, "json === " + script);
        } catch (Exception e) {
            e.printStackTrace();
            // Reset because script may already hold the raw second line when the substring step
            // fails, and callers should get an empty string on any failure.
            script = "";
        }
        return script;
    }

}
