/*
 * Turns the HTML of a listing page and of a play page into app data with jsoup. parseItems builds
 * one Movie3 for each child of the item container. parseServerUrl picks the embed source to play.
 * Neither keeps state between calls. On a parse error parseItems prints the stack trace and
 * returns what it had gathered, while parseServerUrl returns null.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class MirrorScraper {
    public static String logTag = "M4UServerInterface";

    /**
     * Returns one Movie3 per child of the first div whose class is exactly "item_1 items". A child
     * without a link or an image div is skipped. A missing duration, rating, title or year leaves
     * that field null or empty. The result is never null: when there is no container, the outer
     * catch returns an empty list.
     */
    public static ArrayList<Movie3> parseItems(String html){
        ArrayList<Movie3> movies = new ArrayList<>();
        try{
            Document doc = org.jsoup.Jsoup.parse(html);
            Element body = doc.body();
            // Attribute equality compares the whole class string, so a div whose classes are in
            // another order, or which has an extra class, does not match.
            org.jsoup.select.Elements elements = body.select("div[class=item_1 items]").first().children();

            Logger.info(logTag,"elements size === " + elements.size());
            Iterator<Element> it = elements.iterator();
            while (it.hasNext()) {
                Element element = it.next();
                try {
                    Element element2 = element.select("a").first();
                    String url = element2.attr("href");
                    // This may be null; the rating lookup below then throws inside its own try and
                    // leaves imdb null.
                    Element cocsCover = element.select("div[class=boxinfo left]").first();
                    String image = element2.select("div[class=image]").first().select("img").attr("src");
                    String dur = null;
                    try {
                        dur = element.select("span[class=calidad2]").first().text();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String imdb = null;
                    try {
                        imdb = cocsCover.select("div[class=cocs imdb_r]").first().select("div[class=a]").first().text();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                    String nameVn = "";
                    String nameEng = "";
                    try {
                        nameEng = element.select("div[class=fixyear]").first().select("h2").first().text();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String year = null;
                    try {
                        year = element.select("div[class=fixyear]").first().select("span[class=year]").first().text();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                    Logger.info(logTag,"href === " + url);
                    Logger.info(logTag,"image === " + image);
                    Logger.info(logTag,"duration === " + dur);
                    Logger.info(logTag,"imdb === " + imdb);
                    Logger.info(logTag,"titleVN === " + nameVn);
                    Logger.info(logTag,"titleEN === " + nameEng);
                    Logger.info(logTag,"year === " + year);
                    Logger.info(logTag,"----------------");
                    if(year != null){
                        nameEng = nameEng + "\n" + year;
                    }
                    // The title goes in the fourth slot and the third slot is empty. The fifth and
                    // sixth slots get the calidad2 text and the rating, whereas parseEpisodes
                    // fills those slots with the episode label and the duration.
                    Movie3 movie3 = new Movie3(image,url,"",nameEng,dur,imdb);
                    movies.add(movie3);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Logger.info(logTag,"----------");
        }catch(Exception ex2){
            ex2.printStackTrace();
        }
        return movies;
    }

    /**
     * Returns the src of the first element with the configured tag whose src contains one of five
     * substrings, two of which come from config. If none matches, it keeps the first element's
     * src. It returns null when there are no such elements or any step throws, including a config
     * lookup that gives null, since contains(null) throws.
     */
    public static String parseServerUrl(String html){
        String url = "";
        try{
            Document doc = org.jsoup.Jsoup.parse(html);
            doc.body().select("div[class=content]").first();
            org.jsoup.select.Elements elements = doc.getElementsByTag((String) MyApplication.getInstance().getConfig().get("VEX_SERVER_TAG"));
            url = elements.get(0).attr("src");
            for(Element ele: elements){
                if(ele.attr("src").contains((String) MyApplication.getInstance().getConfig().get("VEX_SERVER_CONTENT_1")) ||
                        ele.attr("src").contains((String)MyApplication.getInstance().getConfig().get("VEX_SERVER_CONTENT_2")) ||
                        ele.attr("src").contains("oload") ||
                        ele.attr("src").contains("openload") ||
                        ele.attr("src").contains("streamango")){
                    url = ele.attr("src");
                    break;
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
            url = null;
        }
        return url;
    }
}
