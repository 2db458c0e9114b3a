/*
 * Pulls an embed id out of a raw string result and starts the Mango ticket chain. Escaped slashes
 * "\/" are replaced by a marker and the text is split on it; the part two places after a part
 * containing the host keyword becomes the id. Mango_API_1 + id + Mango_API_2 from the app config
 * goes to StreamangoTicketCallback with the embed URL. A null result, or any exception, shows
 * no_available and dismisses loading.
 */
package com.telratix.pokemongui.UI.Activity;

import android.widget.Toast;

import com.e.a.b.g;
import com.e.b.r;
import com.telratix.pokemongui.MyApplication;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

class StreamangoResultCallback implements g<String> {

    final CustomBrowserActivity.ChromeClient parent;

    StreamangoResultCallback(CustomBrowserActivity.ChromeClient parent) {
        this.parent = parent;
    }

    @Override
    public void a(Exception e, String result) {

        // Only a null result counts as failure; the exception argument is not consulted.
        if (result != null) {

            try {

                String embedID = null;

                Logger.info(parent.activity.tag, "Result === " + result);

                //Converted string
                String strFinal = result.replace("\\/", "XXXXXXXXXXX");

                String[] splitStr = strFinal.split("XXXXXXXXXXX");

                Logger.info(parent.activity.tag, "Size === " + splitStr.length);

                // The last matching part wins. A match in either of the final two parts reads past
                // the array and throws into the catch.
                for (int i = 0; i < splitStr.length; i++) {

                    if (splitStr[i].contains("streamango")) {
                        embedID = splitStr[i + 2];
                    }
                }

                // With no match, embedID stays null and string concatenation puts the text "null"
                // in its place, both here and in the config URL below.
                String url = "https://streamango.com/embed/" + embedID;

                Logger.info(parent.activity.tag, "embedID === " + embedID);

                r.a(parent.activity).b(MyApplication.getInstance().getConfig().get("Mango_API_1").toString() + embedID + MyApplication.getInstance().getConfig().get("Mango_API_2").toString()).d().b().a(new StreamangoTicketCallback(this, embedID, url));

            } catch (Exception ex) {
                Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
                parent.activity.dismissLoading();
                ex.printStackTrace();

            }

        } else {
            Toast.makeText(parent.activity, parent.activity.getString(R.string.no_available), Toast.LENGTH_LONG).show();
            parent.activity.dismissLoading();
        }

    }
}
