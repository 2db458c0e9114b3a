/*
 * Its b() marks SearchMovieFragment as loading more, increments page and calls loadPage, so
 * SearchResponseHandler appends the reply; a() does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class SearchLoadMoreListener extends com.cjj.q {
   final SearchMovieFragment outer;

   SearchLoadMoreListener(SearchMovieFragment fragment) {
      this.outer = fragment;
   }

   @Override
   public void a(MaterialRefreshLayout layout) {
   }

   @Override
   public void b(MaterialRefreshLayout layout) {
      this.outer.isLoadingMore = true;
      ++this.outer.page;
      this.outer.loadPage(this.outer.page);
   }
}
