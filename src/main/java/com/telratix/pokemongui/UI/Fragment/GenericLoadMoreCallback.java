/*
 * Handles the result of a further page load for MovieListFragment: when no exception arrives, the
 * HTML is parsed with M4UServerParser and appended to movies. The spinner and progress are cleared
 * on either outcome.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import com.telratix.pokemongui.Control.M4UServerParser;

class GenericLoadMoreCallback implements com.e.a.b.g<String> {
    final MovieListFragment outer;

    GenericLoadMoreCallback(MovieListFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void a(Exception error, String html) {
        if (error == null) {
            // A null row is added and removed again before the real rows, and each step is
            // notified; with 20 movies, both notifications use index 20.
            this.outer.movies.add(null);
            this.outer.adapter.notifyItemInserted(this.outer.movies.size() - 1);
            this.outer.movies.remove(this.outer.movies.size() - 1);
            this.outer.adapter.notifyItemRemoved(this.outer.movies.size());
            this.outer.movies.addAll(M4UServerParser.parseMovies(html));
            this.outer.adapter.notifyDataSetChanged();
        } else {
            error.printStackTrace();
        }

        this.outer.progressBar.setVisibility(View.GONE);
        this.outer.hideProgress();
        this.outer.refreshLayout.e();
        this.outer.refreshLayout.f();
    }
}
