/*
 * Stand-in for Gson's JsonElement under a shortened name (the app's code reaches it through
 * com.google.a.y.a(key) without naming it), wrapping a real com.google.gson.JsonElement:
 * b() = getAsString.
 */
package com.google.a;

import com.google.gson.JsonElement;

public class v {
    final JsonElement element;

    v(JsonElement element) {
        this.element = element;
    }

    public String b() {
        return element.getAsString();
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
