/*
 * Forwards every tap on a recycler row's whole view, with the holder's position, to a listener
 * supplied afterwards through setListener.
 */
package com.telratix.pokemongui.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private com.telratix.pokemongui.Listener.OnItemClickListener listener;

    public ClickableViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
    }

    public void setListener(com.telratix.pokemongui.Listener.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener is used without a null check, so setListener must be called before the row
        // can be tapped.
        listener.onItemClick(v, getPosition());
    }
}
