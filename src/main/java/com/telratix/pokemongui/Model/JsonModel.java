/*
 * Abstract base that fills the inherited value map from a JSONObject. parse delegates to parseWith
 * using the parseAll flag: when it is set, parseObject walks the whole object recursively and
 * flattens nested keys into dotted paths; otherwise only the keys in the key list are read.
 * Subclasses hook in through init at construction, handleValue and handleArray for each entry, and
 * onParsed once parsing succeeds.
 */
package com.telratix.pokemongui.Model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonModel extends BaseModel implements JsonBindable {

    protected final String simpleName = getClass().getSimpleName();

    private ArrayList<String> keyList;
    private Map<String, Integer> intValues;

    protected final int startIndex = 0;
    protected final int endIndex = 1;

    private boolean parseAll;

    public JsonModel() {
        keyList = new ArrayList<>();
        intValues = new HashMap<>();
        // init runs from this constructor, before any subclass field initializers and constructor
        // body, so an override must not depend on subclass fields.
        init();
    }

    protected void init() {
    }

    /**
     * The live list is returned, so subclasses add to it the keys to read when parseAll is false.
     */
    protected List<String> getKeyList() {
        return keyList;
    }

    protected void onParsed() {
    }

    public void setParseAll(boolean parseAll) {
        this.parseAll = parseAll;
    }

    public boolean getParseAll() {
        return parseAll;
    }

    @Override
    public JsonBindable parse(JSONObject jsonObject) {
        return parseWith(jsonObject, getParseAll());
    }

    public JsonBindable parseWith(JSONObject jsonObject, boolean parseAll) {
        try {
            // Returns this on success and null when a JSONException escapes, in which case
            // onParsed is not called; in key-list mode a missing key is still passed to
            // handleValue, as null.
            if (parseAll) {
                parseObject(null, jsonObject);
            } else {
                List<String> keys = getKeyList();
                for (String key : keys) {
                    handleValue(key, jsonObject.has(key) ? jsonObject.get(key) : null);
                }
            }
            onParsed();

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return this;
    }

    @Override
    public JsonBindable parseObject(String parentKey, JSONObject jsonObject) throws JSONException {

        if (jsonObject != null) {
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String pathKey = iterator.next();
                String pathChain = pathKey;
                if (parentKey != null) {
                    pathChain = joinPath(parentKey, pathKey);
                }

                Object object = jsonObject.get(pathKey);

                // Nested objects recurse with the joined path, e.g. {"a":{"b":1}} stores 1 under
                // a.b; arrays go to handleArray, which ignores them by default, and JSON nulls are
                // dropped.
                if (object instanceof JSONObject) {
                    parseObject(pathChain, (JSONObject) object);
                } else if (object instanceof JSONArray) {
                    handleArray(pathChain, (JSONArray) object);
                } else if (JSONObject.NULL != object) {
                    handleValue(pathChain, object);
                }
            }
        }

        return this;
    }

    protected void handleArray(String tag, JSONArray value) {
    }

    /**
     * By default the value is stored in the map under its dotted path.
     */
    protected void handleValue(String tag, Object value) {
        put(tag, value);
    }

    protected static String joinPath(String... pathChain) {

        StringBuilder chainBuilder = new StringBuilder();
        for (String s : pathChain) {
            chainBuilder.append(".").append(s);
        }

        // Each part is prefixed with a dot and the leading dot removed: ("a", "b") builds ".a.b"
        // and returns a.b. At least one part is needed, since substring(1) on an empty builder
        // throws.
        String path = chainBuilder.substring(".".length());

        return path;
    }
}
