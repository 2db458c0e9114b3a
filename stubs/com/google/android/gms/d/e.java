package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task under the shortened name e that SignInActivity and
 * SignInCompleteListener use; a plain stand-in of the sign-in service: a task that is already
 * complete. a() = isSuccessful, c() = getException, a(Activity, a_2) = addOnCompleteListener
 * (the listener runs on the main looper).
 */
public final class e<T> {
    private final T result;
    private final Exception exception;

    public e(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean a() {
        return exception == null;
    }

    public Exception c() {
        return exception;
    }

    public e<T> a(Activity activity, final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(e.this);
            }
        });
        return this;
    }
}
