/*
 * Shows or hides MovieDetailFragment's trailer section from a JSON trailer list. onSuccess decodes
 * the response with Gson into TrailerListParser. If any trailers come back, it shows the label and
 * the list with a new TrailerAdapter; an empty result hides both. onError hides the section too
 * and shows the error text.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telratix.pokemongui.Adapter.TrailerAdapter;
import com.telratix.pokemongui.ModelNewTrailer.Trailer;
import com.telratix.pokemongui.ModelNewTrailer.TrailerListParser;
import com.telratix.pokemongui.network.JsonResponseCallback;
import com.telratix.pokemongui.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

import org.json.JSONObject;

class MovieTrailersCallback implements JsonResponseCallback {
    final MovieDetailFragment outer;

    MovieTrailersCallback(MovieDetailFragment fragment) {
        this.outer = fragment;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // The progress view is stopped first, so it clears whatever the list holds.
        this.outer.progressView.clearAnimation();
        this.outer.progressView.setVisibility(View.GONE);
        List<Trailer> trailers = new Gson().fromJson(response.toString(), TrailerListParser.class).getTrailerList();
        if(!CollectionUtils.isEmpty((Collection)trailers)) {
            this.outer.mTrailersLabel.setVisibility(View.VISIBLE);
            this.outer.mTrailerRecycler.setVisibility(View.VISIBLE);
            TrailerAdapter adapter = new TrailerAdapter(this.outer.getActivity(), trailers);
            this.outer.mTrailerRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // The label and list are hidden together, so no heading appears without trailers.
            this.outer.mTrailersLabel.setVisibility(View.GONE);
            this.outer.mTrailerRecycler.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        this.outer.progressView.clearAnimation();
        this.outer.progressView.setVisibility(View.GONE);
        // A failed request leaves the section hidden, the same as an empty list.
        this.outer.mTrailersLabel.setVisibility(View.GONE);
        this.outer.mTrailerRecycler.setVisibility(View.GONE);
        Toast.makeText(this.outer.getActivity(), "Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
