package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' GoogleApiClient.OnConnectionFailedListener under the
 * shortened name v that ChatRoomFragment implements; a plain stand-in of the sign-in service.
 * a(a_2) = onConnectionFailed; never called, as the clients here always connect.
 */
public interface v {
    void a(com.google.android.gms.common.a_2 result);
}
