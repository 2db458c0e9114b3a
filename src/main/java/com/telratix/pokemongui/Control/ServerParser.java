package com.telratix.pokemongui.Control;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.util.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;

/**
 * The episode grid of an M4U/AZ detail page, read when the page has no server list. The rest of
 * those pages is read by M4UServerParser.
 */
public class ServerParser {
    public static String TAG = "M4UServerInterface";

    /**
     * Each link of the episodes block becomes one Episode: its text is the name and its data-id
     * (the href when there is none) is what the episode API is asked for. A broken link is skipped;
     * a page without the block gives an empty list.
     */
    public static ArrayList<Episode> parseEpisodes(String content) {
        ArrayList<Episode> episodes = new ArrayList<Episode>();
        try {
            Document doc = Jsoup.parse(content);
            for (Element link : doc.body().select("div[id=episodes]").first().select("a")) {
                try {
                    String name = link.text();
                    String id = link.hasAttr("data-id") ? link.attr("data-id") : link.attr("href");
                    Logger.info(TAG, "Episode === " + name);
                    Logger.info(TAG, "Data === " + id);
                    episodes.add(new Episode(name, id));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Logger.info(TAG, "----------");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return episodes;
    }
}
