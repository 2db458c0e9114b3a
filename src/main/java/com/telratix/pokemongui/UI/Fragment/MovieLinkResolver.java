/*
 * Takes the HTML of a selected movie's page and decides how to play it. It parses a server link
 * and dispatches on its text. Links containing "openload" or "streamango" start a two-request
 * chain, first a ticket and then a stream URL, through OpenLoadTicketCallback or
 * StreamangoTicketCallback. Any other link opens in the in-app browser. A failed page request, or
 * a failure while building the ticket request, shows the no-available toast and hides progress.
 * The fragment is reached through parent.parent.fragment.
 */
package com.telratix.pokemongui.UI.Fragment;

import android.view.View;
import android.widget.Toast;

import com.telratix.pokemongui.Control.MirrorScraper;
import com.telratix.pokemongui.Model.Movie3;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class MovieLinkResolver implements com.e.a.b.g<String> {
    final MovieClickListener parent;
    final Movie3 movie;

    MovieLinkResolver(MovieClickListener movieClickListener, Movie3 movie3) {
        parent = movieClickListener;
        movie = movie3;
    }

    @Override
    public void a(Exception e, String response) {
        if (e == null) {
            String serverLink = MirrorScraper.parseServerUrl(response);
            Logger.info(parent.parent.fragment.tag, "link === " + serverLink);
            // contains is a substring test, so the text may appear anywhere in the link; the
            // "openload" test is checked before "streamango".
            if (serverLink.contains("openload")) {
                // Get embed ID
                try {
                    String embedID = serverLink.toString().trim().split("/")[4];
                    Logger.info(parent.parent.fragment.tag, "embedID === " + embedID);

                    // Ticket URL = configured prefix + embed ID + configured suffix, read from the
                    // application config on each call.
                    String ticketUrl = MyApplication.getInstance().getConfig().get("OpenAPI_1").toString() + embedID + MyApplication.getInstance().getConfig().get("OpenAPI_2").toString();
                    // The embed ID and original link travel with the callback, which uses them to
                    // build the next URL and as the fallback target for openExternalLink.
                    com.e.b.r.a(parent.parent.fragment.getContext())
                            .b(ticketUrl).d()
                            .b()
                            .a(new OpenLoadTicketCallback(this, embedID, serverLink));
                } catch (Exception exeption) {
                    Toast.makeText(parent.parent.fragment.getContext(), parent.parent.fragment.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                    parent.parent.fragment.hideProgress();
                    exeption.printStackTrace();
                }
            } else if (serverLink.contains("streamango")) {
                try {
                    // Same index-4 extraction as above, but without trim, so surrounding
                    // whitespace stays in the split input.
                    String embedID = serverLink.split("/")[4];
                    Logger.info(parent.parent.fragment.tag, "embedID === " + embedID);

                    String ticketUrl = MyApplication.getInstance().getConfig().get("Mango_API_1").toString() + embedID + MyApplication.getInstance().getConfig().get("Mango_API_2").toString();
                    com.e.b.r.a(parent.parent.fragment.getContext())
                            .b(ticketUrl).d()
                            .b()
                            .a(new StreamangoTicketCallback(this, embedID, serverLink));
                } catch (Exception exception) {
                    Toast.makeText(parent.parent.fragment.getContext(), parent.parent.fragment.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                    parent.parent.fragment.hideProgress();
                    exception.printStackTrace();
                }
            } else {
                // Hosts other than the two above need no API step, so progress is hidden right
                // after the browser activity is started.
                parent.parent.fragment.openInAppBrowser(MirrorScraper.parseServerUrl(response), parent.parent.fragment.selectedMovie.getTitle());
                parent.parent.fragment.progressBar.setVisibility(View.GONE);
                parent.parent.fragment.hideProgress();
            }
        } else {
            Toast.makeText(parent.parent.fragment.getContext(), parent.parent.fragment.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            parent.parent.fragment.hideProgress();
            e.printStackTrace();
        }
    }
}
