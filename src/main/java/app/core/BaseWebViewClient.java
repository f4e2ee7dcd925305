/*
 * Abstract WebViewClient base that holds a caller-set listener; only same-package classes can
 * construct it.
 */
package app.core;

import android.webkit.WebViewClient;

public abstract class BaseWebViewClient extends WebViewClient {

  protected WebViewClientListener listener;

  BaseWebViewClient() {
  }

  public void setListener(WebViewClientListener listener) {
    this.listener = listener;
  }
}
