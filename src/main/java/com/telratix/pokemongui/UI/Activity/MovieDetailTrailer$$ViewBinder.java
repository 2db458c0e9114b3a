/*
 * Binds the `vpPager` view from the source into the target's `mViewPager` field, failing if that
 * view is required but absent.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.storysoftstudio.freehdmovies.R;

public class MovieDetailTrailer$$ViewBinder<T extends MovieDetailTrailer> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vpPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.vpPager, "field 'mViewPager'");
    }

    /**
     * Clearing the field drops the activity's reference to the pager.
     */
    @Override public void unbind(T target) {
        target.mViewPager = null;
    }
}
