/*
 * Stand-in for android-async-http's JSON response handler under the renamed package the app's
 * code also uses: passed where a.a.a.a.a.g is taken; a reply that is a JSON object goes to
 * onResponse, anything else is only logged.
 */
package network.http.async.client.request;

import org.apache.http.Header;
import org.json.JSONObject;

public abstract class ResponseHandler extends a.a.a.a.a.k {
    public abstract void onResponse(JSONObject response);

    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        onResponse(response);
    }
}
