package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;

import b.a.a_2;
import b.a.c.f;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * Static parsers that turn fetched HTML into models. A failure is printed and swallowed, so
 * callers get an empty list (or null from parseMovieDetail) rather than an exception.
 */
@SuppressWarnings("all")
public class WebScraper {

    public static String logTag = "WatchServerInterface";

    /**
     * Never returns null. A failure in one item skips only that item; a failure before or outside
     * the loop returns whatever was collected so far, possibly nothing.
     */
    public static ArrayList<Movie3> parseMovieList(String htmlString) {
        ArrayList<Movie3> movieList = new ArrayList<>();

        try {

            Document document = a_2.a(htmlString);

            Iterable<Element> trueResultSet = document.b().a("li[rel=tooltip]");

            // Tooltip items take priority. The listing selector is used only when the tooltip
            // selection yields no element at all.
            if (!trueResultSet.iterator().hasNext()) {
                // No tooltip items on the page, read the plain listing instead
                f resultSet = document.b().a("ul[class=listing items]").d().n();

                Logger.debug(logTag, "elements size === " + resultSet.size());

                for (Element e : resultSet) {
                    try {
                        // The href is appended to the WATCH_URL config value, so it is treated as
                        // relative to that base.
                        String pageURL = MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + e.a("a").d().d("href");

                        String imageURL = e.a("a").d().a("div[class=picture]").d().a("img").a("src");

                        // Duration, rating and title are optional: each failure leaves null
                        // (duration, imdb) or "" (title) and the item is still added. A failure on
                        // the page or image URL drops the whole item.
                        String duration = null;
                        try {
                            duration = e.a("a").d().a("div[class=season]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String imdb = null;
                        try {
                            imdb = e.a("a").d().a("div[class=rating]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String movieTitleEN = "";
                        try {
                            movieTitleEN = e.a("a").d().a("div[class=name]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        Logger.debug(logTag, "href === " + pageURL);
                        Logger.debug(logTag, "image === " + imageURL);
                        Logger.debug(logTag, "duration === " + duration);
                        Logger.debug(logTag, "imdb === " + imdb);
                        Logger.debug(logTag, "titleVN === " + "");
                        Logger.debug(logTag, "titleEN === " + movieTitleEN);
                        Logger.debug(logTag, "----------------");

                        // The third argument is always "" from this parser.
                        movieList.add(new Movie3(imageURL, pageURL, "", movieTitleEN, duration, imdb));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {

                // Reads the same fields as the listing branch, but the anchor is looked up once
                // and reused.
                for (Element e : trueResultSet) {
                    try {
                        Element parentElement = e.a("a").d();

                        String pageURL = MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + parentElement.d("href");

                        String imageURL = parentElement.a("div[class=picture]").d().a("img").a("src");

                        String duration = null;
                        try {
                            duration = parentElement.a("div[class=season]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String imdb = null;
                        try {
                            imdb = parentElement.a("div[class=rating]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String movieTitleEN = "";
                        try {
                            movieTitleEN = parentElement.a("div[class=name]").d().s();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        Logger.debug(logTag, "href === " + pageURL);
                        Logger.debug(logTag, "image === " + imageURL);
                        Logger.debug(logTag, "duration === " + duration);
                        Logger.debug(logTag, "imdb === " + imdb);
                        Logger.debug(logTag, "titleVN === " + "");
                        Logger.debug(logTag, "titleEN === " + movieTitleEN);
                        Logger.debug(logTag, "----------------");

                        movieList.add(new Movie3(imageURL, pageURL, "", movieTitleEN, duration, imdb));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

            }

            Logger.debug(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movieList;
    }

    /**
     * Returns null if the info root, image, title or meta list cannot be read. Only the
     * description is optional.
     */
    public static Movie2 parseMovieDetail(String htmlString) {

        Movie2 movie = null;

        try {

            Element root = a_2.a(htmlString).b().a("div[id=info_movies]").d();

            Element movieDetailRoot = root.a("div[class=right]").d();

            String image = root.a("div[class=picture]").d().a("img").d().d("src");

            String titleEN = movieDetailRoot.a("div[class=name]").d().s();

            String contentInfo = "";
            try {
                contentInfo = movieDetailRoot.a("div[class=des]").d().s();
            } catch (Exception eee) {
                eee.printStackTrace();
            }

            // Starts as null so the first item gets no leading separator. For example, items "A"
            // and "B" give "A\n\nB".
            String genre = null;

            f metaData = movieDetailRoot.a("ul").d().n();

            for (Element e : metaData) {
                if (genre == null) {
                    genre = e.s();
                } else {
                    genre += "\n\n" + e.s();
                }
            }

            String content = "";

            // An empty meta list leaves content as just the description, with no leading blank
            // lines.
            if (genre != null) {
                content += genre + "\n\n";
            }

            content += contentInfo;

            Logger.debug(logTag, "image === " + image);
            Logger.debug(logTag, "titleEN === " + titleEN);
            Logger.debug(logTag, "content === " + content);

            movie = new Movie2(image, "", titleEN, "", content);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    /**
     * Builds one Episode per server entry, keyed by its class attribute. A failing entry is
     * skipped and the rest are kept.
     */
    public static ArrayList<Episode> parseServerLinks(String htmlString) {
        ArrayList<Episode> linkList = new ArrayList<>();

        try {
            Document document = a_2.a(htmlString);

            Element root = document.b().a("div[class=anime_muti_link]").b("ul").d();

            f elements = root.n();

            for (Element e : elements) {
                try {
                    Logger.debug(logTag, "Server name === " + e.d("class"));
                    Logger.debug(logTag, "Data === " + e.d("data-video"));
                    Logger.debug(logTag, "Text === " + e.s());

                    // Entries whose text contains "server hd" in any case are kept only when
                    // IsEnableWatchHDServer is true. If that value is absent or not a Boolean, the
                    // cast or unboxing throws and only this entry is skipped.
                    if (e.s().toLowerCase().contains("server hd")) {
                        boolean isEnableHDServer = (Boolean) MyApplication.getInstance().getConfig().get("IsEnableWatchHDServer");

                        if (isEnableHDServer) {
                            boolean containInfo = e.d("data-video").contains("http");
                            Episode episode = new Episode(e.d("class"), containInfo ? e.d("data-video") : "http:" + e.d("data-video"));
                            linkList.add(episode);
                        }
                    } else {
                        boolean containInfo = e.d("data-video").contains("http");
                        Episode episode = new Episode(e.d("class"), containInfo ? e.d("data-video") : "http:" + e.d("data-video"));
                        linkList.add(episode);
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            Logger.debug(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return linkList;
    }

    /**
     * Uses the anchor's title as the name and stores its href unchanged, with no base URL
     * prefixed.
     */
    public static ArrayList<Episode> parseEpisodeList(String htmlString) {
        ArrayList<Episode> episodeList = new ArrayList<>();

        try {
            f elements = a_2.a(htmlString).b().a("li[class=child_episode]");

            for (Element e : elements) {
                try {
                    String episodeText = e.a("a").d().d("title");

                    String episodeLink = e.a("a").d().d("href");

                    Logger.debug(logTag, "Episode ID === " + episodeLink);
                    Logger.debug(logTag, "Episode text === " + episodeText);

                    Episode episode = new Episode(episodeText, episodeLink);
                    episodeList.add(episode);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return episodeList;
    }

}
