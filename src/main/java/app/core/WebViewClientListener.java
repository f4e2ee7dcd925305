/*
 * Callback contract for WebView events, with methods matching WebViewClient's URL-override, page
 * start and finish, SSL error and load error hooks.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface WebViewClientListener {
    boolean shouldOverrideUrlLoading(WebView view, String url);
    void onPageStarted(WebView view, String url, Bitmap favicon);
    void onPageFinished(WebView view, String url);
    void onReceivedSslError(WebView view, SslErrorHandler handler,
                            SslError error);
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
