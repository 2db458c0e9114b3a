/*
 * Appends a later page of HDOMovieParser results to ShowListFragment's list and tells the adapter
 * the data changed. It appends only if items and adapter already exist, so a missing first page
 * leaves the result unused without any error. Progress is hidden and e and f are called on the
 * refresh layout in every case.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import com.telratix.pokemongui.Control.HDOMovieParser;

class ShowPageCallback implements com.e.a.b.g<String> {

    final ShowListFragment fragment;

    ShowPageCallback(ShowListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String result) {
        if (e == null && fragment.items != null && fragment.adapter != null) {

            // A null is added and removed at once. With 12 items, both notifications name index 12
            // and the size is back at 12 before the new items are added.
            fragment.items.add(null);
            fragment.adapter.notifyItemInserted(fragment.items.size() - 1);
            fragment.items.remove(fragment.items.size() - 1);
            fragment.adapter.notifyItemRemoved(fragment.items.size());
            fragment.items.addAll(HDOMovieParser.parseMovieList(result));
            fragment.adapter.notifyDataSetChanged();
        } else if (e != null) {
            e.printStackTrace();
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();

        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
