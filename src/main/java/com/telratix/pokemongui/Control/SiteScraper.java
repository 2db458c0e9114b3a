/*
 * Parses fetched HTML and JSON into model objects with jsoup and org.json: coming-soon and trailer
 * grids, episode lists, a title's detail page with its episode links, and the video links of a
 * play page. Most methods catch their own parse errors, print the stack trace and return a partial
 * list, null or an empty string. parseMovieList also stores the next-page link in app preferences.
 * parseDetail fills the static episode list that getEpisodeLinks returns, so callers must read the
 * links after parseDetail and before the next call replaces them. A config flag picks one of two
 * page layouts in parseEpisodes and parseDetail.
 */
package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.ComingSoonItem;
import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.Model.Movie2;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.Model.ServerKeyModel;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SiteScraper {
    public static String logTag = "ServerInterface";

    /**
     * Walks the rows of the first "list detail" div. A row with a title link becomes a
     * ComingSoonItem. A row without one throws, and its text becomes the release date appended to
     * the movie rows that follow it. Returns an empty list if the see-more link or the list is
     * missing.
     */
    public static ArrayList<ComingSoonItem> parseMovieList(String html){
        ArrayList<ComingSoonItem> movies = new ArrayList<>();
        try{
            Document doc = org.jsoup.Jsoup.parse(html);
            org.jsoup.select.Elements movieElements = doc.select("div[class=list detail]");
            // This is read and stored before any row is parsed. If the see-more div is absent,
            // first() is null, the outer catch fires, nothing is stored, and the list comes back
            // empty.
            String str = doc.select("div[class=see-more]").first().select("a").last().attr("href");
            Logger.info(logTag,"pNext === " + str);
            AppPreferences.setNextComingSoon(MyApplication.getAppContext(),str);
            movieElements = movieElements.first().children();
            Element element = null;
            Iterator<Element> it = movieElements.iterator();
            // The date is carried across iterations and stays "" until the first date row.
            String date = "";
            while (it.hasNext()) {
                Element item = it.next();
                try {
                    // jsoup's select also tests the element itself, so this normally yields the
                    // row. On a date row the next selects throw, and the catch reads this
                    // element's text.
                    element = item.select(item.tagName() + "[class=" + item.className() + "]").first();
                    Element element2 = element.select("table > tbody > tr > td").first();
                    Element element3 = element.select("table > tbody > tr").first().select("td").last();
                    String image = element2.select("div[class=image]").first().select("a").first().select("div[class=hover-over-image zero-z-index]").first().select("img").first().attr("src");
                    // The id is the third path segment, e.g. "/title/xyz/" splits into "",
                    // "title", "xyz", so the id is "xyz".
                    String id = element3.select("h4").first().select("a").first().attr("href").split("/")[2];
                    String titleEn = element3.select("h4").first().select("a").first().attr("title");
                    StringBuilder sb;
                    // The head keeps the text up to the last bar plus one character. desc gets a
                    // line break after its first word. For "A | B C D", the head is "A | " and
                    // desc becomes "B \nC D". If desc has no space, indexOf gives -1 and the break
                    // goes at position 0.
                    if(element3.text().contains("|")){
                        str = element3.text().substring(0,element3.text().lastIndexOf("|") + 2);
                        String desc = element3.text().substring(element3.text().lastIndexOf("|") + 2);
                        sb = new StringBuilder(desc);
                        desc = str + sb.insert(sb.indexOf(" ") + 1,"\n");
                        sb = new StringBuilder(desc);
                        // Both positions are read from desc before either insert. Stars is
                        // inserted first so the earlier Director position stays valid, which holds
                        // only when Stars comes after Director. A missing word gets no line break.
                        if(desc.contains("Stars")) sb.insert(desc.indexOf("Stars"),"\n");
                        if(desc.contains("Director")) sb.insert(desc.indexOf("Director"),"\n");
                    }else{
                        // Without a bar, the head runs through the last hyphen and the three
                        // characters after it. The same first-word break and Stars/Director breaks
                        // apply to the rest.
                        str = element3.text().substring(0,element3.text().lastIndexOf("-") + 4);
                        String desc = element3.text().substring(element3.text().lastIndexOf("-") + 4);
                        sb = new StringBuilder(desc);
                        desc = str + sb.insert(sb.indexOf(" ") + 1,"\n");
                        sb = new StringBuilder(desc);
                        if(desc.contains("Stars")) sb.insert(desc.indexOf("Stars"),"\n");
                        if(desc.contains("Director")) sb.insert(desc.indexOf("Director"),"\n");
                    }
                    // Uses the date from the latest date row above this movie, or "" when none
                    // came before it.
                    str = date;
                    sb.insert(sb.length(),"\nRelease Date: " + str);
                    movies.add(new ComingSoonItem(id,titleEn,image,sb.toString()));
                }catch(Exception ex){
                    ex.printStackTrace();
                    // Rows that are not movie entries (no title link) hold the release date
                    if(element.select("h4 > a").isEmpty()) date = element.text();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return movies;
    }

    /**
     * Returns one ComingSoonItem per "gridlist-item trailer-item" div. A div missing its image or
     * caption link is skipped. The image URL comes from the loadlate attribute, not src, so a div
     * without that attribute gets an empty image string.
     */
    public static ArrayList<ComingSoonItem> parseTrailers(String html){
        ArrayList<ComingSoonItem> trailers = new ArrayList<>();
        try{
            Document doc = org.jsoup.Jsoup.parse(html);
            Element body = doc.body();
            org.jsoup.select.Elements elements = body.select("div[class=gridlist-item trailer-item]");
            Iterator<Element> it = elements.iterator();
            while (it.hasNext()) {
                try{
                    Element element = it.next();
                    String image = element.select("div[class=trailer-image]").first().select("a > img").first().attr("loadlate");
                    // The id is the third path segment with any query removed, e.g.
                    // "/video/abc?ref=x" gives "abc".
                    String id = element.select("div[class=trailer-caption]").first().select("a").first().attr("href").split("/")[2].split("\\?")[0];
                    String title = element.select("div[class=trailer-caption]").first().select("a").first().text();
                    trailers.add(new ComingSoonItem(id,title,image));
                }catch(Exception ex){
                    ex.printStackTrace();
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return trailers;
    }

    /**
     * Builds a Movie3 per list item using the layout chosen by the isUsingFBServer config flag.
     * Items whose label contains "Trailer" are skipped. Vietnamese words for episode and minutes
     * become English.
     */
    public static ArrayList<Movie3> parseEpisodes(String html){
        String nameEng;
        Movie3 movie3;
        Element element;
        ArrayList<Movie3> movie3s = new ArrayList<>();
        // This cast and lookup sit outside every try, so a missing or non-boolean flag throws out
        // of the method instead of returning an empty list.
        if((boolean) MyApplication.getInstance().getConfig().get("isUsingFBServer")){
            try {
                Document doc = org.jsoup.Jsoup.parse(html);
                Element body = doc.body();
                org.jsoup.select.Elements elements = body.select("li[class=item small]");
                Iterator<Element> it = elements.iterator();
                // The hasNext check is inside the try, so continue goes straight to the next item
                // and break ends the loop.
                while (true) {
                    try{
                        if (!it.hasNext()) {
                            break;
                        }
                        element = it.next();
                        Element element2 = element.select("div[class=item_inner]").first().select("a").first();
                        String url = element2.attr("href");
                        String image = element2.attr("data-original");
                        String eps = element.select("span[class=label]").first().text();
                        if(eps.contains("Trailer")){
                            continue;
                        }
                        String dur = null;
                        try {
                            // Duration is optional in this layout only; the other branch needs it
                            // and drops the item without it.
                            dur = element.select("span[class=meta tr]").first().text();
                        } catch (Exception ex) {
                           ex.printStackTrace();
                        }
                        nameEng = element2.select("div[class=movie-title]").first().select("p").first().text();
                        String nameVn = element2.select("div[class=movie-title]").first().select("p").last().text();
                        // The subtitle marker is removed in both its dashed and bare forms. The
                        // dashed form is replaced first so no stray " - " is left.
                        eps = eps.replace("tập","episode").replace("Tập","Episode").replace(" - Phụ đề","").replace("Phụ đề","").replace("phút","minutes");
                        movie3 = new Movie3(image,url,nameEng,nameVn,eps,dur);
                        movie3s.add(movie3);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
                Logger.info(logTag,"----------");
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }else {
            try {
                Document doc = org.jsoup.Jsoup.parse(html);
                Element body = doc.body();
                org.jsoup.select.Elements elements = body.select("li[class=serial]");
                Iterator<Element> it = elements.iterator();
                while (true) {
                    try {
                        if (!it.hasNext()) {
                            break;
                        }
                        element = it.next();
                        // From here on every lookup is inside the item's h2 anchor, not the whole
                        // list item.
                        element = element.select("h2 > a").first();
                        String url = element.attr("href");
                        String image = element.select("span[class=poster]").first().select("img[class=lazy]").first().attr("data-original");
                        String eps = element.select("span[class=poster]").first().select("span[class=meta br]").first().text();
                        if(eps.contains("Trailer")){
                            continue;
                        }
                        String dur = element.select("span[class=poster]").first().select("span[class=meta tr]").first().text();
                        nameEng = element.select("span[class=title display]").first().text();
                        String nameVn = element.select("span[class=title real]").first().text();
                        eps = eps.replace("tập","episode").replace("phút","minutes");
                        movie3 = new Movie3(image,url,nameEng,nameVn,eps,dur);
                        movie3s.add(movie3);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                Logger.info(logTag,"----------");
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        return movie3s;
    }

    /**
     * This list is shared by every caller and replaced on each parseDetail run that gets past the
     * field parsing. It is null until then.
     */
    private static List<Episode> episodeLinks;

    /**
     * Reads the title's fields by fixed child positions of the info block, which differ by layout.
     * It then rebuilds the episode list. Returns null if any field lookup fails. If only the
     * episode part fails, it returns the Movie2 with a partly filled list.
     */
    public static Movie2 parseDetail(String html){
        Element movie2Info;
        Movie2 movie2 = null;
        Document doc;
        if((boolean) MyApplication.getInstance().getConfig().get("isUsingFBServer")){
            try {
                doc = org.jsoup.Jsoup.parse(html);
                // In this layout the fields are list items: 0 is the Vietnamese name, 1 the
                // English name, 5 the year, 6 the director, 7 the views and 8 the stars. Fewer
                // than nine children throws, and the method returns null.
                movie2Info = doc.select("div[class=dt]").first().select("ul").first();
                org.jsoup.select.Elements elements2 = movie2Info.children();
                String image = doc.select("div[class=cover]").first().select("img").first().attr("src");
                String nameEng = elements2.get(1).text();
                String nameVn = elements2.get(0).text();
                String director = elements2.get(6).text();
                String stars = elements2.get(8).text();
                String watches = elements2.get(7).text();
                String year = elements2.get(5).text();
                // The link text equal to the Replace_1 config value is swapped for Replace_2. A
                // null config value makes replace throw, which also ends in null.
                String href = doc.select("li[class=active]").first().select("a").first().attr("href").replace((String) MyApplication.getInstance().getConfig().get("Replace_1"),(String) MyApplication.getInstance().getConfig().get("Replace_2"));
                Logger.info(logTag, "image === " + image);
                Logger.info(logTag, "href === " + href);
                Logger.info(logTag, "titleEN === " + nameEng);
                Logger.info(logTag, "titleVN === " + nameVn);
                Logger.info(logTag, "director === " + director);
                Logger.info(logTag, "actor === " + stars);
                Logger.info(logTag, "view === " + watches);
                Logger.info(logTag, "year === " + year);
                Logger.info(logTag, "---------------");
                director = director.replace("Đạo diễn", "Director");
                stars = stars.replace("Diễn viên", "Actor");
                watches = watches.replace("Lượt xem", "View");
                year = year.replace("Năm sản xuất","Year");
                // The Movie2 is created before the episode list is touched, so a later failure
                // still returns it.
                movie2 = new Movie2(image, href, nameEng, nameVn, director, stars, watches, year);
                // Clearing empties the list object an earlier getEpisodeLinks call may have handed
                // out, not just this field.
                if (episodeLinks != null) {
                    episodeLinks.clear();
                    episodeLinks = null;
                }
                episodeLinks = new ArrayList<>();
                org.jsoup.select.Elements episodes = doc.select("ul[class=episodes block]");
                episodes = episodes.first().children();
                for (int i = 0; i < episodes.size(); ++i) {
                    Element episode = episodes.get(i).select("a").first();
                    // Only absolute links are kept, and links whose text contains the fixed phrase
                    // are dropped. Labels are lowercased and the subtitle marker becomes "Sub
                    // Title".
                    if (!episode.attr("href").contains("http")) {
                    } else if(episode.text().toString().toLowerCase().contains("thuyết minh")){
                    } else {
                        Episode ep = new Episode(episode.text().toLowerCase().replace("phụ đề","Sub Title").replace("tập",""), episode.attr("href"));
                        episodeLinks.add(ep);
                    }
                }
            }catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }else{
            try {
                doc = org.jsoup.Jsoup.parse(html);
                movie2Info = doc.select("div[class=dt]").first();
                org.jsoup.select.Elements elements2 = movie2Info.children();
                String image = doc.select("div[class=cover]").first().select("a > img").first().attr("src");
                String nameEng = elements2.get(1).text();
                String nameVn = elements2.get(0).text();
                // The positions differ from the other layout: 3 is the director, 4 the stars, 7
                // the production and 8 the year.
                String director = elements2.get(3).text();
                String stars = elements2.get(4).text();
                String watches = elements2.get(7).text();
                String year = elements2.get(8).text();
                String href = doc.select("div[class=cover]").first().select("a").first().attr("href").replace((String) MyApplication.getInstance().getConfig().get("Replace_1"),(String) MyApplication.getInstance().getConfig().get("Replace_2"));
                Logger.info(logTag, "image === " + image);
                Logger.info(logTag, "href === " + href);
                Logger.info(logTag, "titleEN === " + nameEng);
                Logger.info(logTag, "titleVN === " + nameVn);
                Logger.info(logTag, "director === " + director);
                Logger.info(logTag, "actor === " + stars);
                Logger.info(logTag, "production === " + watches);
                Logger.info(logTag, "year === " + year);
                Logger.info(logTag, "---------------");
                director = director.replace("Đạo diễn", "Director");
                stars = stars.replace("Diễn viên", "Actor");
                watches = watches.replace("Nhà sản xuất","Production");
                year = year.replace("Năm sản xuất","Year");
                movie2 = new Movie2(image, href, nameEng, nameVn, director, stars, watches, year);
                if (episodeLinks != null) {
                    episodeLinks.clear();
                    episodeLinks = null;
                }
                episodeLinks = new ArrayList<>();
                // In this layout the children of the first p.epi are the links themselves. The
                // episode word is not stripped here.
                org.jsoup.select.Elements episodes = doc.select("p[class=epi]").first().children();
                for (int i = 0; i < episodes.size(); ++i) {
                    Element episode = episodes.get(i);
                    if (!episode.attr("href").contains("http")) {
                    } else if(episode.text().toString().toLowerCase().contains("thuyết minh")){
                    } else {
                        Episode ep = new Episode(episode.text().toLowerCase().replace("phụ đề","Sub Title"), episode.attr("href"));
                        episodeLinks.add(ep);
                    }
                }
            }catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        return movie2;
    }

    /**
     * Returns the list from the latest parseDetail run, or null before any run. The caller gets
     * the shared list itself, so a later parseDetail empties it.
     */
    public static List<Episode> getEpisodeLinks(){
        return episodeLinks;
    }

    /**
     * Tries the inline JSON in a script first. If that fails, it returns the first iframe's src as
     * a one-item list, or null when there is no iframe.
     */
    public static List<String> parseVideoLinks(String html){
        ServerKeyModel result = new ServerKeyModel();
        JSONObject jsonObj;
        List<String> urls;
        try {
            Document doc = org.jsoup.Jsoup.parse(html);
            // The script's position among all script tags comes from config. A position past the
            // end throws and leads to the iframe fallback.
            Element script = doc.getElementsByTag("script").get((Integer) MyApplication.getInstance().getConfig().get("FastScriptPos"));
            Logger.info(logTag,"Element === " + script.data());
            String[] lines = script.data().split("\\r?\\n");
            String jsonText = lines[7].substring(0,lines[7].length() - 1).toString().trim();
            jsonText = jsonText.split("\\s")[3];
            Logger.info(logTag,"json === " + jsonText);
            jsonObj = new JSONObject(jsonText);
            result.parse(jsonObj);
            urls = result.getLinkUrls();
        } catch (Exception ex3) {
            ex3.printStackTrace();
            // Fall back to the source of the first iframe
            urls = new ArrayList<String>();
            try {
                Document doc = org.jsoup.Jsoup.parse(html);
                Element fb = doc.getElementsByTag("iframe").get(0);
                urls.add(fb.attr("src"));
                Logger.info(logTag, "Movie link === " + fb.attr("src"));
            } catch (Exception ex) {
                ex.printStackTrace();
                // There is no iframe, so the caller gets null rather than an empty list.
                urls = null;
            }
        }
        return urls;
    }

    /**
     * Returns the url of the first object in the first "[{...}]" span of the text, or "" on
     * failure. For {"a":[{"url":"u1"},{"url":"u2"}]} the span rebuilt as
     * [{"url":"u1"},{"url":"u2"}] gives "u1". If any object lacks url, the result is "".
     */
    public static String parseFirstUrl(String json){
        String link = "";
        try{
            String str = json.split("\\[\\{")[1].split("}\\]")[0];
            JSONArray jsonArr = new JSONArray("[{" + str + "}]");
            List<String> urls = new ArrayList<String>();
            for (int i = 0; i < jsonArr.length(); ++i)
            {
                urls.add(jsonArr.getJSONObject(i).getString("url"));
            }
            link = urls.get(0);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return link;
    }
}
