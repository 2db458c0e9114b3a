package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Reads listing pages and server links from the mirror site layout.
 */
public class MirrorScraper {
    public static String logTag = "M4UServerInterface";

    /**
     * Items are the children of the "item_1 items" div. Fields other than the link and image are
     * optional, and each one is caught on its own.
     */
    public static ArrayList<Movie3> parseItems(String html){
        ArrayList<Movie3> movies = new ArrayList<>();
        try{
            Document doc = b.a.a_2.a(html);
            Element body = doc.b();
            b.a.c.f elements = body.a("div[class=item_1 items]").d().n();

            Logger.info(logTag,"elements size === " + elements.size());
            Iterator<Element> it = elements.iterator();
            while (it.hasNext()) {
                Element element = it.next();
                try {
                    Element element2 = element.a("a").d();
                    String url = element2.d("href");
                    Element cocsCover = element.a("div[class=boxinfo left]").d();
                    String image = element2.a("div[class=image]").d().a("img").a("src");
                    String dur = null;
                    try {
                        dur = element.a("span[class=calidad2]").d().s();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String imdb = null;
                    try {
                        imdb = cocsCover.a("div[class=cocs imdb_r]").d().a("div[class=a]").d().s();
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                    // nameVn always stays empty. nameEng stays empty when its lookup fails.
                    String nameVn = "";
                    String nameEng = "";
                    try {
                        nameEng = element.a("div[class=fixyear]").d().a("h2").d().s();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    String year = null;
                    try {
                        year = element.a("div[class=fixyear]").d().a("span[class=year]").d().s();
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
                    // The year is appended to the title on a new line.
                    if(year != null){
                        nameEng = nameEng + "\n" + year;
                    }
                    // The title goes in the slot parseEpisodes fills with nameVn. The quality
                    // label and IMDb rating take the slots used there for eps and dur.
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
     * The tag and two match strings come from the server config. The first element's src is the
     * default, and the first src containing any listed marker replaces it. No matching elements,
     * or any other failure, returns null.
     */
    public static String parseServerUrl(String html){
        String url = "";
        try{
            Document doc = b.a.a_2.a(html);
            doc.b().a("div[class=content]").d();
            b.a.c.f elements = doc.b((String) MyApplication.getInstance().getServerConfig().get("VEX_SERVER_TAG"));
            url = elements.get(0).d("src");
            for(Element ele: elements){
                if(ele.d("src").contains((String) MyApplication.getInstance().getServerConfig().get("VEX_SERVER_CONTENT_1")) ||
                        ele.d("src").contains((String)MyApplication.getInstance().getServerConfig().get("VEX_SERVER_CONTENT_2")) ||
                        ele.d("src").contains("oload") ||
                        ele.d("src").contains("openload") ||
                        ele.d("src").contains("streamango")){
                    url = ele.d("src");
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
