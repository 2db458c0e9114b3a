/*
 * Binds and unbinds the two fields of a trailer view holder, the thumbnail and the name. bind
 * looks each view up by id in the source, casts it and stores it on the target, in that order.
 * unbind sets both fields back to null so the holder no longer keeps the views.
 */
package com.telratix.pokemongui.Adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.storysoftstudio.freehdmovies.R;

public class TrailerAdapter$TrailerViewHolder$$ViewBinder<T extends TrailerAdapter.TrailerViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.movie_trailer_thumbnail, "field 'trailerThumbnail'");
    target.trailerThumbnail = finder.castView(view, R.id.movie_trailer_thumbnail, "field 'trailerThumbnail'");
    view = finder.findRequiredView(source, R.id.movie_trailer_name, "field 'trailerName'");
    target.trailerName = finder.castView(view, R.id.movie_trailer_name, "field 'trailerName'");
  }

  @Override public void unbind(T target) {
    target.trailerThumbnail = null;
    target.trailerName = null;
  }
}
