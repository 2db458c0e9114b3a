/*
 * Serves as listCallback for SearchMovieFragment.loadPage through three a() overloads. Only the
 * overload taking a String parses the body. It runs the body through SiteScraper.parseEpisodes and
 * either appends to the grid or builds a new grid whose taps go to SearchItemClickListener. The
 * JSON success and failure overloads only log and clear the spinner and progress.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import org.apache.http.Header;
import org.json.JSONObject;

import com.telratix.pokemongui.Adapter.MovieCardAdapter;
import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.util.Logger;

class SearchResponseHandler extends a.a.a.a.a.k {
   final SearchMovieFragment outer;

   SearchResponseHandler(SearchMovieFragment fragment) {
      this.outer = fragment;
   }

   @Override
   public void a(int statusCode, Header[] headers, JSONObject response) {
      Logger.info("appdev", "Get MovieList Success === " + response.toString());
      this.outer.progressBar.setVisibility(View.GONE);
      this.outer.hideProgress();
      this.outer.refreshLayout.e();
      this.outer.refreshLayout.f();
   }

   // The page body is not JSON, so it arrives here as raw text and is parsed.
   @Override
   public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
      // The append path needs items and adapter from an earlier first load. A null row is inserted
      // and removed, each step notified, and then the parsed rows are added; with 24 items, both
      // notices use index 24.
      if(this.outer.isLoadingMore) {
         this.outer.items.add(null);
         this.outer.adapter.notifyItemInserted(this.outer.items.size() - 1);
         this.outer.items.remove(this.outer.items.size() - 1);
         this.outer.adapter.notifyItemRemoved(this.outer.items.size());
         this.outer.items.addAll(SiteScraper.parseEpisodes(responseString));
         this.outer.adapter.notifyDataSetChanged();
         this.outer.refreshLayout.e();
         this.outer.refreshLayout.f();
      } else {
         // On a first load the list and adapter are replaced, so earlier rows are dropped.
         this.outer.items = SiteScraper.parseEpisodes(responseString);
         this.outer.adapter = new MovieCardAdapter(this.outer.getContext(), this.outer.items, new SearchItemClickListener(this));
         this.outer.recyclerView.setAdapter(this.outer.adapter);
      }

      this.outer.progressBar.setVisibility(View.GONE);
      this.outer.hideProgress();
      this.outer.refreshLayout.e();
      this.outer.refreshLayout.f();
   }

   @Override
   public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
      Logger.info("appdev", "Get MovieList fail2");
      this.outer.progressBar.setVisibility(View.GONE);
      this.outer.hideProgress();
      this.outer.refreshLayout.e();
      this.outer.refreshLayout.f();
   }
}
