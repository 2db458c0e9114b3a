/*
 * Forwards a click to the adapter's openTrailer with the trailer fixed when the listener was
 * built. The view and position passed to onItemClick are ignored, so each listener is tied to one
 * trailer.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import com.telratix.pokemongui.ModelNewTrailer.Trailer;
import com.telratix.pokemongui.Listener.OnItemClickListener;

class TrailerClickListener implements OnItemClickListener {
    final Trailer trailer;
    final TrailerAdapter adapter;

    TrailerClickListener(TrailerAdapter adapter, Trailer trailer) {
        this.adapter = adapter;
        this.trailer = trailer;
    }

    @Override
    public void onItemClick(View view, int position) {
        adapter.openTrailer(trailer);
    }
}
