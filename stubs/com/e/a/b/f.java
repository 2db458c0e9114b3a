/*
 * Stand-in for Ion's ResponseFuture (com.koushikdutta.async.future) under a shortened name; the
 * app's code does not name it but calls a(callback) = setCallback on it. The outcome is kept
 * until a callback is set and handed to it on the main looper.
 */
package com.e.a.b;

public class f<T> {
    private boolean done;
    private Exception error;
    private T result;
    private g<T> callback;

    public void a(g<T> callback) {
        this.callback = callback;
        deliver();
    }

    /** Called on the main looper with the request's outcome. */
    public void complete(Exception error, T result) {
        this.done = true;
        this.error = error;
        this.result = result;
        deliver();
    }

    private void deliver() {
        if (done && callback != null) {
            g<T> cb = callback;
            callback = null;
            cb.a(error, result);
        }
    }
}
