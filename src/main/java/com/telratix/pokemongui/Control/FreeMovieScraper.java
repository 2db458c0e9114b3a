/*
 * Turns HTML pages into app model objects with Jsoup CSS selectors: a listing page into Movie3
 * entries, a detail or info page into one Movie2 whose text joins several page sections, and a
 * player page into Episode entries kept only when their data-server matches one of two server
 * names from the app config. The class keeps no state besides the logTag used for logging, so each
 * method parses its own string and can be called in any order. Errors are caught inside each
 * method: the list methods return whatever they collected so far, and the single-result methods
 * return null.
 */
package com.telratix.pokemongui.Control;

import android.content.Context;
import android.widget.Toast;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;

public class FreeMovieScraper {
    public static String logTag = "FreeMovieServerInterface";

    public static ArrayList<Movie3> parseMovieList(String html) {
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // Jsoup's [class=...] matches the whole class attribute value, not one class token, so
            // an element whose class is "ml-item" plus any other class is not picked up here.
            Elements items = body.select("div[class=ml-item]");
            Iterator<Element> iterator;
            // The tv show article layout is tried only when the page has no ml-item div at all.
            if (items.iterator().hasNext()) {
                iterator = items.iterator();
            } else {
                items = body.select("article[class=item tvshows]");
                iterator = items.iterator();
            }
            while (iterator.hasNext()) {
                try {
                    Element item = iterator.next();

                    // Jsoup's select also matches the element itself, so for a div.ml-item item
                    // this is the item; for an article item it is the first div inside it.
                    Element divTag = item.select("div").first();
                    Element aTag = item.select("a").first();

                    String link = aTag.attr("href");
                    String image = aTag.select("img").first().attr("src");
                    String duration = null;
                    try {
                        // The quality span is tried first, then the episodes span; if both are
                        // missing, first() returns null, both calls throw and duration stays null.
                        duration = aTag.select("span[class=mli-quality]").first().text();
                    } catch (Exception e) {
                        try {
                            duration = aTag.select("span[class=mli-eps]").first().text();
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    String imdb = null;
                    try {
                        // Optional: if the div is absent, imdb stays null and the item is still
                        // added.
                        imdb = divTag.select("div[class=jt-info jt-imdb]").first().text().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String imdb2 = null;
                    try {
                        // Because of the exact class match, this picks a div whose class is only
                        // "jt-info", which is a different div from the one read above.
                        imdb2 = divTag.select("div[class=jt-info]").first().text().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Title is required: if the span or h2 is missing, this throws and the inner
                    // catch drops just this item.
                    String titleEN = aTag.select("span[class=mli-info]").select("h2").first().text();

                    Logger.info(logTag, "href === " + link);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + "");
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");

                    // The extra info, when found, is appended to the title after a line break; for
                    // example, title "Foo" and info "2019" become "Foo\n2019".
                    if (imdb2 != null) titleEN += "\n" + imdb2;
                    movies.add(new Movie3(image, link, "", titleEN, duration, imdb));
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

    public static Movie2 parseMovieDetail(String html) {
        Movie2 movie = null;
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // Every element from here to the title must exist; a missing one throws a
            // NullPointerException and the method returns null.
            Element content = body.select("div[class=content]").first();

            Element sHeader = content.select("div[class=sheader]").first();
            Element wsContent = content.select("div[class=wp-content]").first();
            Element genreList = sHeader.select("div[class=data]").first().select("div[class=sgeneros]").first();
            Elements genreElements = genreList.children();

            String imageURL = sHeader.select("div[class=poster]").first().select("img").first().attr("src");
            String titleEN = sHeader.select("div[class=data]").first().select("h1").first().text();
            String synopsis;
            // The synopsis is the first paragraph only and is optional; without one it is an empty
            // string.
            if (wsContent.select("p").first() != null)
                synopsis = wsContent.select("p").first().text();
            else synopsis = "";

            //Get genre list
            String genreLink = null;
            // Genre children are joined with " - ", e.g. "Action", "Drama" gives "Action - Drama";
            // with no children genreLink stays null and the text shows "Genre: null".
            for (Element e : genreElements) {
                if (genreLink == null) genreLink = e.text();
                else genreLink += " - " + e.text();
            }

            String content1 = titleEN + "\n\n" + "Genre: " + genreLink + "\n\n" + synopsis;

            Logger.info(logTag, "image === " + imageURL);
            Logger.info(logTag, "href === " + null);
            Logger.info(logTag, "titleEN === " + titleEN);
            Logger.info(logTag, "titleVN === " + "");
            Logger.info(logTag, "content === " + content1);

            // This page yields no watch link, so null is passed in that position.
            movie = new Movie2(imageURL, null, titleEN, "", content1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }


    public static Movie2 parseMovieInfo(String html) {
        Movie2 movie = null;
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            Element mvicContent = body.select("div[class=mvi-content]").first();

            // The first anchor in the block supplies three things: its title attribute, its href
            // as the watch link, and the style attribute of its thumb div.
            Element movieInfo = mvicContent.select("a").first();
            Element movieDescription = mvicContent.select("div[class=mvic-desc]").first();
            Element leftColumn = movieDescription.select("div[class=mvic-info]").first().select("div[class=mvici-left]").first();
            Elements leftColumnChildren = leftColumn.children();

            Element rightColumn = movieDescription.select("div[class=mvic-info]").first().select("div[class=mvici-right]").first();
            Elements rightColumnChildren = rightColumn.children();

            // The config values must be Integer objects; any other type throws a
            // ClassCastException here and the method returns null.
            int trimFront = (int) MyApplication.getInstance().getConfig().get("Free_Movie_Image_Pos_1");
            String imdbLastChars = Integer.toString((int) MyApplication.getInstance().getConfig().get("Free_Movie_Image_Pos_2"));
            int trimLast = Integer.parseInt(imdbLastChars);

            // Cut the image address out of the style attribute using the configured offsets
            String imageURL = movieInfo.select("div[class=thumb mvic-thumb]").first().attr("style");
            // Keeps the characters from trimFront up to trimLast before the end; for a
            // 20-character style with offsets 5 and 2 this is substring(5, 18). Offsets longer
            // than the string throw, and the method returns null.
            imageURL = imageURL.substring(trimFront, imageURL.length() - trimLast);

            String titleEN = movieInfo.attr("title");

            String description = null;
            try {
                // The description is optional; when absent it stays null and "null" is what gets
                // concatenated into the content below.
                description = movieDescription.select("div[class=desc]").first().text();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String leftContent = null;
            // Each child of a column becomes one line; an empty column leaves the string null.
            for (Element e : leftColumnChildren) {
                if (leftContent == null) leftContent = e.text();
                else leftContent += "\n" + e.text();
            }

            String rightContent = null;
            for (Element e : rightColumnChildren) {
                if (rightContent == null) rightContent = e.text();
                else rightContent += "\n" + e.text();
            }

            // The sections are separated by blank lines in this order: title, description, left
            // column, right column.
            String movieContent = titleEN + "\n\n" + description + "\n\n" + leftContent + "\n\n" + rightContent;
            String watchLink = movieInfo.attr("href");

            Logger.info(logTag, "image === " + imageURL);
            Logger.info(logTag, "href === " + watchLink);
            Logger.info(logTag, "titleEN === " + titleEN);
            Logger.info(logTag, "titleVN === " + "");
            Logger.info(logTag, "content === " + movieContent);

            movie = new Movie2(imageURL, watchLink, titleEN, "", movieContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    public static ArrayList<Episode> parseServerList(String html, Context context){
        ArrayList<Episode> servers = new ArrayList<>();

        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // Each child of the ip_server list is one server entry; if the list is missing, this
            // throws before anything is added.
            Elements serverInfoList = body.select("ul[id=ip_server]").first().children();

            for (int x=0; x < serverInfoList.size(); x++) {
                Element info = serverInfoList.get(x);
                Element serverInfo = info.select("a").first();

                // A substring test against both configured server names; entries matching neither
                // are skipped silently.
                if (serverInfo.attr("data-server").contains(MyApplication.getInstance().getConfig().get("Free_Movie_Server_1").toString())
                        || serverInfo.attr("data-server").contains(MyApplication.getInstance().getConfig().get("Free_Movie_Server_2").toString())) {
                    Logger.info(logTag, "data-server === " + serverInfo.attr("data-server"));
                    Logger.info(logTag, "data-name === " + serverInfo.attr("data-name"));
                    Logger.info(logTag, "data-film === " + serverInfo.attr("data-film"));
                    Logger.info(logTag, "------------");
                    // The arguments go to Episode in the order server, film, name, which differs
                    // from the order they are logged in.
                    servers.add(new Episode(serverInfo.attr("data-server"),
                            serverInfo.attr("data-film"), serverInfo.attr("data-name")));
                }
            }
        } catch (Exception e) {
            // Any parse failure shows the no_available message, and the list collected so far is
            // still returned.
            Toast.makeText(context, context.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        return servers;
    }

    public static ArrayList<Episode> parseEpisodeList(String html){
        ArrayList<Episode> episodes = new ArrayList<>();

        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // The direct children of the ip_episode div are the episode entries.
            Elements episodeInfoList = body.select("div[id=ip_episode]").first().children();

            for (int x=0; x < episodeInfoList.size(); x++){
                Element episodeInfo = episodeInfoList.get(x);

                if (episodeInfo.attr("data-server").contains(MyApplication.getInstance().getConfig().get("Free_Movie_Server_1").toString())
                        || episodeInfo.attr("data-server").contains(MyApplication.getInstance().getConfig().get("Free_Movie_Server_2").toString())) {
                    Logger.info(logTag, "Episode text === " + episodeInfo.text());
                    // x is the position among all children, filtered ones included, so the indexes
                    // can skip; if only children 0 and 2 match, the episodes get 0 and 2.
                    episodes.add(new Episode(x, episodeInfo.attr("data-server"),
                            episodeInfo.attr("data-film"), episodeInfo.attr("data-name"),
                            episodeInfo.text()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return episodes;
    }
}
