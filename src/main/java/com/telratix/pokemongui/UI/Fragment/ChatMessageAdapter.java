/*
 * Fills one chat row from a FriendlyMessage: it hides the fragment's progress bar, shows the
 * message text and sender name, and sets the sender image to either a default account icon or the
 * message's photo. The rows come from the "messages" database reference that ChatRoomFragment
 * passes to the superclass.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.widget.ProgressBar;

import com.c.a.f_2;
import com.telratix.pokemongui.Model.FriendlyMessage;
import com.telratix.pokemongui.Viewholders.MessageViewHolder;
import com.storysoftstudio.freehdmovies.R;

class ChatMessageAdapter extends com.d.a.a.d<FriendlyMessage, MessageViewHolder> {
    final ChatRoomFragment fragment;

    ChatMessageAdapter(ChatRoomFragment fragment, Class modelClass, int modelLayout, Class viewHolderClass, com.google.firebase.database.e ref) {
        super(modelClass, modelLayout, viewHolderClass, ref);
        this.fragment = fragment;
    }

    /**
     * Runs for every bound row, so the progress bar goes invisible as soon as the first message is
     * shown; later calls just set INVISIBLE again.
     */
    @Override
    protected void a(MessageViewHolder viewHolder, FriendlyMessage model, int position) {
        fragment.progressBar.setVisibility(ProgressBar.INVISIBLE);
        viewHolder.messageTextView.setText(model.getText());
        viewHolder.messengerTextView.setText(model.getName());
        // Only null gets the bundled account-circle drawable; any non-null URL, even an empty one,
        // goes through the f_2 chain into messengerImageView.
        if (model.getPhotoUrl() == null) {
            viewHolder.messengerImageView.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(fragment.getActivity(), R.drawable.ic_account_circle_black_36dp));
        } else {
            f_2.a(fragment.getActivity())
                    .a(model.getPhotoUrl())
                    .a(viewHolder.messengerImageView);
        }
    }
}
