/*
 * Turns fetched HTML pages into model objects with Jsoup: a movie listing into Movie3 items, a
 * movie page into one Movie2, a server block into Episode links and an episode list into Episode
 * entries. Each static method parses its own input and shares only the log tag and the app config
 * read through MyApplication. Exceptions are caught and printed, not thrown, so the list methods
 * return whatever items parsed, possibly none, and the detail method returns null. Selectors such
 * as div[class=name] match the whole class attribute exactly, so an element carrying extra classes
 * is not found.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

@SuppressWarnings("all")
public class WebScraper {

    /**
     * Tag passed to every Logger.debug call in this class.
     */
    public static String logTag = "WatchServerInterface";

    public static ArrayList<Movie3> parseMovieList(String htmlString) {
        ArrayList<Movie3> movieList = new ArrayList<>();

        try {

            Document document = Jsoup.parse(htmlString);

            // Tooltip list items mark one page layout; when there are none, the other layout is
            // read in the first branch instead.
            Iterable<Element> trueResultSet = document.body().select("li[rel=tooltip]");

            if (!trueResultSet.iterator().hasNext()) {
                // No tooltip items on the page, read the plain listing instead
                Elements resultSet = document.body().select("ul[class=listing items]").first().children();

                // Reached only when the listing ul exists; when it is missing, first() gives null,
                // the chained children() call throws and the outer catch returns the empty list.
                Logger.debug(logTag, "elements size === " + resultSet.size());

                for (Element e : resultSet) {
                    // Each item has its own try, so one malformed entry is skipped without losing
                    // the rest; a missing anchor or picture div throws here before the add.
                    try {
                        // The page URL is the configured WATCH_URL value followed directly by the
                        // anchor's href, with no separator added, e.g. prefix P and href /m/1 give
                        // P/m/1.
                        String pageURL = MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + e.select("a").first().attr("href");

                        // Elements.attr yields an empty string when no img has a src, but a
                        // missing picture div makes first() null and drops the whole item.
                        String imageURL = e.select("a").first().select("div[class=picture]").first().select("img").attr("src");

                        // Season, rating and name are optional: each has its own try, so a missing
                        // div leaves duration and imdb null and the title empty instead of
                        // dropping the item.
                        String duration = null;
                        try {
                            duration = e.select("a").first().select("div[class=season]").first().text();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String imdb = null;
                        try {
                            imdb = e.select("a").first().select("div[class=rating]").first().text();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String movieTitleEN = "";
                        try {
                            movieTitleEN = e.select("a").first().select("div[class=name]").first().text();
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

                        // The third constructor argument is always an empty string, matching the
                        // empty titleVN value logged above.
                        movieList.add(new Movie3(imageURL, pageURL, "", movieTitleEN, duration, imdb));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {

                for (Element e : trueResultSet) {
                    try {
                        // Tooltip layout: all fields are read from the first anchor inside the li,
                        // with the same required and optional fields as the fallback branch.
                        Element parentElement = e.select("a").first();

                        String pageURL = MyApplication.getInstance().getConfig().get("WATCH_URL").toString() + parentElement.attr("href");

                        String imageURL = parentElement.select("div[class=picture]").first().select("img").attr("src");

                        String duration = null;
                        try {
                            duration = parentElement.select("div[class=season]").first().text();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String imdb = null;
                        try {
                            imdb = parentElement.select("div[class=rating]").first().text();
                        } catch (Exception ie) {
                            ie.printStackTrace();
                        }

                        String movieTitleEN = "";
                        try {
                            movieTitleEN = parentElement.select("div[class=name]").first().text();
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

    public static Movie2 parseMovieDetail(String htmlString) {

        Movie2 movie = null;

        try {

            // A missing required node (the info_movies div, its right div, the picture img or the
            // name div) makes a call on null throw, which is caught below and leaves the result
            // null.
            Element root = Jsoup.parse(htmlString).body().select("div[id=info_movies]").first();

            Element movieDetailRoot = root.select("div[class=right]").first();

            // The image is searched under the whole info_movies root, not only inside the
            // right-hand div.
            String image = root.select("div[class=picture]").first().select("img").first().attr("src");

            String titleEN = movieDetailRoot.select("div[class=name]").first().text();

            // The description is optional and stays empty if its div is missing.
            String contentInfo = "";
            try {
                contentInfo = movieDetailRoot.select("div[class=des]").first().text();
            } catch (Exception eee) {
                eee.printStackTrace();
            }

            String genre = null;

            // Each child of the first ul becomes one metadata line; a missing ul throws and the
            // method returns null.
            Elements metaData = movieDetailRoot.select("ul").first().children();

            // Joins items with a blank line: children with text A and B give "A\n\nB"; genre stays
            // null when the ul has no children.
            for (Element e : metaData) {
                if (genre == null) {
                    genre = e.text();
                } else {
                    genre += "\n\n" + e.text();
                }
            }

            String content = "";

            // Metadata, when present, comes before the description with a blank line, e.g.
            // "A\n\nB\n\nD"; with no metadata the content is just the description.
            if (genre != null) {
                content += genre + "\n\n";
            }

            content += contentInfo;

            Logger.debug(logTag, "image === " + image);
            Logger.debug(logTag, "titleEN === " + titleEN);
            Logger.debug(logTag, "content === " + content);

            // The second and fourth constructor arguments are always empty strings.
            movie = new Movie2(image, "", titleEN, "", content);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    public static ArrayList<Episode> parseServerLinks(String htmlString) {
        ArrayList<Episode> linkList = new ArrayList<>();

        try {
            Document document = Jsoup.parse(htmlString);

            // Only the first ul under the anime_muti_link div is read; each child is one server
            // entry whose class attribute names it and whose data-video attribute holds the link.
            Element root = document.body().select("div[class=anime_muti_link]").select("ul").first();

            Elements elements = root.children();

            for (Element e : elements) {
                try {
                    Logger.debug(logTag, "Server name === " + e.attr("class"));
                    Logger.debug(logTag, "Data === " + e.attr("data-video"));
                    Logger.debug(logTag, "Text === " + e.text());

                    // Entries whose text contains "server hd" in any letter case are kept only
                    // when the IsEnableWatchHDServer config flag is true; if that key is missing,
                    // unboxing null throws and the per-entry catch skips the entry.
                    if (e.text().toLowerCase().contains("server hd")) {
                        boolean isEnableHDServer = (Boolean) MyApplication.getInstance().getConfig().get("IsEnableWatchHDServer");

                        if (isEnableHDServer) {
                            // A data-video value with no "http" anywhere in it gets "http:"
                            // prepended, so one starting with // becomes an http link; any value
                            // already containing http is kept unchanged.
                            boolean containInfo = e.attr("data-video").contains("http");
                            Episode episode = new Episode(e.attr("class"), containInfo ? e.attr("data-video") : "http:" + e.attr("data-video"));
                            linkList.add(episode);
                        }
                    } else {
                        // Same link handling as the HD branch, applied to every other entry
                        // without the config check.
                        boolean containInfo = e.attr("data-video").contains("http");
                        Episode episode = new Episode(e.attr("class"), containInfo ? e.attr("data-video") : "http:" + e.attr("data-video"));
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

    public static ArrayList<Episode> parseEpisodeList(String htmlString) {
        ArrayList<Episode> episodeList = new ArrayList<>();

        try {
            // Matches li elements whose class is exactly child_episode; the anchor's title becomes
            // the label and its href the link, stored without the WATCH_URL prefix, and an li
            // without an anchor is skipped.
            Elements elements = Jsoup.parse(htmlString).body().select("li[class=child_episode]");

            for (Element e : elements) {
                try {
                    String episodeText = e.select("a").first().attr("title");

                    String episodeLink = e.select("a").first().attr("href");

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
