/*
 * Appends a further page to PagedMovieFragment. When no error arrived and an initial load has
 * already set items and adapter, the HTML is parsed and added to the end. Otherwise nothing is
 * added, but the spinner and progress still clear.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import com.telratix.pokemongui.Control.PageParser;

class PagedLoadMoreCallback implements com.e.a.b.g<String> {
   final PagedMovieFragment outer;

   PagedLoadMoreCallback(PagedMovieFragment fragment) {
      this.outer = fragment;
   }

   @Override
   public void a(Exception error, String html) {
      if(error == null && this.outer.items != null && this.outer.adapter != null) {
         // A null row is inserted and removed again, each step notified; with 30 items, both
         // notices use index 30.
         this.outer.items.add(null);
         this.outer.adapter.notifyItemInserted(this.outer.items.size() - 1);
         this.outer.items.remove(this.outer.items.size() - 1);
         this.outer.adapter.notifyItemRemoved(this.outer.items.size());
         if(this.outer.mParam3) {
            this.outer.items.addAll(PageParser.parseSearchResults(html));
         } else {
            this.outer.items.addAll(PageParser.parseItemList(html));
         }

         this.outer.adapter.notifyDataSetChanged();
      } else if(error != null) {
         error.printStackTrace();
      }

      this.outer.progressBar.setVisibility(View.GONE);
      this.outer.hideProgress();
      this.outer.refreshLayout.e();
      this.outer.refreshLayout.f();
   }
}
