/*
 * Keeps link navigation inside the WebView and ties BrowserActivity's loadingDialog2 to page
 * loads. The dialog is shown when a link is followed, and dismissed when the page finishes or an
 * error is reported.
 */
package com.telratix.pokemongui.UI.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telratix.pokemongui.util.Logger;

class BrowserWebViewClient2 extends WebViewClient  {

    final BrowserActivity activity;

    BrowserWebViewClient2(BrowserActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.info(activity.tag, "URL === " + url);
        // Loading the URL here and returning true keeps the navigation in this same WebView rather
        // than letting the system choose another handler.
        view.loadUrl(url);
        // The isShowing checks make show and dismiss idempotent when several loads start or end in
        // a row.
        if (!activity.loadingDialog2.isShowing()) activity.loadingDialog2.show();
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog2.isShowing()) activity.loadingDialog2.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activity.loadingDialog2.isShowing()) activity.loadingDialog2.dismiss();
        // The WebView's own error description is shown to the user unchanged.
        Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
    }

}
