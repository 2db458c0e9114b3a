/*
 * Captures the object under the "config" key as a flat key-to-value map. It keeps that map for
 * getConfig and passes it to MyApplication.setConfig, where the other models read their settings;
 * every key also goes through the JsonModel hooks as usual.
 */
package com.telratix.pokemongui.Model;

import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModel extends JsonModel {
    private HashMap<String, Object> config;

    @Override
    protected void init() {
        super.init();
        setParseAll(true);
    }

    @Override
    protected void handleArray(String key, JSONArray value) {
        super.handleArray(key, value);
    }

    @Override
    protected void handleValue(String key, Object value) {
        super.handleValue(key, value);
    }

    @Override
    public JsonBindable parseObject(String key, JSONObject value) throws JSONException {
        // Runs only when key is exactly "config"; a null key or any other key goes straight to the
        // base parseObject.
        if (!(key == null || !key.equals("config"))) {
            // Any earlier map is emptied and dropped, so a second config object replaces the
            // settings rather than merging with them; with a null value config stays null and
            // setConfig is not called.
            if (this.config != null) {
                this.config.clear();
                this.config = null;
            }
            if (value != null) {
                this.config = new HashMap<>();
                Iterator<String> iter = value.keys();

                while (iter.hasNext()) {
                    // Each top-level key maps to its raw value, e.g. {"a":1,"b":true} gives a→1
                    // and b→true; a key whose get fails is logged and left out.
                    String key_Ios = iter.next();
                    try {
                        this.config.put(key_Ios, value.get(key_Ios));
                    } catch (Exception e) {
                        Logger.error(this.simpleName, e.toString());
                    }
                }
                MyApplication.getInstance().setConfig(this.config);
            }
        }
        return super.parseObject(key, value);
    }


    public HashMap<String, Object> getConfig() {
        return this.config;
    }
}
