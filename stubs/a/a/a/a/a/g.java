/*
 * Stand-in for android-async-http's ResponseHandlerInterface under the shortened name the app's
 * code uses: what a_2 hands a finished request to, on the main looper.
 */
package a.a.a.a.a;

import org.apache.http.Header;

public interface g {
    /** status 0 and a non-null error when no reply came; an error status comes with its body. */
    void sendResponse(int statusCode, Header[] headers, byte[] body, Throwable error);
}
