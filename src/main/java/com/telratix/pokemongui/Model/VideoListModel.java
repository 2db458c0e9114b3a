/*
 * Turns the "items" array of a video listing, where each id is a plain string, into FavoriteVideo
 * objects. Each video carries snippet data, one thumbnail URL, the channel title and the
 * contentDetails duration. Other array keys go to the base handler.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListModel extends JsonModel {
    /**
     * Null until a non-empty "items" array is parsed; each such array replaces the list.
     */
    private ArrayList<FavoriteVideo> videos;

    private String itemsKey = "items";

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
                        String videoId = jsonObject.getString("id");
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
                        String channelTitle = jsonObject.getJSONObject("snippet").getString("channelTitle");
                        // Duration is required here, unlike in VideoDetailsModel, so an entry
                        // without contentDetails.duration is logged and dropped.
                        String duration = jsonObject.getJSONObject("contentDetails").getString("duration");
                        videos.add(new FavoriteVideo(videoId, publishedAt, channelId, videoTitle, videoDescription, maxresUrl, mediumUrl, channelTitle, duration));

                    } catch (Exception e) {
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
}
