package com.telratix.pokemongui.UI.Activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.e.b.r;
import com.telratix.pokemongui.Control.AppPreferences;
import com.telratix.pokemongui.util.Logger;
import com.storysoftstudio.freehdmovies.R;

import im.delight.android.webview.AdvancedWebView;
import im.delight.android.webview.c_2;

public class CustomBrowserActivity extends BaseActivity implements c_2 {

    /**
     * Both may be null when the extra is missing. url is also the address handed to the r chains
     * in the console handler, and nothing here reassigns it.
     */
    String url;
    String title;
    private AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call and
        // the flags must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_custom_browser);

        Intent intent = getIntent();
        url = intent.getStringExtra("ARG_LINK_WEB");
        title = intent.getStringExtra("ARG_TITLE");

        Logger.info(tag, "Url link === " + url);
        Logger.info(tag, "Title === " + title);

        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.a(this, this);
        webView.setGeolocationEnabled(false);
        // Lets a page loaded over https pull in http resources.
        webView.setMixedContentAllowed(true);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);

        webView.setWebViewClient(new CustomBrowserWebViewClient(this));
        // An anonymous ChromeClient is used so the callbacks created inside it can reach this
        // screen through the inherited activity field.
        webView.setWebChromeClient(new ChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                // Every console message is logged under the tag CONTENT as "message @ line:
                // source", whether or not it triggers a branch.
                Log.d("CONTENT", String.format("%s @ %d: %s", cm.message(), cm.lineNumber(), cm.sourceId()));

                if ((cm.sourceId().contains("openload") || cm.sourceId().contains("oload"))
                        && cm.lineNumber() == 1) {
                    showLoading(CustomBrowserActivity.this);

                    // If building or starting the chain throws, the no_available toast is shown
                    // and the indicator shown just above is hidden again.
                    try {
                        r.a(CustomBrowserActivity.this)
                                .b(url)
                                .d()
                                .b(30000)
                                .c()
                                .a(new OpenloadResultCallback(this));
                    } catch (Exception e) {
                        Toast.makeText(CustomBrowserActivity.this,
                                getString(R.string.no_available), Toast.LENGTH_LONG).show();
                        dismissLoading();
                        e.printStackTrace();
                    }

                } else if (cm.sourceId().contains("streamango")) {

                    showLoading(CustomBrowserActivity.this);

                    try {
                        r.a(CustomBrowserActivity.this)
                                .b(url)
                                .d()
                                .b(30000)
                                .c()
                                .a(new StreamangoResultCallback(this));
                    } catch (Exception e) {
                        Toast.makeText(CustomBrowserActivity.this,
                                getString(R.string.no_available), Toast.LENGTH_LONG).show();
                        dismissLoading();
                        e.printStackTrace();
                    }

                }
                // Returning true tells WebChromeClient the message was handled, for both matched
                // and unmatched messages.
                return true;
            }
        });

        webView.a("X-Requested-With", "");
        webView.loadUrl(url);
    }

    /**
     * The page's chrome client; the host link callbacks it starts reach the screen through
     * activity.
     */
    class ChromeClient extends WebChromeClient {
        /**
         * Set when each instance is constructed, so the anonymous client in onCreate points at the
         * screen that created it.
         */
        final CustomBrowserActivity activity = CustomBrowserActivity.this;
    }

    /**
     * String.replace swaps every "preview" for "view", so a path ending in "/file/abc/preview"
     * opens as "/file/abc/view". The counter is only raised after startActivity returns. If no app
     * handles the intent, or url is null, the exception skips the increment and shows no_available
     * instead.
     */
    final void openInExternalBrowser(String url) {
        try {
            Uri uri = Uri.parse(url.replace("preview", "view"));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            int countClicked = AppPreferences.getShowPopupAtMovieScreen(this);
            countClicked = countClicked + 1;
            AppPreferences.setShowPopupAtMovieScreen(this, countClicked);

            Toast.makeText(this, getString(R.string.open_web_brower), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.no_available), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        // The web view resumes after the activity and pauses before it, mirroring the super calls.
        webView.onResume();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.b();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        webView.a(requestCode, resultCode, intent);
    }

    /**
     * The c_2 callbacks all have empty bodies, so the events they deliver have no effect on this
     * screen.
     */
    @Override
    public void a(String url, Bitmap favicon) {

    }

    @Override
    public void b(String url) {

    }

    @Override
    public void c(String url) {

    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void a(String url, String userAgent, String contentDisposition,
                  long contentLength, String mimetype, String referer) {

    }
}
