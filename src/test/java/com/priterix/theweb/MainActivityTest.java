/*
 * Runs MainActivity under Robolectric and drives the WebViewClient it installs with fake requests
 * and errors. Each test reads the outcome from the shadow WebView's last loaded URL. Only
 * main-frame failures are expected to swap the portal for the bundled error page, and SSL errors
 * are expected to be cancelled.
 */
package com.priterix.theweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private static final String PORTAL = "https://games.portal.example:5566/gaming/";

  /**
   * JUnit makes a new instance for each test, so every test gets a freshly set-up activity and
   * WebView.
   */
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final WebView webView = this.activity.findViewById(R.id.main_webview);
  private final WebViewClient client = shadowOf(this.webView).getWebViewClient();

  @Test
  public void opensThePortal() {
    assertEquals(PORTAL, url());
    assertTrue(this.webView.getSettings().getJavaScriptEnabled());
    assertFalse(this.webView.getSettings().getMediaPlaybackRequiresUserGesture());
  }

  @Test
  public void handlesLoadErrors() throws Exception {
    String errorPage = "file:///android_asset/neterr.html";
    // A main-frame timeout, a subframe host-lookup failure and a subframe HTTP error must all
    // leave the portal loaded.
    this.client.onReceivedError(this.webView, request(true), error(WebViewClient.ERROR_TIMEOUT));
    this.client.onReceivedError(this.webView, request(false), error(WebViewClient.ERROR_HOST_LOOKUP));
    this.client.onReceivedHttpError(this.webView, request(false), null);
    assertEquals(PORTAL, url());
    // The same host-lookup failure on the main frame switches to the error page.
    this.client.onReceivedError(this.webView, request(true), error(WebViewClient.ERROR_HOST_LOOKUP));
    assertEquals(errorPage, url());
    // Reloading the portal first shows that the main-frame HTTP error below loads the error page
    // again.
    this.webView.loadUrl(PORTAL);
    this.client.onReceivedHttpError(this.webView, request(true), null);
    assertEquals(errorPage, url());
    // read() returns -1 at the end of the stream, so the asset must exist and its first byte must
    // be nonzero.
    assertTrue(this.activity.getAssets().open("neterr.html").read() > 0);
    boolean[] cancelled = {false};
    this.client.onReceivedSslError(this.webView, new SslErrorHandler() {
      @Override
      public void cancel() {
        cancelled[0] = true;
      }
    }, null);
    assertTrue(cancelled[0]);
  }

  private String url() {
    return shadowOf(this.webView).getLastLoadedUrl();
  }

  /**
   * Every proxied method returns mainFrame, so only boolean getters such as isForMainFrame can be
   * called on it.
   */
  private static WebResourceRequest request(boolean mainFrame) {
    return (WebResourceRequest) Proxy.newProxyInstance(MainActivityTest.class.getClassLoader(),
        new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
  }

  private static WebResourceError error(int code) {
    return new WebResourceError() {
      @Override
      public int getErrorCode() {
        return code;
      }

      @Override
      public CharSequence getDescription() {
        return "";
      }
    };
  }

}
