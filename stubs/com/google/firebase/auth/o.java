package com.google.firebase.auth;

import android.net.Uri;

/**
 * Stand-in for Firebase Auth's FirebaseUser under the shortened name o that ChatRoomFragment
 * uses; a plain stand-in of the sign-in service. a() = getDisplayName, c() = getPhotoUrl.
 */
public final class o {
    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;

    o(String uid, String displayName, String email, String photoUrl) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String a() {
        return displayName;
    }

    public Uri c() {
        return photoUrl;
    }
}
