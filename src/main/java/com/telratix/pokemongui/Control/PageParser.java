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

/**
 * Every public method catches its own exceptions. The list parsers return whatever was collected,
 * which may be empty, and the single-item parsers return null on failure.
 */
public class PageParser {

    /**
     * Public and non-final, so every log line below uses whatever value this holds at call time.
     */
    public static String logTag = "MeliServerInterface";

    /**
     * Parses the movie (or TV show) cards of a listing page.
     */
    public static ArrayList<Movie3> parseItemList(String url) {
        ArrayList<Movie3> arrayItem = new ArrayList<>();

        // Any failure before the loop, including an absent body match, leaves the result empty
        // instead of propagating.
        try {
            Document doc = Jsoup.a(url);
            Elements elements = doc.b().a("article[class=item movies]");

            // fall back to TV show cards when the page lists no movies
            if (elements.size() == 0) {
                elements = doc.b().a("article[class=item tvshows]");
            }

            for (Element element : elements) {
                // Per-card guard: a card that lacks its poster, image, link or title block is
                // skipped, and the remaining cards are still parsed.
                try {
                    Element temp = element.a("div[class=poster]").d();
                    String img = temp.a("img").d().d("src");
                    String duration = null;
                    String imdb = null;

                    // Duration and rating are optional: they stay null when their span or div is
                    // absent, and the card is still added.
                    try {
                        duration = temp.a("span[class=quality]").d().s();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        imdb = temp.a("div[class=rating]").d().s();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Always empty for listing cards; only the English title is read from the
                    // page.
                    String titleVN = "";
                    String titleEN = element.a("div[class=data]").b();
                    String href = temp.a("a").d().d("href");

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
     * Parses the result items of a search page.
     */
    public static ArrayList<Movie3> parseSearchResults(String link) {
        ArrayList<Movie3> arrayItem = new ArrayList<>();

        try {
            Document doc = Jsoup.a(link);
            Elements elements = doc.b().a("div[class=result-item]");

            for (Element element : elements) {
                try {
                    Element element1 = element.a("article").d();
                    Element temp = element1.a("div[class=image]").d();
                    Element temp2 = element1.a("div[class=details]").d();

                    String img = temp.a("a").d().a("img").d().d("src");
                    String duration = null;

                    // For search results the "duration" slot holds the year span, not a running
                    // time.
                    try {
                        duration = temp2.a("div[class=meta]").d().a("span[class=year]").b();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String imdb = null;

                    try {
                        imdb = temp2.a("div[class=meta]").d().a("span[class=rating]").b();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String titleVN = "";
                    String titleEN = temp2.a("div[class=title]").d().a("a").b();

                    String href = temp.a("a").d().d("href");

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
        try {
            Document doc = Jsoup.a(pageURL);
            // All of these lookups must succeed. A page missing the content, sheader, wp-content,
            // cast, extra or sgeneros block makes the whole method return null, never a partial
            // Movie2.
            Element info = doc.b().a("div[class=content]").d();
            Elements iframes = doc.b("iframe");

            Element sheader = info.a("div[class=sheader]").d();
            Element wp_content = info.a("div[class=wp-content]").d();
            Elements actors = info.a("div[id=cast]").d().a("div[class=persons]").e().n();
            Elements actors2 = sheader.a("div[class=data]").d().a("div[class=extra]").d().n();
            Elements actors3 = sheader.a("div[class=data]").d().a("div[class=sgeneros]").d().n();

            String image = sheader.a("div[class=poster]").d().a("img").d().d("src");
            String title = sheader.a("div[class=data]").d().a("h1").d().s();
            String des = wp_content.a("p").d().s();
            // Joins with a null start so the first child gets no separator, e.g. children A, B, C
            // give "A - B - C". With no children the value stays null, and string concatenation
            // below writes the text "null".
            String actor2 = null;
            for (Element child : actors2) {
                actor2 = actor2 == null ? child.s() : actor2 + " - " + child.s();
            }

            String actor3 = null;
            for (Element child : actors3) {
                actor3 = actor3 == null ? child.s() : actor3 + " - " + child.s();
            }

            String actor = null;
            for (Element child : actors) {
                actor = actor == null ? child.a("div[class=data]").d().a("div[class=name]").d().a("a").d().s() :
                        actor + ", " + child.a("div[class=data]").d().a("div[class=name]").d().a("a").d().s();
            }
            // Layout: title, extra info, genres, cast and synopsis, separated by blank lines.
            String content = title + "\n\n" + actor2 + "\n\nGenre: " + actor3 + "\n\nCast: " + actor + "\n\nSynopsis: " + des;

            String href = null;
            // Defaults to the first iframe. With no iframes the lookup throws and href stays null.
            try {
                href = iframes.get(0).d("src");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // prefer an iframe from one of the configured servers
            for (Element iframe : iframes) {
                // Both config values must be present. String.contains(null) throws, which turns
                // the whole result into null.
                if (iframe.d("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain")) ||
                        iframe.d("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain_2"))) {
                    href = iframe.d("src");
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
            Document doc = Jsoup.a(url);
            // A page without a seasons block yields an empty list.
            Element seasons = doc.b().a("div[id=seasons]").d();
            Elements seasonList = seasons.n();

            // Seasons and episodes are added in page order. A season missing its se-a or episodios
            // block throws out to the outer catch, so later seasons are dropped and earlier
            // episodes are kept.
            for (int i = 0; i < seasonList.size(); i++) {
                Elements episode = seasonList.get(i).a("div[class=se-a]").d()
                        .a("ul[class=episodios]").d().n();
                for (Element ep : episode) {
                    // Per-episode guard: an episode without an image link or number is skipped
                    // alone.
                    try {
                        String link = ep.a("div[class=imagen]").d().a("a").d().d("href");
                        String name = ep.a("div[class=numerando]").d().s();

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
        String trueLink;
        try {
            Document doc = Jsoup.a(forwardLink);
            doc.b().a("div[class=content]").d();
            // The tag name comes from config. With no matching elements, get(0) throws and the
            // method returns null.
            Elements elements = doc.b((String) MyApplication.getInstance().getConfig().get("MeliServerTag"));
            trueLink = elements.get(0).d("src");
            // Prefers the first element whose src contains the configured server string. Otherwise
            // the first element is kept.
            for (Element element : elements) {
                if (element.d("src").contains((String) MyApplication.getInstance().getConfig().get("MeliServerContain"))) {
                    trueLink = element.d("src");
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
