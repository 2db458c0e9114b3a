package com.telratix.pokemongui.UI.Fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the chat input: the send button is enabled only while the text holds more than blanks.
 */
class MessageTextWatcher implements TextWatcher {
    final ChatRoomFragment fragment;

    MessageTextWatcher(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.sendButton.setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
