/*
 * Stand-in for android-async-http's JsonHttpResponseHandler under the shortened name the app's
 * code uses. A 2xx reply whose body is a JSON object goes to a(status, headers, JSONObject)
 * (onSuccess); a body that is not JSON (e.g. HTML) goes to a(status, headers, String, Throwable)
 * (onFailure with the text), also on success, and so does an empty body but a 204's; an error status or no reply goes to
 * a(status, headers, Throwable, JSONObject) (onFailure; the JSON is the error body's, or null),
 * or to the String form when the error body is text. The app's SplashConfigHandler is kept as a
 * WikiResponseListener, which is this type under another name.
 */
package a.a.a.a.a;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import wiki.api.client.request.core.WikiResponseListener;

public abstract class k implements WikiResponseListener {
    private static final String TAG = "JsonHttpResponseHandler";

    public void a(int statusCode, Header[] headers, JSONObject response) {
        Log.w(TAG, "onSuccess(int, Header[], JSONObject) was not overridden");
    }

    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.w(TAG, "onFailure(int, Header[], String, Throwable) was not overridden", throwable);
    }

    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.w(TAG, "onFailure(int, Header[], Throwable, JSONObject) was not overridden", throwable);
    }

    @Override
    public void sendResponse(int statusCode, Header[] headers, byte[] body, Throwable error) {
        Object parsed;
        try {
            parsed = parse(body);
        } catch (JSONException e) {
            a(statusCode, headers, error != null ? error : e, (JSONObject) null);
            return;
        }
        if (parsed == null && error == null && statusCode != 204) {
            parsed = "";
        }
        if (parsed == null || parsed instanceof JSONObject) {
            if (error == null) {
                a(statusCode, headers, parsed == null ? new JSONObject() : (JSONObject) parsed);
            } else {
                a(statusCode, headers, error, (JSONObject) parsed);
            }
        } else if (parsed instanceof String) {
            a(statusCode, headers, (String) parsed,
                    error != null ? error : new JSONException("Response cannot be parsed as JSON data"));
        } else {
            // a JSON array or bare value: the app has no handler for those
            Log.w(TAG, "unhandled JSON reply of type " + parsed.getClass().getSimpleName());
        }
    }

    /** null for no body; a JSONObject/JSONArray for a body in braces or brackets; else the text. */
    private static Object parse(byte[] body) throws JSONException {
        if (body == null) {
            return null;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        text = text.trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            return new JSONTokener(text).nextValue();
        }
        return text;
    }
}
