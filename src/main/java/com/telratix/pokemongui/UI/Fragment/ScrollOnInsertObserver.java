/*
 * Keeps the chat list on the newest message: after rows are inserted it scrolls to the first new
 * row, but only when no row was fully visible or the last row was in view before the insert.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.support.v7.widget.RecyclerView;

class ScrollOnInsertObserver extends RecyclerView.AdapterDataObserver {
    final ChatRoomFragment fragment;

    ScrollOnInsertObserver(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        int lastItemPosition = fragment.adapter.getItemCount() - 1;
        // E.g. with one row inserted at 9, lastItemPosition is 9: a last visible position of 8
        // scrolls to 9, 5 (scrolled up) leaves the list alone, and -1, when no row is fully
        // visible, always scrolls.
        int lastVisiblePosition = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        // Follow new messages only when the list was already scrolled to the bottom
        if (lastVisiblePosition == -1 ||
                (positionStart >= lastItemPosition && lastVisiblePosition == positionStart - 1)) {
            fragment.recyclerView.scrollToPosition(positionStart);
        }
    }
}
