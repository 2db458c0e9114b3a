/*
 * Handles the chat logout button: it calls c() on Firebase auth and b() on a_2.h with the
 * fragment's Google API client, then sets the sender name back to "anonymous" and switches the
 * fragment to its sign-in layout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final ChatRoomFragment fragment;

    LogoutClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.firebaseAuth.c();
        com.google.android.gms.auth.api.a_2.h.b(fragment.googleApiClient);
        fragment.userName = "anonymous";
        fragment.setSignedIn(false);
    }
}
