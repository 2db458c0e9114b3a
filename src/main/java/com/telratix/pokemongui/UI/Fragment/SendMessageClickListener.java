/*
 * Sends the typed chat message: builds a FriendlyMessage from the input text and the fragment's
 * userName and userEmail, writes it under the "messages" child that ChatMessageAdapter reads, then
 * clears the input; the text is not checked for being empty here.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Model.FriendlyMessage;

class SendMessageClickListener implements View.OnClickListener {
    final ChatRoomFragment fragment;

    SendMessageClickListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FriendlyMessage friendlyMessage = new
                FriendlyMessage(fragment.messageInput.getText().toString(),
                fragment.userName,
                fragment.userEmail);
        fragment.databaseReference.a("messages").a().a(friendlyMessage);
        fragment.messageInput.setText("");
    }
}
