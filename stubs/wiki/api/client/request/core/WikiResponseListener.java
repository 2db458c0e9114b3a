/*
 * Stand-in for android-async-http's response handler type under the renamed package the app's
 * code also uses (SplashActivity keeps a SplashConfigHandler, an a.a.a.a.a.k, in a field of this
 * type and hands it on where a.a.a.a.a.g is taken), so it is that handler type under another name.
 */
package wiki.api.client.request.core;

public interface WikiResponseListener extends a.a.a.a.a.g {
}
