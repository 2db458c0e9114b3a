package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's GoogleSignInOptions (play-services-auth), a plain stand-in of the
 * sign-in service: d_3 = DEFAULT_SIGN_IN; the Builder's a(String) = requestIdToken,
 * b() = requestEmail, d() = build.
 */
public final class GoogleSignInOptions {
    /**
     * Unlike the library's DEFAULT_SIGN_IN, which requests the user's ID and basic profile, this
     * holds only a null client ID and no email request.
     */
    public static final GoogleSignInOptions d_3 = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        public Builder a(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder b() {
            this.requestEmail = true;
            return this;
        }

        public GoogleSignInOptions d() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
