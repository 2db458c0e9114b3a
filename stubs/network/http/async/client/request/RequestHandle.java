/*
 * Stand-in for android-async-http's RequestHandle under the renamed package the app's code also
 * uses: fields of this type receive a.a.a.a.a.a_2, the app's handle; cancel() drops the reply.
 */
package network.http.async.client.request;

public interface RequestHandle {
    void cancel();
}
