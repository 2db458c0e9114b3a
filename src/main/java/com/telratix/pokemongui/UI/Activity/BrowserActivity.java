/*
 * Opens the URL passed in the launch intent inside a full-screen WebView with JavaScript, DOM
 * storage and media autoplay enabled. A progress dialog is shown just before the page starts
 * loading. MyWebChromeClient swaps the activity content for a black container holding the page's
 * full-screen video view, and swaps the page layout back when that view is hidden. customView is
 * non-null only while such a view is shown. onDestroy blanks and pauses the page before destroying
 * the WebView, and closes the dialog if it is still open.
 */
package com.telratix.pokemongui.UI.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

public class BrowserActivity extends BaseActivity {
    private WebView webView;
    private String url;
    private String title;

    
    /**
     * Non-null exactly while a full-screen video view replaces the page layout.
     */
    View customView;
    /**
     * Black container holding the full-screen view, and contentLayout is the page layout it
     * replaces.
     */
    FrameLayout customViewContainer;
    LinearLayout contentLayout;
    WebChromeClient.CustomViewCallback customViewCallback;



    private MyWebChromeClient chromeClient = null;

    private View.OnClickListener clickListener = new BrowserClickListener(this);

    ProgressDialog loadingDialog2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_browser);

        Intent args = getIntent();
        // Reads the page URL from ARG_LINK_WEB and a title from ARG_TITLE.
        url = args.getStringExtra("ARG_LINK_WEB");
        title = args.getStringExtra("ARG_TITLE");


        Logger.debug(tag, "Url link === " + url);
        Logger.debug(tag, "Title === " + title);

        webView = (WebView) findViewById(R.id.webView);

        chromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new BrowserWebViewClient(this));

        webView.setWebViewClient(new BrowserWebViewClient2(this));



        WebSettings webSettings = webView.getSettings();
        // On API 21 and up, lets secure pages load some insecure content in compatibility mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets media start without a user tap, on API 17 and up.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        webSettings.setJavaScriptEnabled(true);
        // Desktop Chrome user agent, so sites that check it serve their desktop pages.
        webSettings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_10_4) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/59.0.3071.115 Safari/537.36");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With the wide viewport, a page is laid out at its declared width and zoomed out to fit
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Allows page scripts to open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Pages loaded from file URLs may not read other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);




        loadingDialog2 = new ProgressDialog(this);
        // A touch outside the dialog does not close it.
        loadingDialog2.setCanceledOnTouchOutside(false);
        loadingDialog2.setMessage(getString(R.string.loading));
        loadingDialog2.show();

        // Loading starts only after the dialog is on screen.
        webView.loadUrl(url);



    }



    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The page is blanked and paused before destroy, so its media stops first.
        clearWebView();
        webView.destroy();
        // Closes the dialog if it is still open when the activity goes away.
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            loadingDialog2.dismiss();
        }
        super.onDestroy();
    }



    public void clearWebView() {
        try {
            // Loading about:blank unloads the current page, and onPause pauses the WebView.
            webView.loadUrl("about:blank");
            webView.onPause();
        } catch (Exception e) {
            e .printStackTrace();
        }
    }

    // Shows full-screen video views in place of the page layout
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Shared match-parent params for both the container and the video view.
         */
        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        @Override
        public void onShowCustomView(View view,CustomViewCallback callback) {
            // If a view is already shown, the new one is rejected at once by reporting it hidden.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // contentLayout is first looked up here, so onHideCustomView depends on an earlier
            // show; its customView check guards that.
            contentLayout = (LinearLayout) findViewById(R.id.activity_main);
            contentLayout.setVisibility(View.GONE);
            customViewContainer = new FrameLayout(BrowserActivity.this);
            customViewContainer.setLayoutParams(LayoutParameters);
            customViewContainer.setBackgroundResource(android.R.color.black);
            view.setLayoutParams(LayoutParameters);
            customViewContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
            // Replaces the whole activity content with the black container.
            setContentView(customViewContainer);
        }

        @Override
        public void onHideCustomView() {
            if (customView == null)
                return;

            // Removes and clears the view, notifies the WebView through the callback, then
            // restores the page layout.
            customView.setVisibility(View.GONE);
            customViewContainer.removeView(customView);
            customView = null;
            customViewContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            contentLayout.setVisibility(View.VISIBLE);
            setContentView(contentLayout);
        }
    }
}
