/*
 * Stand-in for Gson's JsonPrimitive under a shortened name (the app's code reaches it through
 * com.google.a.y.b(key) without naming it), wrapping a real com.google.gson.JsonPrimitive:
 * b() = getAsString.
 */
package com.google.a;

import com.google.gson.JsonPrimitive;

public class w extends v {
    w(JsonPrimitive primitive) {
        super(primitive);
    }
}
