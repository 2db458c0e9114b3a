package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.content.Intent;
import android.widget.Toast;

import com.telratix.pokemongui.Control.M4UServerParser;
import com.telratix.pokemongui.UI.Activity.M4UMovieDetailActivity;

class M4uDetailCallback implements com.e.a.b.g<String> {
    final M4uItemClickListener outer;

    M4uDetailCallback(M4uItemClickListener listener) {
        this.outer = listener;
    }

    /**
     * On success this opens the detail screen with the parsed detail, the stored movie and the raw
     * page. On error no screen opens, the progress is hidden and a short message is shown.
     */
    @Override
    public void a(Exception error, String html) {
        if (error == null) {
            Intent intent = new Intent(this.outer.outer.outer.getContext(), M4UMovieDetailActivity.class);
            if (this.outer.outer.outer.mParam2.contains("seasons")) {
                intent.putExtra("movie", M4UServerParser.parseMovieDetail(html));
            } else {
                intent.putExtra("movie", M4UServerParser.parseMovieDetail(html));
            }

            intent.putExtra("model", this.outer.outer.outer.selectedMovie);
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
