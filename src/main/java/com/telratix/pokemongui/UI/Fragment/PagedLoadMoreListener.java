/*
 * Its b() marks PagedMovieFragment as loading more, increments page and calls loadPage, so the
 * reply goes to PagedLoadMoreCallback; a() does nothing.
 */
package com.telratix.pokemongui.UI.Fragment;

import com.cjj.MaterialRefreshLayout;

class PagedLoadMoreListener extends com.cjj.q {
   final PagedMovieFragment outer;

   PagedLoadMoreListener(PagedMovieFragment fragment) {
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
