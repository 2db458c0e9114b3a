/*
 * Stand-in for AndroidAsync's FutureCallback (com.koushikdutta.async.future) under the shortened
 * name the app's code uses: a(e, result) = onCompleted, run on the main looper; on failure e is
 * set and result is null.
 */
package com.e.a.b;

public interface g<T> {
    void a(Exception e, T result);
}
