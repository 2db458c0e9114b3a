/*
 * Stand-in for android-async-http's AsyncHttpClient under the shortened name the app's code uses.
 * The app also keeps it as its request handle (RequestHandle, WikiRequest): cancel() drops the
 * replies of every request this client still owes. a(name, value) = addHeader; a(context, url,
 * params, handler) = post, form-urlencoded, routed through standin.Hosts.
 */
package a.a.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import standin.Http;
import wiki.api.client.request.core.WikiRequest;

public class a_2 implements WikiRequest {
    private static final int TIMEOUT_MS = 10000;

    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Http.Call> calls = new ArrayList<>();

    public void a(String name, String value) {
        headers.put(name, value);
    }

    /**
     * This returns the client itself instead of a handle to this one request, so cancel on the
     * result drops every reply the client still owes; in android-async-http, post returns a
     * RequestHandle that cancels only its own request.
     */
    public a_2 a(Context context, String url, w params, final g handler) {
        String body = params == null ? "" : params.toString();
        final Http.Call[] call = new Http.Call[1];
        call[0] = Http.send("POST", url, new LinkedHashMap<>(headers), body, TIMEOUT_MS, reply -> {
            calls.remove(call[0]);
            if (handler == null) {
                return;
            }
            Header[] replyHeaders = headers(reply.headers);
            if (reply.error != null) {
                handler.sendResponse(0, replyHeaders, null, reply.error);
            } else if (reply.status < 200 || reply.status >= 300) {
                handler.sendResponse(reply.status, replyHeaders, reply.body,
                        new java.io.IOException("HTTP " + reply.status));
            } else {
                handler.sendResponse(reply.status, replyHeaders, reply.body, null);
            }
        });
        calls.add(call[0]);
        return this;
    }

    @Override
    public void cancel() {
        for (Http.Call call : calls) {
            call.cancel();
        }
        calls.clear();
    }

    private static Header[] headers(Map<String, List<String>> fields) {
        List<Header> list = new ArrayList<>();
        if (fields != null) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                if (e.getKey() != null) {
                    for (String v : e.getValue()) {
                        list.add(new BasicHeader(e.getKey(), v));
                    }
                }
            }
        }
        return list.toArray(new Header[0]);
    }
}
