package com.telratix.pokemongui.network;

import com.a.a.aa;
import com.a.a.f;

/**
 * The timeout, retry count and backoff multiplier go to the parent unchanged.
 */
public class ServerErrorRetryPolicy extends f {
    public ServerErrorRetryPolicy(int defaultTimeoutMs, int defaultMaxNumRetries, float defaultBackoffMultiplier) {
        super(defaultTimeoutMs, defaultMaxNumRetries, defaultBackoffMultiplier);
    }

    // Retry only on server errors and 404; anything else fails at once.
    @Override
    public void a(aa error) throws aa {
        // Status 500 and above, and 404, go to the parent. Any other error is rethrown unchanged.
        if (error.a != null && (error.a.a >= 500 || error.a.a == 404)) {
            super.a(error);
        } else {
            throw error;
        }
    }
}
