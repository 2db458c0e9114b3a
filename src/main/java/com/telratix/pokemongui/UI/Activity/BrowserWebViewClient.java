/*
 * web view client holding its owning activity; returning false for every URL lets the WebView load
 * each navigation itself
 */
package com.telratix.pokemongui.UI.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient
{

    final BrowserActivity activity;

    BrowserWebViewClient(BrowserActivity browserActivity)
    {
        activity = browserActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        return false;
    }
}
