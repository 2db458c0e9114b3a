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

/**
 * Scrapes listing, detail, episode and script data out of page source. Each method catches its own
 * failures and returns what it has: an empty or partial list, or null.
 */
public class PhimMoiScraper {

    public static String logTag = "ServerInterface";

    /**
     * Each li with class movie-item becomes one Movie3. A failing item is skipped and the rest are
     * kept. On an outer failure the list gathered so far is returned.
     */
    public static ArrayList<Movie3> listMovies(String source) {
        String href, image, duration, imdb, titleVN, titleEN;
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document document = a_2.a(source);
            f elements = document.b().a("li[class=movie-item]");

            for (Element et : elements) {
                try {
                    Element element = et.a("a").d();

                    // Listing links are relative, so the PhimMoiUrl config value is put in front.
                    href = MyApplication.getInstance().getConfigMap().get("PhimMoiUrl").toString() + element.d("href");

                    // The image URL is cut out of the thumbnail's inline style
                    String imageTxt = element.a("div[class=movie-thumbnail]").d().d("style");
                    // ImageStartPos and ImageEndPos are character counts cut from the front and
                    // back of the style text. If together they exceed its length, substring throws
                    // and this item is dropped.
                    image = imageTxt.substring((Integer)MyApplication.getInstance().getConfigMap().get("ImageStartPos"), imageTxt.length() - (Integer)MyApplication.getInstance().getConfigMap().get("ImageEndPos"));

                    try {
                        // An item with no ribbon span throws here and falls back to
                        // movie-title-chap. If that also fails, the whole item is dropped.
                        duration = element.a("div[class=movie-meta]").d().a("span[class=ribbon]").d().s();
                    } catch (Exception e) {
                        duration = element.a("div[class=movie-meta]").d().a("span[class=movie-title-chap]").d().s();
                    }

                    titleVN = element.a("div[class=movie-meta]").d().a("span[class=movie-title-1]").d().s();
                    titleEN = element.a("div[class=movie-meta]").d().a("span[class=movie-title-2]").d().s();
                    // No IMDb score is taken from the listing, so it stays empty.
                    imdb = "";

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    // "phút/tập" must be replaced before "phút", or it would come out as
                    // "minutes/tập".
                    Movie3 movie = new Movie3(image, href, titleVN, titleEN, duration.replace("Tập", "Episode").replace("phút/tập", "minutes/episode").replace("phút", "minutes"), imdb);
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
     * Returns null if any part of the detail page is missing.
     */
    public static Movie2 getMovieDetail(String source) {
        String image, title, description, source_url, titleVN;
        Movie2 movie = null;
        try {
            Document document = a_2.a(source);
            Element infoElement = document.b().a("div[class=movie-l-img]").d();
            Element descriptionElement = document.b().a("h1[class=movie-title]").d();
            Element descriptionElement2 = document.b().a("dl[class=movie-dl]").d();

            image = infoElement.a("img").d().d("src");

            title = descriptionElement.a("span[class=title-2]").d().s();
            titleVN = descriptionElement.a("span[class=title-1]").d().s();

            // The order of replacements matters: "phút/tập" and "Số tập" must run before the bare
            // "tập" so they keep their own English labels. Most labels gain a leading newline so
            // each field lands on its own line.
            description = title + descriptionElement.a("span[class=title-year]").d().s() + "\n" + descriptionElement2.s()
                    .replace("Điểm IMDb", "\nIMDB")
                    .replace("Số người đánh giá:", "")
                    .replace("Thời lượng", "\nDuration")
                    .replace("phút/tập", "minutes/episode")
                    .replace("Số tập", "\nEpisodes")
                    .replace("tập", "episode")
                    .replace("Tập", "Episode")
                    .replace("Độ phân giải", "\nResolution")
                    .replace("Đạo diễn", "\nDirector")
                    .replace("Năm", "\nYear")
                    .replace("Chất lượng", "\nQuality")
                    .replace("Trạng thái", "\nStatus")
                    .replace("Quốc gia", "\nCountry")
                    .replace("Ngôn ngữ", "\nLanguage")
                    .replace("Thể loại", "\nGenre")
                    .replace("Công ty SX", "\nProduction")
                    .replace("Lượt xem", "\nViews")
            ;
            source_url = document.b().a("a[id=btn-film-watch]").d().d("href");
            source_url = MyApplication.getInstance().getConfigMap().get("PhimMoiUrl").toString() + source_url;

            movie = new Movie2(image, source_url, title, titleVN, description);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return movie;
    }

    /**
     * Walks each child of the list-episode ul and collects its episode items. A broken item is
     * skipped, and a missing list gives an empty result.
     */
    public static List<Episode> getEpisodes(String source) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document document = a_2.a(source);
            f episodesGroup = document.b().a("ul[class=list-episode]").d().n();
            for(int i = 0; i < episodesGroup.size(); i++) {
                f elements = episodesGroup.get(i).a("li[class=episode]");

                for (Element e : elements) {
                    try {
                        String href;
                        String title = e.a("a").b();
                        href = e.a("a").a("href");
                        href = MyApplication.getInstance().getConfigMap().get("PhimMoiUrl").toString() + href;
                        Episode episode = new Episode(title, href);
                        episodes.add(episode);
                    } catch (Exception inE) {
                        inE.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return episodes;
    }

    /**
     * Picks the script at the configured NewScriptPos index. Returns null if the index is out of
     * range or anything else fails.
     */
    public static String getScriptSource(String source) {
        String script = null;
        try {
            Document document = a_2.a(source);
            f elements = document.b("script");
            {
                Element e = elements.get((Integer)MyApplication.getInstance().getConfigMap().get("NewScriptPos"));
                Logger.info(logTag, "Element === " + e.d("src"));
                script = e.d("src");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return script;
    }

}
