/*
 * Binds and unbinds TrailerActivity's youTubeView. bind requires the youtube_view view in the
 * source and casts it into the field, and the quoted text names that field in lookup errors;
 * unbind clears it.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.storysoftstudio.freehdmovies.R;

public class TrailerActivity$$ViewBinder<T extends TrailerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.youtube_view, "field 'youTubeView'");
    target.youTubeView = finder.castView(view, R.id.youtube_view, "field 'youTubeView'");
  }

  @Override public void unbind(T target) {
    target.youTubeView = null;
  }
}
