/*
 * Binds NewTrailerFragment's mRecyclerView in ButterKnife's ViewBinder form: bind finds the
 * required view with id movie_recycler_view in source and casts it to RecyclerView, and unbind
 * sets the field back to null.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.storysoftstudio.freehdmovies.R;

public class NewTrailerFragment$$ViewBinder<T extends NewTrailerFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.movie_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.movie_recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
