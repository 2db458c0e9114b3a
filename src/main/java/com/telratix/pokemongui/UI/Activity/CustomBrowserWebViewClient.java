/*
 * WebViewClient tied to a CustomBrowserActivity; onPageFinished is overridden with an empty body
 * and does not call super, so nothing happens when a page finishes.
 */
package com.telratix.pokemongui.UI.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomBrowserWebViewClient extends WebViewClient {

    final CustomBrowserActivity activity;

    CustomBrowserWebViewClient(CustomBrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

    }

}
