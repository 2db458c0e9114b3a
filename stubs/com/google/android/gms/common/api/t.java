package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for Google Play services' GoogleApiClient.Builder under the shortened name t that
 * ChatRoomFragment uses; a plain stand-in of the sign-in service. a(FragmentActivity, v) =
 * enableAutoManage, a(Api) = addApi, b() = build.
 */
public final class t {
    private final Context context;
    private FragmentActivity autoManageActivity;
    private v failedListener;

    public t(Context context) {
        this.context = context;
    }

    public t a(FragmentActivity activity, v listener) {
        this.autoManageActivity = activity;
        this.failedListener = listener;
        return this;
    }

    public t a(Api api) {
        return this;
    }

    public s b() {
        return new s(autoManageActivity);
    }
}
