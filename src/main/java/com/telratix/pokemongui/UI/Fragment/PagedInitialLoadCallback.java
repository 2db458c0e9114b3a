/*
 * Handles the first page load for PagedMovieFragment: on success it parses the HTML into a new
 * items list and a new MovieCardAdapter whose taps go to PagedItemClickListener. The spinner and
 * progress are cleared on both outcomes.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.PageParser;

class PagedInitialLoadCallback implements com.e.a.b.g<String> {
    final PagedMovieFragment outer;

    PagedInitialLoadCallback(PagedMovieFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void a(Exception error, String html) {
        if(error == null) {
            // mParam3, set from the "param3" argument, picks the search-results parser instead of
            // the item-list parser.
            if(this.outer.mParam3) {
                this.outer.items = PageParser.parseSearchResults(html);
            } else {
                this.outer.items = PageParser.parseItemList(html);
            }

            this.outer.adapter = new MovieCardAdapter(this.outer.getContext(), this.outer.items, new PagedItemClickListener(this));
            this.outer.recyclerView.setAdapter(this.outer.adapter);
        } else {
            error.printStackTrace();
        }

        this.outer.progressBar.setVisibility(View.GONE);
        this.outer.hideProgress();
        this.outer.refreshLayout.e();
        this.outer.refreshLayout.f();
    }
}
