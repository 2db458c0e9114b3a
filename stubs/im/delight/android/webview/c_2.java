/*
 * Stand-in for AdvancedWebView.Listener (im.delight.android.webview) under the shortened name the
 * app's code uses.
 */
package im.delight.android.webview;

import android.graphics.Bitmap;

public interface c_2 {
    /** onPageStarted */
    void a(String url, Bitmap favicon);

    /** onPageFinished */
    void b(String url);

    /** onExternalPageRequest: a link the web view can't open itself */
    void c(String url);

    /** onPageError */
    void a(int errorCode, String description, String failingUrl);

    /** onDownloadRequested */
    void a(String url, String suggestedFilename, String mimeType, long contentLength,
           String contentDisposition, String userAgent);
}
