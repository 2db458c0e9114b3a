/*
 * Stand-in for Picasso's Callback under the shortened name the app's code uses.
 */
package com.f.a;

public interface m {
    /** onSuccess */
    void a();

    /** onError */
    void b();
}
