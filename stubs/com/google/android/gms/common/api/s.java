package com.google.android.gms.common.api;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for Google Play services' GoogleApiClient under the shortened name s that
 * ChatRoomFragment uses; a plain stand-in of the sign-in service. a(FragmentActivity) =
 * stopAutoManage, g() = disconnect.
 */
public final class s {
    private FragmentActivity autoManageActivity;
    private boolean connected = true;

    s(FragmentActivity autoManageActivity) {
        this.autoManageActivity = autoManageActivity;
    }

    public void a(FragmentActivity activity) {
        if (autoManageActivity == activity) {
            autoManageActivity = null;
        }
    }

    public void g() {
        connected = false;
    }
}
