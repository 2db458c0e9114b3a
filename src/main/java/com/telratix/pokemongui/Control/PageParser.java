/*
 * Extracts listing cards, search results, movie details, episode lists and player sources from
 * page markup with Jsoup. Each method receives the HTML text itself, because Jsoup.parse(String)
 * parses that text and does not fetch anything. Elements are found with [class=...] selectors,
 * which compare the whole class attribute. A missing required node throws inside a per-item try
 * and drops only that item, while optional fields stay null. The list methods return what they
 * collected and never null, and the detail and source methods read preferred hosts and a tag name
 * from MyApplication's config.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.List;

public class PageParser {

    /**
     * Tag used for every log line written by these parsers.
     */
    public static String logTag = "MeliServerInterface";

    /**
     * Parses the movie (or TV show) cards of a listing page.
     */
    public static ArrayList<Movie3> parseItemList(String url) {
        // Stays empty, not null, when parsing fails or no card matches.
        ArrayList<Movie3> arrayItem = new ArrayList<>();

        try {
            Document doc = Jsoup.parse(url);
            // The exact-match selector needs the class attribute to be exactly "item movies", so a
            // card with any extra class is skipped.
            Elements elements = doc.body().select("article[class=item movies]");

            // fall back to TV show cards when the page lists no movies
            if (elements.size() == 0) {
                elements = doc.body().select("article[class=item tvshows]");
            }

            for (Element element : elements) {
                try {
                    // The poster div, its img and its link are required. A missing one makes
                    // first() return null, and the resulting exception skips only this card.
                    Element temp = element.select("div[class=poster]").first();
                    String img = temp.select("img").first().attr("src");
                    String duration = null;
                    String imdb = null;

                    try {
                        // The quality badge is optional and stays null when absent.
                        duration = temp.select("span[class=quality]").first().text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        imdb = temp.select("div[class=rating]").first().text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // titleVN is always empty here. titleEN is all descendant text of the data
                    // div.
                    String titleVN = "";
                    String titleEN = element.select("div[class=data]").text();
                    String href = temp.select("a").first().attr("href");

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + img);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    // Arguments are passed as image, link, titleVN, titleEN, duration and rating.
                    arrayItem.add(new Movie3(img, href, titleVN, titleEN, duration, imdb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.info(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayItem;
    }

    /**
     * Parses the result items of a search page.
     */
    public static ArrayList<Movie3> parseSearchResults(String link) {
        ArrayList<Movie3> arrayItem = new ArrayList<>();

        try {
            Document doc = Jsoup.parse(link);
            // Each result-item div wraps one article holding an image div and a details div, and
            // both are required.
            Elements elements = doc.body().select("div[class=result-item]");

            for (Element element : elements) {
                try {
                    Element element1 = element.select("article").first();
                    Element temp = element1.select("div[class=image]").first();
                    Element temp2 = element1.select("div[class=details]").first();

                    String img = temp.select("a").first().select("img").first().attr("src");
                    String duration = null;

                    try {
                        // The year goes into the duration slot. A missing meta div leaves null
                        // through the catch, while a missing year span gives "" because text() of
                        // an empty selection is empty.
                        duration = temp2.select("div[class=meta]").first().select("span[class=year]").text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String imdb = null;

                    try {
                        imdb = temp2.select("div[class=meta]").first().select("span[class=rating]").text();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String titleVN = "";
                    // The title link is required, so a result without a title div is dropped.
                    String titleEN = temp2.select("div[class=title]").first().select("a").text();

                    String href = temp.select("a").first().attr("href");

                    Logger.info(logTag, "href === " + href);
                    Logger.info(logTag, "image === " + img);
                    Logger.info(logTag, "duration === " + duration);
                    Logger.info(logTag, "imdb === " + imdb);
                    Logger.info(logTag, "titleVN === " + titleVN);
                    Logger.info(logTag, "titleEN === " + titleEN);
                    Logger.info(logTag, "----------------");
                    arrayItem.add(new Movie3(img, href, titleVN, titleEN, duration, imdb));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Logger.info(logTag, "----------");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrayItem;
    }

    /**
     * Parses the detail page of a movie: poster, player link, title and description.
     */
    public static Movie2 parseMovieDetail(String pageURL) {
        // Any missing required section throws, and the whole method returns null rather than a
        // partial Movie2.
        try {
            Document doc = Jsoup.parse(pageURL);
            Element info = doc.body().select("div[class=content]").first();
            Elements iframes = doc.getElementsByTag("iframe");

            Element sheader = info.select("div[class=sheader]").first();
            Element wp_content = info.select("div[class=wp-content]").first();
            // Uses the last persons block under #cast; each of its children is one cast entry.
            Elements actors = info.select("div[id=cast]").first().select("div[class=persons]").last().children();
            Elements actors2 = sheader.select("div[class=data]").first().select("div[class=extra]").first().children();
            Elements actors3 = sheader.select("div[class=data]").first().select("div[class=sgeneros]").first().children();

            String image = sheader.select("div[class=poster]").first().select("img").first().attr("src");
            String title = sheader.select("div[class=data]").first().select("h1").first().text();
            String des = wp_content.select("p").first().text();
            String actor2 = null;
            for (Element child : actors2) {
                // Joins the extra row's children with " - ", so "2019" and "HD" become "2019 -
                // HD". With no children actor2 stays null, and concatenation shows it as "null".
                actor2 = actor2 == null ? child.text() : actor2 + " - " + child.text();
            }

            String actor3 = null;
            for (Element child : actors3) {
                actor3 = actor3 == null ? child.text() : actor3 + " - " + child.text();
            }

            String actor = null;
            for (Element child : actors) {
                // Joins cast names with ", ", for example "A, B". Every entry must have the data,
                // name and link nodes, or the whole detail parse fails.
                actor = actor == null ? child.select("div[class=data]").first().select("div[class=name]").first().select("a").first().text() :
                        actor + ", " + child.select("div[class=data]").first().select("div[class=name]").first().select("a").first().text();
            }
            // For example, title "X", extras "2019", genres "Drama" and cast "A" give
            // "X\n\n2019\n\nGenre: Drama\n\nCast: A\n\nSynopsis: " followed by the first
            // paragraph.
            String content = title + "\n\n" + actor2 + "\n\nGenre: " + actor3 + "\n\nCast: " + actor + "\n\nSynopsis: " + des;

            String href = null;
            try {
                // Defaults to the first iframe's src. With no iframes, get(0) throws and href
                // stays null.
                href = iframes.get(0).attr("src");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // prefer an iframe from one of the configured servers
            for (Element iframe : iframes) {
                // Replaces the default with the first iframe whose src contains either configured
                // substring. Both config values are looked up again on each iteration.
                if (iframe.attr("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain")) ||
                        iframe.attr("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain_2"))) {
                    href = iframe.attr("src");
                    break;
                }
            }

            String title2 = "";

            Logger.info(logTag, "image === " + image);
            Logger.info(logTag, "href === " + href);
            Logger.info(logTag, "titleEN === " + title);
            Logger.info(logTag, "titleVN === " + title2);
            Logger.info(logTag, "content === " + content);
            return new Movie2(image, href, title, title2, content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the episodes of all seasons of a TV series.
     */
    public static List<Episode> parseEpisodes(String url) {
        List<Episode> episodes = new ArrayList<>();
        try {
            Document doc = Jsoup.parse(url);
            // Each child of the seasons block is one season.
            Element seasons = doc.body().select("div[id=seasons]").first();
            Elements seasonList = seasons.children();

            for (int i = 0; i < seasonList.size(); i++) {
                // A season without this block throws to the outer catch, which ends the loop, so
                // later seasons are lost and episodes found so far are returned.
                Elements episode = seasonList.get(i).select("div[class=se-a]").first()
                        .select("ul[class=episodios]").first().children();
                for (Element ep : episode) {
                    try {
                        // An episode missing its link or number is skipped without affecting the
                        // rest of the season.
                        String link = ep.select("div[class=imagen]").first().select("a").first().attr("href");
                        String name = ep.select("div[class=numerando]").first().text();

                        Logger.info(logTag, "link === " + link);
                        Logger.info(logTag, "episode === " + name);
                        Logger.info(logTag, "---------------");
                        episodes.add(new Episode(name, link));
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

    /**
     * Finds the video source of a player page; returns null when parsing fails.
     */
    public static String parseVideoSource(String forwardLink) {
        // Null on any failure, including when no element has the configured tag.
        String trueLink;
        try {
            Document doc = Jsoup.parse(forwardLink);
            doc.body().select("div[class=content]").first();
            Elements elements = doc.getElementsByTag((String) MyApplication.getInstance().getConfig().get("MeliServerTag"));
            // Defaults to the first matching element's src, then prefers the first whose src
            // contains the configured substring.
            trueLink = elements.get(0).attr("src");
            for (Element element : elements) {
                if (element.attr("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain"))) {
                    trueLink = element.attr("src");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            trueLink = null;
        }
        return trueLink;
    }
}
