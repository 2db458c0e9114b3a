package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for Google Play services' GoogleApiClient (play-services-base), a plain stand-in of
 * the sign-in service. Built by GoogleApiClient.Builder (enableAutoManage as published,
 * a(Api, options) = addApi, b() = build); it always connects, so the connection-failed listener
 * is never called.
 */
public final class GoogleApiClient {
    private final Context context;
    private final GoogleSignInOptions signInOptions;

    GoogleApiClient(Context context, GoogleSignInOptions signInOptions) {
        this.context = context;
        this.signInOptions = signInOptions;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private FragmentActivity autoManageActivity;
        private OnConnectionFailedListener failedListener;
        private GoogleSignInOptions signInOptions;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.autoManageActivity = activity;
            this.failedListener = listener;
            return this;
        }

        public Builder a(Api api, GoogleSignInOptions options) {
            this.signInOptions = options;
            return this;
        }

        public GoogleApiClient b() {
            return new GoogleApiClient(context, signInOptions);
        }
    }
}
