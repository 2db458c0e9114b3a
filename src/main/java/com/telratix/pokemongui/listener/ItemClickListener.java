/*
 * Callback pair for a click at a list position, and for selecting an item.
 */
package com.telratix.pokemongui.listener;

import android.view.View;


public interface ItemClickListener<T> {
    void onItemClick(View view, int position, T item);

    void onItemSelected(T item);
}
