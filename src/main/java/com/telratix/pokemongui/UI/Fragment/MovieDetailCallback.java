/*
 * Opens FreeMovieDetailActivity for a card tapped in MovieListFragment2, reaching that fragment
 * through itemListener.callback.fragment. Without an exception, it picks the parser from the
 * fragment's urlSuffix and adds the parsed movie, the selected card and the raw html before
 * starting the activity. Progress is cleared on both paths.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;

import com.telratix.pokemongui.Control.FreeMovieScraper;
import com.telratix.pokemongui.UI.Activity.FreeMovieDetailActivity;

class MovieDetailCallback implements com.e.a.b.g<String> {
    final MovieItemClickListener2 itemListener;

    MovieDetailCallback(MovieItemClickListener2 itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void a(Exception e, String html) {
        if (e == null) {
            // A urlSuffix containing "seasons" sends the page to parseMovieDetail; a null
            // urlSuffix fails the null check first and goes to parseMovieInfo, as does any other
            // suffix.
            Intent intent = new Intent(itemListener.callback.fragment.getContext(), FreeMovieDetailActivity.class);
            if (itemListener.callback.fragment.urlSuffix != null
                    && itemListener.callback.fragment.urlSuffix.contains("seasons")) {
                intent.putExtra("movie", FreeMovieScraper.parseMovieDetail(html));
            }
            else {
                intent.putExtra("movie", FreeMovieScraper.parseMovieInfo(html));
            }
            // "model" is the card stored by MovieItemClickListener2 before the request, and "html"
            // is the full page text.
            intent.putExtra("model", itemListener.callback.fragment.selectedItem);
            intent.putExtra("html", html);
            itemListener.callback.fragment.getContext().startActivity(intent);

            itemListener.callback.fragment.progressBar.setVisibility(View.GONE);
            itemListener.callback.fragment.hideProgress();
        }
        else {
            // On error the stack trace is printed and the progress indicators are hidden.
            e.printStackTrace();
            itemListener.callback.fragment.progressBar.setVisibility(View.GONE);
            itemListener.callback.fragment.hideProgress();
        }
    }
}
