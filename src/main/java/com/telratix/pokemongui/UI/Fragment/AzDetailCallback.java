/*
 * Turns the string returned for a selected A–Z item into a detail screen. On success it parses the
 * string into a movie and starts AZMovieDetailActivity with that movie, the selected list item and
 * the raw string, then clears the loading indicators. On failure it only clears them. The fragment
 * is reached through AzItemClickListener and its VideoListLoadCallback owner.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.UI.Activity.AZMovieDetailActivity;

class AzDetailCallback implements com.e.a.b.g<String> {
    final AzItemClickListener owner;

    AzDetailCallback(AzItemClickListener m) {
        owner = m;
    }

    @Override
    public void a(Exception exception, String s) {
        if (exception == null) {
            Intent intent = new Intent(owner.owner.fragment.getContext(), AZMovieDetailActivity.class);
            // endpoint is dereferenced without a null check, so it must be non-null here. Both
            // branches parse the same way.
            if(owner.owner.fragment.endpoint.contains("seasons")){
                intent.putExtra("movie", M4UServerParser.parseMovieDetail(s));
            }
            else {
                intent.putExtra("movie", M4UServerParser.parseMovieDetail(s));
            }
            // selectedMovie was stored by AzItemClickListener just before the request started, so
            // it is the item this response belongs to.
            intent.putExtra("model", owner.owner.fragment.selectedMovie);
            intent.putExtra("html", s);
            owner.owner.fragment.getContext().startActivity(intent);
            owner.owner.fragment.progressBar.setVisibility(View.GONE);
            owner.owner.fragment.hideProgress();
        } else {
            // On failure, the dialog and progress bar are hidden.
            exception.printStackTrace();
            owner.owner.fragment.progressBar.setVisibility(View.GONE);
            owner.owner.fragment.hideProgress();
        }
    }
}
