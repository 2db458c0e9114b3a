/*
 * Collects the video ids from a search result's "items" array into one comma-separated string, and
 * keeps the nextPageToken value for paging.
 */
package com.telratix.pokemongui.Model;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoSearchModel extends JsonModel {
    private String nextPageToken;
    private String nextPageTokenKey = "nextPageToken";
    /**
     * Grows across calls and is never reset, e.g. ids X then Y give "X,Y"; null if no id was read.
     */
    private String videoIds;
    private String itemsKey = "items";

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        if (key.equals(this.itemsKey)) {
            int length = (value != null) ? value.length() : 0;
            if (length > 0) {

                for (int i = 0; i < length; i++) {
                    try {
                        JSONObject jsonObject = value.getJSONObject(i);
                        // An entry without id.videoId is skipped without logging, and it leaves no
                        // empty slot between commas.
                        if (videoIds == null) {
                            videoIds = jsonObject.getJSONObject("id").getString("videoId");
                        } else {
                            videoIds = videoIds + "," + jsonObject.getJSONObject("id").getString("videoId");
                        }

                    } catch (Exception e) {
                    }

                }

            }
        } else {
            super.handleArray(key, value);
        }
    }

    @Override
    protected void handleValue(String key, Object value) {
        // Captured before the base handler runs; the value is cast, so it must be a JSON string.
        if (key != null && key.equals(this.nextPageTokenKey)) {
            this.nextPageToken = (String) value;
        }


        super.handleValue(key, value);
    }


    public String getNextPageToken() {
        return this.nextPageToken;
    }

    public String getVideoIds() {
        return this.videoIds;
    }
}
