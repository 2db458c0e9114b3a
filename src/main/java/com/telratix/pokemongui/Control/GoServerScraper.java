/*
 * Parses HTML from a second site layout into model objects with Jsoup: listing and search pages
 * into Movie3 lists, movie and TV detail pages into a Movie2 with a combined text block, a seasons
 * section into Episode links, and player blocks into one comma-joined string of iframe src values.
 * Every method is static and works only on the HTML passed in, sharing nothing but logTag. Methods
 * that return lists drop a broken item and carry on, or stop and keep what they gathered so far.
 * Methods that return one result give null when a required element is missing.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoServerScraper {
    public static String logTag = "GoServerInterface";

    public static ArrayList<Movie3> parseMovieList(String html) {
        ArrayList<Movie3> movies = new ArrayList<Movie3>();
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // The exact class match needs the article's class attribute to be exactly "item
            // movies"; when none match, the "item tvshows" layout is used instead.
            Elements items = body.select("article[class=item movies]");
            Iterator<Element> iterator;
            if (items.iterator().hasNext())
                iterator = items.iterator();
            else {
                items = body.select("article[class=item tvshows]");
                iterator = items.iterator();
            }
            while (iterator.hasNext()) {
                try {
                    Element item = iterator.next();
                    // Both divs are required: if either is missing, a later dereference throws and
                    // the inner catch skips only this item.
                    Element divPosterTag = item.select("div[class=poster]").first();
                    Element divDataTag = item.select("div[class=data]").first();
                    String link = divPosterTag.select("a").first().attr("href");
                    String imageLink = divPosterTag.select("img").first().attr("src");
                    String quality = null;
                    try {
                        // Quality and rating are optional and stay null when their element is
                        // absent.
                        quality = divPosterTag.select("span[class=quality]").first().text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String imdb = null;
                    try {
                        imdb = divPosterTag.select("div[class=rating]").first().text().trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The title joins the h3 text and the first span's text with a line break;
                    // both must exist or the item is skipped.
                    String titleEN = divDataTag.select("h3").first().text() + "\n" + divDataTag.select("span").first().text();

                    Logger.info(logTag, "href === " + link);
                    Logger.info(logTag, "image === " + imageLink);
                    Logger.info(logTag, "duration === " + quality);//quality
                    Logger.info(logTag, "imdb === " + imdb);//rating
                    Logger.info(logTag, "titleVN === " + "");
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");

                    movies.add(new Movie3(imageLink, link, "", titleEN, quality, imdb));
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

    public static ArrayList<Movie3> parseSearchResults(String html) {
        ArrayList<Movie3> movies = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // Each result-item div holds one search hit wrapped in an article.
            Elements items = body.select("div[class=result-item]");
            Iterator<Element> iterator = items.iterator();
            while (iterator.hasNext()) {
                try {
                    Element item = iterator.next();

                    Element divArticleTag = item.select("article").first();
                    Element divImageTag = divArticleTag.select("div[class=image]").first();
                    Element divDetailsTag = divArticleTag.select("div[class=details]").first();

                    String link = divImageTag.select("a").first().attr("href");
                    String image = divImageTag.select("a").first().select("img").first().attr("src");
                    String duration = null;
                    try {
                        // Only a missing meta div throws and leaves the value null; if meta exists
                        // but has no year span, Elements.text() gives an empty string. The rating
                        // below works the same way.
                        duration = divDetailsTag.select("div[class=meta]").first().select("span[class=year]").text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String imdb = null;
                    try {
                        imdb = divDetailsTag.select("div[class=meta]").first().select("span[class=rating]").text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Elements.text() joins the text of every anchor in the title div with spaces,
                    // and gives an empty string if there is none.
                    String titleEN = divDetailsTag.select("div[class=title]").first().select("a").text();

                    Logger.info(logTag, "href === " + link);
                    Logger.info(logTag, "image === " + image);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + "");
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");

                    // The year goes in the slot the listing parser fills with quality.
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
            Element content = body.select("div[class=content]").first();

            Element sHeader = content.select("div[class=sheader]").first();
            Element wsContent = content.select("div[class=wp-content]").first();
            Element genreList = sHeader.select("div[class=data]").first().select("div[class=sgeneros]").first();
            Elements genreElements = genreList.children();

            String imageURL = sHeader.select("div[class=poster]").first().select("img").first().attr("src");
            String titleEN = sHeader.select("div[class=data]").first().select("h1").first().text();
            String synopsis;
            // Only the first paragraph is used; with none the synopsis is empty.
            if (wsContent.select("p").first() != null)
                synopsis = wsContent.select("p").first().text();
            else synopsis = "";

            //Get genre list
            String genreLink = null;
            // Genres are joined with " - "; with none the content reads "Genre: null".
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

            // The detail page gives no watch link, so null is stored for it.
            movie = new Movie2(imageURL, null, titleEN, "", content1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    public static Movie2 parseTvDetail(String html) {
        Movie2 movie = null;
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            Element content = body.select("div[class=content]").first();

            // The player block is optional: when missing, serversList stays null and the watch
            // links below stay null, but parsing continues.
            Elements serversList = null;
            try {
                Element playex = content.select("div[class=playex]").first();
                serversList = playex.children();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Element sHeader = content.select("div[class=sheader]").first();
            Element wsContent = content.select("div[class=wp-content]").first();
            // When several persons divs sit under #cast, the last one is used; #cast is required,
            // and without it the method returns null.
            Element castList = content.select("div[id=cast]").first().select("div[class=persons]").last();
            Elements castElements = castList.children();
            Element persons = sHeader.select("div[class=data]").first().select("div[class=extra]").first();
            Elements extraElements = persons.children();
            Element genreList = sHeader.select("div[class=data]").first().select("div[class=sgeneros]").first();
            Elements genreElements = genreList.children();

            String imageURL = sHeader.select("div[class=poster]").first().select("img").first().attr("src");
            String titleEN = sHeader.select("div[class=data]").first().select("h1").first().text();
            // Unlike parseMovieDetail, a paragraph is required here; without one the method
            // returns null.
            String synopsis = wsContent.select("p").first().text();

            //Get extra info
            String extra = null;
            // The extra-info children are joined with " - ".
            for(Element e: extraElements){
                if (extra == null) extra = e.text();
                else extra += " - " + e.text();
            }

            //Get genre list
            String genreLink = null;
            for(Element e: genreElements){
                if (genreLink == null) genreLink = e.text();
                else genreLink += " - " + e.text();
            }

            //Get cast list
            String castLink = null;
            // Each cast entry must have data, name and anchor elements; one incomplete entry
            // throws and makes the whole method return null.
            for(Element e: castElements){
                if (castLink == null) castLink = e.select("div[class=data]").first().select("div[class=name]").first().select("a").first().text();
                else castLink += ", " + e.select("div[class=data]").first().select("div[class=name]").first().select("a").first().text();
            }

            // The content is the title, then the extra info, then labelled Genre, Cast and
            // Synopsis sections, each separated by a blank line.
            String content1 = titleEN + "\n\n" + extra + "\n\nGenre: " + genreLink + "\n\nCast: " + castLink + "\n\nSynopsis: " + synopsis;

            //Get server list
            String watchLinks = null;
            if (serversList != null)
                for (Element e : serversList) {
                    // The iframe src of each player is joined with commas, e.g. two players "a"
                    // and "b" give "a,b"; a player without an iframe throws and the method returns
                    // null.
                    if (watchLinks == null) watchLinks = e.select("iframe").first().attr("src");
                    else watchLinks += "," + e.select("iframe").first().attr("src");
                }

            Logger.info(logTag, "image === " + imageURL);
            Logger.info(logTag, "href === " + watchLinks);
            Logger.info(logTag, "titleEN === " + titleEN);
            Logger.info(logTag, "titleVN === " + "");
            Logger.info(logTag, "content === " + content1);

            movie = new Movie2(imageURL, watchLinks, titleEN, "", content1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return movie;
    }

    public static List<Episode> parseSeasonEpisodes(String html) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            // Each direct child of #seasons is one season block; if #seasons is missing, the
            // method returns an empty list.
            Element seasonsDIV = body.select("div[id=seasons]").first();
            Elements seasonsElements = seasonsDIV.children();

            //Get episode list
            for(int x=0; x < seasonsElements.size(); x++){
                Element exSeasonsElement = seasonsElements.get(x);
                Element seasonElement = exSeasonsElement.select("div[class=se-a]").first();
                // A season missing se-a or the episodios list throws to the outer catch, which
                // ends the loop but keeps the episodes already added.
                Element episodeListElement = seasonElement.select("ul[class=episodios]").first();

                for(Element episode: episodeListElement.children()){
                    try {
                        // A failure for one episode is caught here, so only that episode is
                        // skipped.
                        String link = episode.select("div[class=imagen]").first().select("a").first().attr("href");
                        String episodeNumber = episode.select("div[class=numerando]").first().text();
                        Logger.info(logTag, "link === " + link);
                        Logger.info(logTag, "episode === " + episodeNumber);
                        Logger.info(logTag, "---------------");
                        // The first argument is the numbering text as shown on the page, not a
                        // parsed number.
                        episodes.add(new Episode(episodeNumber, link));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return episodes;
    }

    public static String parseEmbedUrls(String html){
        String embedUrls = null;
        try {
            Document doc = Jsoup.parse(html);
            Element body = doc.body();
            Element content = body.select("div[class=content]").first();
            // Unlike parseTvDetail, the player block is required here; without it the result is
            // null.
            Element playex = content.select("div[class=playex]").first();
            Elements serversList = playex.children();

            //Get embed URLs
            for (Element e : serversList) {
                // Every player must contain an iframe; the src values are joined with commas in
                // page order.
                if (embedUrls == null) embedUrls = e.select("iframe").first().attr("src");
                else embedUrls += "," + e.select("iframe").first().attr("src");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting discards any partly built string, so a failure part-way through returns
            // null and never a truncated list of URLs.
            embedUrls = null;
        }
        return embedUrls;
    }
}
