/*
 * Turns HTML pages into model lists with jsoup. Movie cards become Movie3 entries, a detail block
 * becomes a Movie2 holding one formatted text, and a server list becomes Episode entries of name
 * and link. Each method catches every exception and returns what it has collected. Bad markup
 * therefore yields a shorter or empty list, or null for the detail. Link prefixes come from the
 * config keys AZ_Url and M4U_Href.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;

public class M4UServerParser {
    public static String TAG = "M4UServerInterface";

    public static ArrayList<Movie3> parseMovies(String content) {
        ArrayList<Movie3> movieList = new ArrayList<Movie3>();
        try {
            Document doc = Jsoup.parse(content);
            // Cards are matched by exact class attribute value, so a card with extra or reordered
            // classes is missed. When no card matches, tvshows article items are tried instead.
            Iterator<Element> dataList = doc.body().select("div[class=card]").iterator();
            if (!dataList.hasNext()) {
                dataList = doc.body().select("article[class=item tvshows]").iterator();
            }
            while (dataList.hasNext()) {
                // Per-card try: a card missing its image block, title span, play button or img
                // throws, is printed and skipped, and the loop moves to the next card.
                try {
                    Element array = dataList.next();
                    Element info = array.select("div[class=card-image]").first();

                    Element link = info.select("span[class=card-title hover]").first();
                    // The play link's href is prefixed with AZ_Url. If the result lacks "http",
                    // the trimmed combined string minus its first character is appended to
                    // M4U_Href. For example, a combined "/watch/x" becomes M4U_Href + "watch/x".
                    String href = MyApplication.getInstance().getConfig().get("AZ_Url").toString()
                            + link.select("span[class=play-btn]").first().select("a").attr("href");
                    if (!href.trim().contains("http")) {
                        href = MyApplication.getInstance().getConfig().get("M4U_Href").toString()
                                + href.trim().substring(1, href.trim().length());
                    }
                    String image = info.select("img").first().attr("src");
                    // The episode text is read first from the orange badge span inside the image
                    // block, then from a gr-eps div under the title link; if both are missing, it
                    // stays null.
                    String duration = null;
                    try {
                        duration = info.select("span[class=card-title eps z-depth-3 orange black-text]")
                                .first().text();
                    } catch (Exception ex) {
                        //info khong co episodes
                        try {
                            duration = link.select("div[class=gr-eps]")
                                    .first().text();
                            ex.printStackTrace();
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    // A missing optional field stays null and only prints a stack trace; the card
                    // is still kept.
                    String imdbScore = null;
                    try {
                        imdbScore = info.select("div[class=jt-info jt-imdb]").first().text().trim();
                    } catch (Exception ex) {
                        //info khong co imdb
                        ex.printStackTrace();
                    }
                    String could = null;
                    try {
                        could = info.select("div[class=jt-info]").first().text().trim();
                    } catch (Exception ex) {
                        //info khong co could
                        ex.printStackTrace();
                    }
                    // titleVN is never filled and is always passed as an empty string.
                    String titleVN = "";
                    String titleEN = null;
                    try {
                        titleEN = "";
                        titleEN = info.select("span[class=card-title truncate]").first().text();
                    } catch (Exception ex) {
                        // title stays empty when missing
                    }
                    try {
                        Logger.info(TAG, "href === " + href);
                        Logger.info(TAG, "image === " + image);
                        Logger.info(TAG, "duration === " + duration);
                        Logger.info(TAG, "imdb === " + imdbScore);
                        Logger.info(TAG, "titleVN === " + titleVN);
                        Logger.info(TAG, "titleEN === " + titleEN);
                        Logger.info(TAG, "----------------");

                        // The second title argument adds the plain jt-info text on a new line when
                        // present; "Some Title" with "HD" gives "Some Title\nHD". The image and
                        // href values are trimmed.
                        Movie3 dto = new Movie3(image.trim(), href.trim(), titleVN,
                                could != null ? titleEN + "\n" + could : titleEN, duration, imdbScore);
                        movieList.add(dto);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Logger.info(TAG, "----------");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return movieList;
    }

    public static Movie2 parseMovieDetail(String content) {
        Movie2 movie2 = null;
        try {
            Document doc = Jsoup.parse(content);
            // When no matching block exists, first() gives null and mData.text() throws. The
            // exception is caught and null is returned.
            Element mData = null;
            if (doc.body().select("div[class=col l8 m9 s12 white-text]").size() > 1) {
                mData = doc.body().select("div[class=col l8 m9 s12 white-text]").first();
            } else {
                mData = doc.body().select("div[class=col l8 m9 s12 white-text]").first();
            }
            // The logged text uses single line breaks; the stored text below uses blank lines.
            Logger.info(TAG, "content === " + mData.text().replace("access_time", "Watch")
                    .replace("Genre", "\nGenre")
                    .replace("Actors", "\nActors")
                    .replace("Director", "\nDirector")
                    .replace("Release", "\nRelease"));

            // In the block's flattened text, "access_time" becomes "Watch" and a blank line is
            // inserted before every occurrence of Genre, Actors, Director and Release, even inside
            // other words. For example, "Genre: Action Actors: X" becomes "\n\nGenre: Action
            // \n\nActors: X".
            String title = mData.text().replace("access_time", "Watch")
                    .replace("Genre", "\n\nGenre")
                    .replace("Actors", "\n\nActors")
                    .replace("Director", "\n\nDirector")
                    .replace("Release", "\n\nRelease");


            // Only the formatted text is kept, as the fifth constructor argument; the other four
            // are empty strings.
            movie2 = new Movie2("", "", "", "", title);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return movie2;
    }

    public static ArrayList<Episode> parseServers(String content) {
        ArrayList<Episode> movieList = new ArrayList<Episode>();
        try {
            Document doc = Jsoup.parse(content);
            // Uses the first ul with id serverul. If none exists, children() is called on null,
            // which throws, and an empty list is returned.
            Element dataList = doc.body().select("ul[id=serverul]").first();
            // Each child item becomes one Episode built from its first link's text and href. An
            // item without a link throws, is printed and skipped.
            for (Element array : dataList.children()) {
                try {
                    Element link = array.select("a").first();
                    String title = link.text();
                    String data = link.attr("href");

                    try {
                        Logger.info(TAG, "Server name === " + title);
                        Logger.info(TAG, "Data === " + data);

                        Episode dto = new Episode(title, data);
                        movieList.add(dto);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Logger.info(TAG, "----------");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return movieList;
    }
}
