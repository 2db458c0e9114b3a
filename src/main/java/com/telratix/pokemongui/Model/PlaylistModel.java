/*
 * Turns the "items" array of a playlist listing into PlaylistItem objects for getPlaylistItems.
 * From each entry it takes the id, the snippet fields, one thumbnail URL, the contentDetails item
 * count and the status privacy setting. Every other array key is passed to the base handler.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaylistModel extends JsonModel {
    /**
     * Null until an "items" array with at least one element is parsed; each such array replaces
     * the list instead of adding to it.
     */
    private ArrayList<PlaylistItem> playlistItems;

    private String itemsKey = "items";

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        // The "items" array itself is never passed to super.handleArray; only other keys are.
        if (key.equals(this.itemsKey)) {
            int length = (value != null) ? value.length() : 0;
            if (length > 0) {
                playlistItems = new ArrayList<>();
                PlaylistItem playlistItem;
                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = value.getJSONObject(i);

                        jsonObject.keys();
                        // Any required field that is missing throws, and the catch below logs it
                        // and drops the whole entry, so the list can be shorter than the array.
                        String playlistId = jsonObject.getString("id");

                        String publishedAt = jsonObject.getJSONObject("snippet").getString("publishedAt");
                        String channelId = jsonObject.getJSONObject("snippet").getString("channelId");
                        String channelTitle = jsonObject.getJSONObject("snippet").getString("channelTitle");
                        String playlistTitle = jsonObject.getJSONObject("snippet").getString("title");
                        String playlistdescription = jsonObject.getJSONObject("snippet").getString("description");
                        // Thay maxres bằng medium
                        String maxresUrl = null;
                        String mediumUrl = null;
                        // Exactly one thumbnail URL is set: maxres when present, otherwise medium
                        // with maxresUrl left null; if medium is missing as well, the entry is
                        // dropped.
                        try {
                            maxresUrl = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("maxres").getString("url");
                        } catch (Exception e) {
                            mediumUrl = jsonObject.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("medium").getString("url");
                        }

                        // getInt also accepts a number written as a string, such as "12".
                        int itemCount = jsonObject.getJSONObject("contentDetails").getInt("itemCount");
                        String privacyStatus = jsonObject.getJSONObject("status").getString("privacyStatus");

                        playlistItem =
                                (new PlaylistItem(playlistId, publishedAt, channelId, channelTitle, playlistTitle, playlistdescription, maxresUrl, mediumUrl, itemCount, privacyStatus));

                        playlistItems.add(playlistItem);

                    } catch (Exception e) {
                        Logger.warn(this.simpleName, e.toString());
                    }

                }

            }
        } else {
            super.handleArray(key, value);
        }
    }


    public ArrayList<PlaylistItem> getPlaylistItems() {
        return this.playlistItems;
    }
}
