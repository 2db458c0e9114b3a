package com.telratix.pokemongui.Listener;

import android.view.View;

/**
 * Told when a list row is clicked: the clicked view and the row's adapter position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
