/*
 * Shows one URL in a WebView with JavaScript on and keeps every followed link inside it. Callers
 * build the launching intent with IntentBuilder, which stores the URL under EXTRA_URL for onCreate
 * to read, and each finish plays a left slide transition.
 */
package com.OBRERIO.traderonline.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.ui.base.BaseActivity;

import java.lang.ref.WeakReference;

public class WebViewActivity extends BaseActivity {

  public static String EXTRA_URL = "url";

  WebView webView;
  View rootview;

  @Override
  protected String currentScreenName() { return getLocalClassName(); }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    webView = (WebView) findViewById(R.id.webview);

    webView.setWebViewClient(new MyWebViewClient());

    // JavaScript stays enabled for every page this WebView loads, including pages reached by
    // links.
    webView.getSettings().setJavaScriptEnabled(true);

    // The URL comes only from EXTRA_URL, which IntentBuilder sets to whatever url() received.
    final String url = getIntent().getStringExtra(EXTRA_URL);
    webView.loadUrl(url);
  }

  @Override
  public void finish() {
    super.finish();
    // Overriding finish applies the slide transition on every exit path, not only on back.
    overridePendingTransition(R.animator.left_slide_in, R.animator.left_slide_out);
  }

  private static class MyWebViewClient extends WebViewClient {

    // Keep every navigation inside this WebView
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return false;
    }
  }

  public static class IntentBuilder {
    /**
     * The context is held weakly, so build must run while the caller's context is still alive.
     */
    private final WeakReference<Context> contextRef;
    private String url;

    public IntentBuilder(Context context) {
      this.contextRef = new WeakReference<>(context);
    }

    public IntentBuilder url(String url) {
      this.url = url;
      return this;
    }

    public Intent build() {
      Intent intent = new Intent(contextRef.get(), WebViewActivity.class);
      intent.putExtra(EXTRA_URL, this.url);
      return intent;
    }
  }
}
