/*
 * Stand-in for android-async-http's RequestHandle under the renamed package the app's code also
 * uses (SplashActivity keeps the handle of its config request in a field of this type); the
 * client a.a.a.a.a.a_2, which the app returns as its handle, is one.
 */
package wiki.api.client.request.core;

import network.http.async.client.request.RequestHandle;

public interface WikiRequest extends RequestHandle {
}
