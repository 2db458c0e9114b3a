/*
 * Turns the page fetched by FavoriteOtherServerFragment2.loadMovieLink into a detail screen. With
 * no exception, it picks a parser and a detail activity from MyApplication's server type, adds the
 * parsed movie, the fragment's selectedItem and the raw html, and starts that activity. With an
 * exception, it prints the trace and shows a short toast. The progress display is cleared on both
 * paths through the fragment this callback was built with.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.BiluScraper;
import com.telratix.pokemongui.Control.FreeMovieScraper;
import com.telratix.pokemongui.Control.GoServerScraper;
import com.telratix.pokemongui.Control.HDOMovieParser;
import com.telratix.pokemongui.Control.PageParser;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.UI.Activity.BiluMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.FreeMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.GoMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.HDOMovieDetailActivity;
import com.telratix.pokemongui.UI.Activity.MeliMovieDetailActivity;

class FavoriteMovieLinkCallback implements com.e.a.b.g<String> {
    final FavoriteOtherServerFragment2 fragment;

    FavoriteMovieLinkCallback(FavoriteOtherServerFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Exception e, String html) {
        if (e == null) {
            // Stays null when the server type is none of 2 to 6; for example, type 1 opens no
            // screen, but progress is still cleared below. Type 4 uses
            // GoServerScraper.parseTvDetail with GoMovieDetailActivity.
            Intent intent = null;
            // The detail screen and parser depend on the currently selected server
            if (MyApplication.getInstance().getServerType() == 2) {
                intent = new Intent(fragment.getContext(), BiluMovieDetailActivity.class);
                intent.putExtra("movie", BiluScraper.getMovieDetail(html));
            }
            else if (MyApplication.getInstance().getServerType() == 3) {
                intent = new Intent(fragment.getContext(), MeliMovieDetailActivity.class);
                intent.putExtra("movie", PageParser.parseMovieDetail(html));
            }
            else if (MyApplication.getInstance().getServerType() == 4) {
                intent = new Intent(fragment.getContext(), GoMovieDetailActivity.class);
                intent.putExtra("movie", GoServerScraper.parseTvDetail(html));
            }
            else if (MyApplication.getInstance().getServerType() == 5) {
                intent = new Intent(fragment.getContext(), FreeMovieDetailActivity.class);
                intent.putExtra("movie", FreeMovieScraper.parseMovieInfo(html));
            }
            else if (MyApplication.getInstance().getServerType() == 6) {
                intent = new Intent(fragment.getContext(), HDOMovieDetailActivity.class);
                intent.putExtra("movie", HDOMovieParser.parseMovieDetail(html));
            }

            if (intent != null) {
                intent.putExtra("model", fragment.selectedItem);
                // The full page text is added as "html" next to the parsed "movie" and the tapped
                // "model".
                intent.putExtra("html", html);
                fragment.getContext().startActivity(intent);
            }

            fragment.progressBar.setVisibility(View.GONE);
            fragment.hideProgress();
        }
        else {
            // On error the stack trace is printed, the progress indicators are hidden and the
            // user is told the page could not be loaded.
            e.printStackTrace();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.hideProgress();
            // Fragment.getContext() returns null once the fragment is detached, and the toast is
            // skipped in that case.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), "Could not load this movie", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
