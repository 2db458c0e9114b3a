/*
 * Binds and unbinds the thumbnail field of a related-movie view holder. bind finds the view by id
 * in the source, casts it and stores it on the target, and unbind clears the field again.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.storysoftstudio.freehdmovies.R;

public class RelatedMoviesAdapter$RelatedMoviesViewHolder$$ViewBinder<T extends RelatedMoviesAdapter.RelatedMoviesViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.movie_related_thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.movie_related_thumbnail, "field 'thumbnail'");
  }

  @Override public void unbind(T target) {
    target.thumbnail = null;
  }
}
