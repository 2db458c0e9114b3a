/*
 * JSON model that always parses the whole object and collects QualityOption entries from the
 * top-level medias field, whether it is an array of objects or an object whose values are objects,
 * each needing resolution and url strings. Top-level episodeId and filmId integers are also
 * captured, and every scalar value is still stored in the inherited map under its dotted path.
 */
package com.telratix.pokemongui.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telratix.pokemongui.util.Logger;

public class MediaSet extends JsonModel {

    private List<QualityOption> mediaList;
    private int episodeId;
    private int filmId;

    public MediaSet() {

    }

    @Override
    protected void init() {
        super.init();
        // Forces full-tree parsing so that arrays and nested objects reach the overrides below;
        // the key list is not consulted.
        setParseAll(true);
    }

    @Override
    protected void handleArray(String tag, JSONArray value) {
        super.handleArray(tag, value);

        // Only a top-level array matches, since a nested one arrives with a dotted tag such as
        // x.medias.
        if (tag.equals("medias")) {

            int mediaCount = value != null ? value.length() : 0;

            List<QualityOption> qualityOptions = new ArrayList<>();

            // An empty array leaves the media list unchanged, null if never set; an element
            // lacking either field is logged and skipped.
            if (mediaCount > 0) {

                for (int i = 0 ; i < mediaCount ; i++) {
                    try {
                        JSONObject mediaObj = value.getJSONObject(i);
                        String resolution = mediaObj.getString("resolution");
                        String url = mediaObj.getString("url");
                        qualityOptions.add(new QualityOption(resolution, url));
                    }
                    catch (Exception e) {
                        Logger.error(simpleName, e.toString());
                    }
                }
                setMediaList(qualityOptions);
            }
        }
    }

    @Override
    protected void handleValue(String key, Object value) {
        super.handleValue(key, value);

        if (key.equals("episodeId")) {
            // The value must be an Integer at runtime; any other type throws ClassCastException,
            // which parseWith does not catch.
            this.episodeId = (Integer) value;
        }
        else if (key.equals("filmId")) {
            this.filmId = (Integer) value;
        }
    }

    @Override
    public JsonBindable parseObject(String pathKey, JSONObject object) throws JSONException {
        // The base walker calls this override when it recurses into a top-level medias object,
        // because pathKey is then exactly medias; the first call has a null pathKey and falls
        // through.
        if (pathKey != null && pathKey.equals("medias") && object != null) {
            Iterator<String> iterator = object.keys();

            List<QualityOption> qualityOptions = new ArrayList<>();

            while (iterator.hasNext()) {
                String key = iterator.next();
                try{
                    Logger.debug(simpleName, "Key ==== " + key);
                    Logger.debug(simpleName, "Value ==== " + object.get(key));

                    Logger.debug(simpleName, "-------------------");

                    // Each value is parsed again from its string form; a value that is not an
                    // object fails here and is only logged as a warning.
                    JSONObject mediaObj = new JSONObject(String.valueOf(object.get(key)));

                    String resolution = mediaObj.getString("resolution");
                    String url = mediaObj.getString("url");

                    qualityOptions.add(new QualityOption(resolution, url));

                } catch (Exception e){
                    Logger.warn(simpleName, e.toString());
                }
            }
            setMediaList(qualityOptions);
        }

        // The base walk still runs afterwards, so the entries are also stored as flattened values
        // under paths such as medias.<key>.url.
        return super.parseObject(pathKey, object);
    }

    public List<QualityOption> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<QualityOption> mediaList) {
        this.mediaList = mediaList;
    }

    public int getEpisodeId() {
        return episodeId;
    }

}
