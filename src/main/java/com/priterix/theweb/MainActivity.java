/*
 * Sets up a single WebView screen that runs scripts and lets media play without a tap, shows a
 * bundled error page when a page load fails, and opens the portal.
 */
package com.priterix.theweb;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.checks.Preconditions;

public final class MainActivity extends Activity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    WebView viewWeb = findViewById(R.id.main_webview);
    // A missing view or settings object throws IllegalStateException naming the failed call.
    Preconditions.requireNonNull(viewWeb,
        "findViewById(R.id.main_webview)");
    WebSettings webSettings = viewWeb.getSettings();
    Preconditions.requireNonNull(webSettings, "viewWeb.getSettings()");
    webSettings.setJavaScriptEnabled(true);
    webSettings.setMediaPlaybackRequiresUserGesture(false);
    // The client is set before loadUrl so that errors on the first load already reach it.
    viewWeb.setWebViewClient(new ErrorClient(viewWeb));
    viewWeb.loadUrl("https://games.portal.example:5566/gaming/");
  }
}
