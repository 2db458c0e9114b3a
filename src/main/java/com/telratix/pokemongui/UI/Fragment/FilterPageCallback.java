/*
 * Handles later pages for FilterListFragment. On success it parses the result with M4UServerParser
 * and appends the movies to items; on failure it prints the stack trace. In both cases it hides
 * progress and calls e and f on the refresh layout.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.M4UServerParser;

class FilterPageCallback implements com.e.a.b.g<String> {

    final FilterListFragment fragment;

    FilterPageCallback(FilterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null) {
            // A null placeholder is added and removed at once. With 20 items, the null sits at
            // index 20, both notifications use index 20, and the size returns to 20.
            fragment.items.add(null);
            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
            fragment.items.remove(fragment.items.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.items.size());
            fragment.items.addAll(M4UServerParser.parseMovies(result));
            fragment.adapter.notifyDataSetChanged();
        } else {
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
