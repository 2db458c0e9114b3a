/*
 * Gives each grid cell of NewTrailerFragment's list its width in spans: Movie items take one span,
 * and any other object in the items list takes two.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.support.v7.widget.GridLayoutManager;

import com.telratix.pokemongui.ModelNewTrailer.Movie;

class NewTrailerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final NewTrailerFragment fragment;

    NewTrailerSpanSizeLookup(NewTrailerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.items.get(position) instanceof Movie ? 1 : 2;
    }
}
