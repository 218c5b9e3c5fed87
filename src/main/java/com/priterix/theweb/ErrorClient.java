package com.priterix.theweb;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ErrorClient extends WebViewClient {

  private final WebView webView;

  public ErrorClient(WebView webView) {
    this.webView = webView;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request,
                              WebResourceError error) {
    // Only the page's own DNS lookup failure shows the error page; other load errors are left as they are.
    if (request.isForMainFrame() && error != null && error.getErrorCode() == ERROR_HOST_LOOKUP) {
      this.webView.loadUrl("about:blank");
      this.webView.loadUrl("file:///android_asset/neterr.html");
    }
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                  WebResourceResponse errorResponse) {
    // An HTTP error response for the page itself replaces it; one for a resource on the page doesn't.
    if (request.isForMainFrame()) {
      this.webView.loadUrl("about:blank");
      this.webView.loadUrl("file:///android_asset/neterr.html");
    }
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                 SslError error) {
    if (handler != null) {
      // Every certificate error aborts the load; none is ever accepted.
      handler.cancel();
    }
  }
}
