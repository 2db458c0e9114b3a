/*
 * Turns the "items" array of playlist entries into FavoriteVideo objects for getVideos. The video
 * id comes from snippet.resourceId, and the date, channel id, title, description and one thumbnail
 * URL come from snippet.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistVideoModel extends JsonModel {
    /**
     * Null until a non-empty "items" array is parsed; each such array replaces the list.
     */
    private ArrayList<FavoriteVideo> videos;
    private String itemsKey = "items";
    private String totalResultsKey = joinPath(new String[]{"pageInfo", "totalResults"});
    private String nextPageTokenKey = "nextPageToken";

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        // Only other keys reach super.handleArray.
        if (key.equals(this.itemsKey)) {
            Logger.info(this.simpleName, "value.length() === " + value.length());
            int length = (value != null) ? value.length() : 0;
            if (length > 0) {
                videos = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = value.getJSONObject(i);

                        jsonObject.keys();
                        String videoId = jsonObject.getJSONObject("snippet").getJSONObject("resourceId").getString("videoId");
                        // Every "T" becomes a space and every "Z" is removed, so a timestamp of
                        // the form dateTtimeZ becomes "date time".
                        String publishedAt = jsonObject.getJSONObject("snippet").getString("publishedAt").replace("T", " ").replace("Z", "");
                        String channelId = jsonObject.getJSONObject("snippet").getString("channelId");
                        String videoTitle = jsonObject.getJSONObject("snippet").getString("title");


                        String videoDescription = jsonObject.getJSONObject("snippet").getString("description");
                        // Thay maxres bằng medium

                        String maxresUrl = null;
                        String mediumUrl = null;
                        // Exactly one thumbnail URL is set: maxres when present, otherwise medium;
                        // if both are missing, the entry is dropped.
                        try {
                            maxresUrl = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("maxres").getString("url");
                        } catch (Exception e) {
                            mediumUrl = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        }
                        // Uses the eight-argument FavoriteVideo constructor with null as the last
                        // argument; channelTitle and duration are not read here.
                        videos.add(new FavoriteVideo(videoId, publishedAt, channelId, videoTitle, videoDescription, maxresUrl, mediumUrl, null));

                    } catch (Exception e) {
                        // An entry missing any required field is logged here and left out of
                        // videos.
                        Logger.warn(this.simpleName, e.toString());
                    }

                }

            }
        } else {
            super.handleArray(key, value);
        }
    }


    public ArrayList<FavoriteVideo> getVideos() {
        return this.videos;
    }

    public String getNextPageToken() {
        // The token is looked up by key through getString3 rather than kept in a field as the
        // search models do.
        return getString3(nextPageTokenKey);
    }
}
