/*
 * Volley retry policy whose timeout, retry count and backoff come from DefaultRetryPolicy, with a
 * filter on which errors may retry.
 */
package com.telratix.pokemongui.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class ServerErrorRetryPolicy extends DefaultRetryPolicy {
    public ServerErrorRetryPolicy(int defaultTimeoutMs, int defaultMaxNumRetries, float defaultBackoffMultiplier) {
        super(defaultTimeoutMs, defaultMaxNumRetries, defaultBackoffMultiplier);
    }

    // Retry only on server errors and 404; anything else fails at once.
    @Override
    public void retry(VolleyError error) throws VolleyError {
        // A missing networkResponse, such as after a timeout or with no connection, is thrown at
        // once. A 503 or 404 goes to super.retry, which counts the attempt; a 400 is thrown.
        if (error.networkResponse != null && (error.networkResponse.statusCode >= 500 || error.networkResponse.statusCode == 404)) {
            super.retry(error);
        } else {
            throw error;
        }
    }
}
