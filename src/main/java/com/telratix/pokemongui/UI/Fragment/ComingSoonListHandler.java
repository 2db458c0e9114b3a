/*
 * Handles the outcome of a coming-soon list request for a ComingSoonFragment, reading and changing
 * that fragment's fields directly. The overload that receives a response string scrapes it into
 * ComingSoonItem objects and fills the fragment's adapter, or shows the fragment's error dialog
 * when nothing could be parsed. The JSON overloads only log. Each overload finishes by hiding the
 * progress bar and calling the same progress and refresh-layout methods.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;

import java.util.ArrayList;

import a.a.a.a.a.k;

import com.telratix.pokemongui.Control.SiteScraper;
import com.telratix.pokemongui.Model.ComingSoonItem;
import com.telratix.pokemongui.util.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ComingSoonListHandler extends k {
    final ComingSoonFragment fragment;
    ComingSoonListHandler(ComingSoonFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void a(int statusCode, Header[] headers, JSONObject response) {
        Logger.debug(fragment.tag, "Get ComingSoonList Success === " + response.toString());
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }

    @Override
    public void a(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        ArrayList<ComingSoonItem> list = SiteScraper.parseMovieList(responseString);

        // A null list and an empty list both count as no result and lead to the error dialog. With
        // items, a true loadingMore appends them after earlier pages and a false one replaces the
        // whole list.
        if (list != null && list.size() > 0) {
            if (fragment.loadingMore) {
                fragment.adapter.addItems(SiteScraper.parseMovieList(responseString));
            } else {
                fragment.adapter.setItems(SiteScraper.parseMovieList(responseString));
            }
        } else {
            fragment.showErrorDialog();
        }


        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }



    @Override
    public void a(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
        Logger.debug(fragment.tag, "Get ComingSoonList fail2");
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProgress();
        fragment.refreshLayout.e();
        fragment.refreshLayout.f();
    }
}
