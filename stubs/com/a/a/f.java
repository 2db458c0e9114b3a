/*
 * Stand-in for Volley's DefaultRetryPolicy under the shortened name the app's code uses (and
 * extends): a(error) = retry, which subclasses override; Volley's retry(VolleyError) hands on to it.
 */
package com.a.a;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class f extends DefaultRetryPolicy {
    public f(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        a(aa.of(error));
    }

    /** Counts one more attempt; throws error when none is left. */
    public void a(aa error) throws aa {
        try {
            super.retry(error);
        } catch (VolleyError noneLeft) {
            throw error;
        }
    }
}
