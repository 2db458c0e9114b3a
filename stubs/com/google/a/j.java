/*
 * Stand-in for Gson (com.google.gson.Gson) under the shortened name the app's code uses:
 * a(json, type) = fromJson, handing on to the real Gson.
 */
package com.google.a;

import com.google.gson.Gson;

public class j {
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
