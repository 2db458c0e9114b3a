package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.content.Intent;
import android.widget.Toast;

import com.telratix.pokemongui.Control.PageParser;
import com.telratix.pokemongui.UI.Activity.MeliMovieDetailActivity;

class PagedDetailCallback implements com.e.a.b.g<String> {
    final PagedItemClickListener outer;

    PagedDetailCallback(PagedItemClickListener listener) {
        this.outer = listener;
    }

    @Override
    public void a(Exception error, String html) {
        // Starts the detail screen with the parsed detail, the stored selected item and the raw
        // page. On error nothing starts, the progress is hidden and a short message is shown.
        if(error == null) {
            Intent intent = new Intent(this.outer.outer.outer.getContext(), MeliMovieDetailActivity.class);
            intent.putExtra("movie", PageParser.parseMovieDetail(html));

            intent.putExtra("model", this.outer.outer.outer.selectedItem);
            intent.putExtra("html", html);
            this.outer.outer.outer.getContext().startActivity(intent);
            this.outer.outer.outer.progressBar.setVisibility(View.GONE);
            this.outer.outer.outer.hideProgress();
        } else {
            error.printStackTrace();
            this.outer.outer.outer.progressBar.setVisibility(View.GONE);
            this.outer.outer.outer.hideProgress();
            Toast.makeText(this.outer.outer.outer.getContext(), "Could not load details", Toast.LENGTH_SHORT).show();
        }

    }
}
