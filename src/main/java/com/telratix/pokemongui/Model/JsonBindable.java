package com.telratix.pokemongui.Model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model that fills itself from a JSONObject. Both methods return the bound model, or null when
 * the object could not be read.
 */
public interface JsonBindable {

    JsonBindable parse(JSONObject jsonObject);

    JsonBindable parseObject(String parentKey, JSONObject jsonObject) throws JSONException;
}
