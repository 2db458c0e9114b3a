/*
 * Opens WatchMovieDetailActivity for the movie chosen in MovieListFragment5, reaching the fragment
 * through MovieItemClickListener4 and MovieFirstPageCallback3. On success it parses the string
 * into a movie and sends it together with the selected list item and the raw string; on failure it
 * shows a toast. Both paths hide the progress bar and wait dialog.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.WebScraper;
import com.telratix.pokemongui.UI.Activity.WatchMovieDetailActivity;

class WatchDetailCallback implements com.e.a.b.g<String> {
    final MovieItemClickListener4 owner;

    WatchDetailCallback(MovieItemClickListener4 m) {
        owner = m;
    }

    @Override
    public void a(Exception exception, String s) {
        if (exception == null) {
            Intent intent = new Intent(owner.owner.owner.getContext(), WatchMovieDetailActivity.class);
            // urlSuffix is null when the fragment got no suffix argument, so it is checked before
            // contains is called.
            if(owner.owner.owner.urlSuffix != null && owner.owner.owner.urlSuffix.contains("seasons")){
                intent.putExtra("movie", WebScraper.parseMovieDetail(s));
            }
            else {
                intent.putExtra("movie", WebScraper.parseMovieDetail(s));
            }
            // selectedMovie was set by MovieItemClickListener4 before the request started.
            intent.putExtra("model", owner.owner.owner.selectedMovie);
            intent.putExtra("html", s);
            owner.owner.owner.getContext().startActivity(intent);
            // Cleared after startActivity, so the indicators go away once the new screen has been
            // requested.
            owner.owner.owner.progressBar.setVisibility(View.GONE);
            owner.owner.owner.hideProgress();
        } else {
            // On failure, the stack trace is printed, the dialog and progress bar are hidden
            // and a short message is shown.
            exception.printStackTrace();
            owner.owner.owner.progressBar.setVisibility(View.GONE);
            owner.owner.owner.hideProgress();
            Toast.makeText(owner.owner.owner.getContext(), "Failed to load details", Toast.LENGTH_SHORT).show();
        }
    }
}
