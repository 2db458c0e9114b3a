package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import b.a.a_2;
import b.a.c.f;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

public class BiluScraper {

    public static String logTag = "BiluServerInterface";

    /**
     * Each matching list item becomes one Movie3. A failing item is skipped, and on an outer
     * failure the items gathered so far are returned.
     */
    public static ArrayList<Movie3> listMovies(String source) {
        String href, image, duration, imdb, titleVN, titleEN;
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document document = a_2.a(source);
            f elements = document.b().a("li[class=film-item ]");

            for (Element et : elements) {
                try {
                    Element element = et.a("a").d();

                    // The host is fixed here rather than read from config.
                    href = "http://bilutv.com" + element.d("href");

                    image = element.a("img").d().d("data-original");

                    // The status label is looked up on the whole list item, not inside the link.
                    duration = et.a("label[class=current-status]").d().s();

                    titleVN = element.a("div[class=title]").d().a("p[class=name]").d().s();
                    titleEN = element.a("div[class=title]").d().a("p[class=real-name]").d().s();
                    imdb = "";

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    // The " + Thuyết Minh" suffix is removed from the status text.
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
     * Returns null if any part of the page is missing. The watch link is the poster link's own
     * href.
     */
    public static Movie2 getMovieDetail(String source) {
        String image, title, description, source_url, titleVN;
        Movie2 movie = null;
        try {
            Document document = a_2.a(source);

            Element descriptionElement2 = document.b().a("div[class=film-info]").d();
            Element infoElement = descriptionElement2.a("div[class=poster]").d().a("a").d();
            Element descriptionElement = descriptionElement2.a("ul[class=meta-data]").d();

            image = infoElement.a("img").d().d("data-cfsrc");

            title = descriptionElement2.a("h2[class=real-name]").d().s();
            titleVN = descriptionElement2.a("h1[class=name]").d().s();

            // "Năm xuất bản" is matched as a whole phrase, and no shorter "Năm" rule runs before
            // it.
            description = title + "\n" + descriptionElement.s()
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
            source_url = "http://bilutv.com" + infoElement.d("href");

            movie = new Movie2(image, source_url, title, titleVN, description);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return movie;
    }

    /**
     * Each direct child of the list counts as one episode. Unlike listMovies, the href is kept as
     * found, with no host added.
     */
    public static List<Episode> getEpisodes(String source) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document document = a_2.a(source);
            f episodesGroup = document.b().a("ul[class=list-episode]").d().n();
            for(int i = 0; i < episodesGroup.size(); i++) {
                Element e = episodesGroup.get(i);
                try {
                    String href;
                    String title = e.a("a").b();
                    href = e.a("a").a("href");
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

    /**
     * Returns an empty string when no script matches or the text has an unexpected shape.
     */
    public static String getScriptJson(String source) {
        String script = "";
        try {
            Document document = a_2.a(source);
            f elements = document.b("script");
            Element e = null;
            // Keep the last script that contains the configured marker
            for(Element ek : elements) {
                // Later matches overwrite earlier ones, so the last matching script wins. If none
                // match, e stays null and the call below throws into the catch.
                if(ek.u().contains((String)MyApplication.getInstance().getConfigMap().get("BiluScriptPos"))) {
                    e = ek;
                }
            }
            // The JSON sits on the script's second line after a fixed 40-character prefix
            script = e.u().split("\\r?\\n")[1];
            // Drops the first 40 characters and the final one. For example, a 100-character line
            // keeps characters 40 to 98 before trimming.
            script = script.substring(40, script.length() - 1).toString().trim();
            Logger.info(logTag, "json === " + script);
        } catch (Exception e) {
            e.printStackTrace();
            script = "";
        }
        return script;
    }

}
