/*
 * Receives a string result for MovieListFragment: with no exception it parses movies with
 * M4UServerParser and installs a new MovieCardAdapter on the recycler view; otherwise it prints
 * the stack trace and keeps the current adapter.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.e.a.b.g;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.M4UServerParser;

class VideoListLoadCallback implements g<String> {
    final MovieListFragment fragment;

    VideoListLoadCallback(MovieListFragment fragmentVal) {
      this.fragment = fragmentVal;
    }

    @Override
    public void a(Exception e, String result) {
      if (e == null) {
        fragment.movies = M4UServerParser.parseMovies(result);
        fragment.adapter = new MovieCardAdapter(fragment.getContext(), fragment.movies, new AzItemClickListener(this));
        fragment.recyclerView.setAdapter(fragment.adapter);
      } else {
        e.printStackTrace();
      }

      // The progress views are stopped on both outcomes.
      fragment.progressBar.setVisibility(View.GONE);
      fragment.hideProgress();
      fragment.refreshLayout.e();
      fragment.refreshLayout.f();
    }
  }
