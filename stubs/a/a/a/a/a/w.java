/*
 * Stand-in for android-async-http's RequestParams under the shortened name the app's code uses:
 * a(key, value) and b(key, value) = put (null values are left out); toString() = the
 * form-urlencoded body.
 */
package a.a.a.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.Http;

public class w {
    final Map<String, String> params = new LinkedHashMap<>();

    public void a(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
    }

    public void b(String key, String value) {
        a(key, value);
    }

    @Override
    public String toString() {
        return Http.form(params);
    }
}
