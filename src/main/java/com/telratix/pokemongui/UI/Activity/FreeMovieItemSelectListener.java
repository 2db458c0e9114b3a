/*
 * Reacts to an episode being selected by requesting a stream from movieList at the episode's
 * index. The flag is true when radioButton1 is checked and false otherwise. onItemClick has an
 * empty body, so only onItemSelected acts.
 */
package com.telratix.pokemongui.UI.Activity;

import android.view.View;

import com.telratix.pokemongui.Model.Episode;
import com.telratix.pokemongui.listener.ItemClickListener;

class FreeMovieItemSelectListener implements ItemClickListener<Episode> {

    final FreeMovieDetailActivity activity;

    FreeMovieItemSelectListener(FreeMovieDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View childView, int position, Episode item) {

    }

    @Override
    public void onItemSelected(Episode item) {

        if (activity.radioButton1.isChecked())
            activity.requestStream(true, activity.movieList, item.getIndex());
        else
            activity.requestStream(false, activity.movieList, item.getIndex());
    }

}
