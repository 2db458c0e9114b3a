/*
 * Stand-in for Gson's JsonObject under the shortened name the app's code uses, wrapping a real
 * com.google.gson.JsonObject: c(key) = getAsJsonObject, a(key) = get, b(key) = getAsJsonPrimitive
 * (each null when the key is absent).
 */
package com.google.a;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class y {
    private final JsonObject json;

    public y(JsonObject json) {
        this.json = json;
    }

    public y c(String key) {
        JsonObject o = json.getAsJsonObject(key);
        return o == null ? null : new y(o);
    }

    public v a(String key) {
        JsonElement e = json.get(key);
        return e == null ? null : new v(e);
    }

    public w b(String key) {
        return json.has(key) ? new w(json.getAsJsonPrimitive(key)) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
