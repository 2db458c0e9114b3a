/*
 * Parses pages from a second movie site with jsoup into the same model types: film cards, one
 * film's details, episodes, and the src of one script tag. Each method takes page source that the
 * caller has fetched. The base URL, the image-cut offsets and the script index all come from the
 * application config, so those entries must match the pages' layout. Errors are printed and
 * swallowed, which yields an empty list or null.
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

public class PhimMoiScraper {

    public static String logTag = "ServerInterface";

    /**
     * Builds one Movie3 per movie-item entry. A card that fails any lookup, cast or substring is
     * skipped by the inner catch.
     */
    public static ArrayList<Movie3> listMovies(String source) {
        String href, image, duration, imdb, titleVN, titleEN;
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document document = Jsoup.parse(source);
            Elements elements = document.body().select("li[class=movie-item]");

            for (Element et : elements) {
                try {
                    Element element = et.select("a").first();

                    // Page links are relative, so the configured base URL is prepended to each
                    // one.
                    href = MyApplication.getInstance().getConfig().get("PhimMoiUrl").toString() + element.attr("href");

                    // The image URL is cut out of the thumbnail's inline style
                    String imageTxt = element.select("div[class=movie-thumbnail]").first().attr("style");
                    // The URL is cut out by fixed offsets from both ends of the inline style. With
                    // ImageStartPos 5 and ImageEndPos 2, a 30-character style gives substring(5,
                    // 28), which is characters 5 to 27. Both values must be Integers, or the cast
                    // throws.
                    image = imageTxt.substring((Integer)MyApplication.getInstance().getConfig().get("ImageStartPos"), imageTxt.length() - (Integer)MyApplication.getInstance().getConfig().get("ImageEndPos"));

                    // A missing ribbon makes first() return null and throw, so the chapter label
                    // is tried instead. If that label is missing too, the exception reaches the
                    // per-card catch.
                    try {
                        duration = element.select("div[class=movie-meta]").first().select("span[class=ribbon]").first().text();
                    } catch (Exception e) {
                        duration = element.select("div[class=movie-meta]").first().select("span[class=movie-title-chap]").first().text();
                    }

                    titleVN = element.select("div[class=movie-meta]").first().select("span[class=movie-title-1]").first().text();
                    titleEN = element.select("div[class=movie-meta]").first().select("span[class=movie-title-2]").first().text();
                    imdb = "";

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    // These replacements are case-sensitive and run in order. 'phút/tập' has to be
                    // handled before 'phút', or '45 phút/tập' would become '45 minutes/tập'
                    // instead of '45 minutes/episode'. The capitalised 'Tập' swap leaves the
                    // lowercase 'tập' alone.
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
     * Returns null if the image block, the title heading, the info list or the watch button is
     * missing, because all lookups share one try.
     */
    public static Movie2 getMovieDetail(String source) {
        String image, title, description, source_url, titleVN;
        Movie2 movie = null;
        try {
            Document document = Jsoup.parse(source);
            Element infoElement = document.body().select("div[class=movie-l-img]").first();
            Element descriptionElement = document.body().select("h1[class=movie-title]").first();
            Element descriptionElement2 = document.body().select("dl[class=movie-dl]").first();

            image = infoElement.select("img").first().attr("src");

            title = descriptionElement.select("span[class=title-2]").first().text();
            titleVN = descriptionElement.select("span[class=title-1]").first().text();

            // Order matters here. 'phút/tập' and 'Số tập' are rewritten before the bare 'tập';
            // otherwise 'Số tập' would become 'Số episode' and lose its Episodes label. The year
            // text follows the English title with no separator.
            description = title + descriptionElement.select("span[class=title-year]").first().text() + "\n" + descriptionElement2.text()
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
            // The watch button's relative href, with the configured base URL in front, becomes the
            // source URL.
            source_url = document.body().select("a[id=btn-film-watch]").first().attr("href");
            source_url = MyApplication.getInstance().getConfig().get("PhimMoiUrl").toString() + source_url;

            movie = new Movie2(image, source_url, title, titleVN, description);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return movie;
    }

    /**
     * Searches two levels: inside each child of the first list-episode list, it looks for li items
     * whose class is exactly episode. jsoup's select also tests the child itself, so a direct
     * li.episode counts. Every href gets the configured base URL.
     */
    public static List<Episode> getEpisodes(String source) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document document = Jsoup.parse(source);
            Elements episodesGroup = document.body().select("ul[class=list-episode]").first().children();
            for(int i = 0; i < episodesGroup.size(); i++) {
                Elements elements = episodesGroup.get(i).select("li[class=episode]");

                for (Element e : elements) {
                    try {
                        String href;
                        String title = e.select("a").text();
                        href = e.select("a").attr("href");
                        href = MyApplication.getInstance().getConfig().get("PhimMoiUrl").toString() + href;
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
     * Returns the src of the script tag at index NewScriptPos, counting all script tags in
     * document order. It returns null when the index or config lookup fails, and an empty string
     * when that tag has no src.
     */
    public static String getScriptSource(String source) {
        String script = null;
        try {
            Document document = Jsoup.parse(source);
            Elements elements = document.getElementsByTag("script");
            {
                Element e = elements.get((Integer)MyApplication.getInstance().getConfig().get("NewScriptPos"));
                Logger.info(logTag, "Element === " + e.attr("src"));
                script = e.attr("src");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return script;
    }

}
