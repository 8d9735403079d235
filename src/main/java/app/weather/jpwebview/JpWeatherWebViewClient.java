/*
 * Tracks whether the current page load in a JpAreaWebView succeeded and reports success to the
 * view's result listener when the page finishes. onPageStarted records the URL and resets
 * loadSucceeded to true, both error callbacks clear it for failures that belong to that page, and
 * onPageFinished calls onSuccess only if the flag is still set. A few fixed site URLs and any link
 * ending in .pdf go to the view's openExternalUrl instead of loading inside the WebView.
 */
package app.weather.jpwebview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

public final class JpWeatherWebViewClient extends WebViewClient {

  public String currentUrl;
  public boolean loadSucceeded;
  public final JpAreaWebView webView;

  public JpWeatherWebViewClient(JpAreaWebView webView) {
    this.webView = webView;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    // Finishing about:blank is ignored, so clearing the view never triggers onSuccess.
    if ("about:blank".equals(url)) return;
    if (loadSucceeded) {
      if (webView.getIOnResult() != null) webView.getIOnResult().onSuccess();
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    loadSucceeded = true;
    currentUrl = url;
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    Objects.toString(request.getUrl());
    Objects.toString(error.getDescription());
    // An error with no URL or host always counts as a failure; otherwise it counts only when
    // currentUrl is unknown or contains the failing host, so an error from a resource on another
    // host leaves the flag alone.
    if (request == null || request.getUrl() == null || request.getUrl().getHost() == null) {
      loadSucceeded = false;
    } else if (currentUrl == null || currentUrl.contains(request.getUrl().getHost())) {
      loadSucceeded = false;
    }
  }

  @Override
  public void onReceivedHttpError(
          WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    super.onReceivedHttpError(view, request, errorResponse);
    String requestUrl = request.getUrl().toString();

    // 只关心当前加载的页面
    if (requestUrl.equals(currentUrl)) {
      // Only 404 and 500 mark the load failed; any other status, such as 403, is only logged.
      int statusCode = errorResponse.getStatusCode();
      Log.e("JpTyphoonWebView", "onReceivedHttpError: " + statusCode);
      // http_not_found('404'), http_server_error('500').
      if (404 == statusCode || 500 == statusCode) loadSucceeded = false;
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url != null
            && (url.equals("https://www.jma.go.jp/jma/index.html")
                    || url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html")
                    || url.equals("https://www.jma.go.jp/")
                    || url.endsWith(".pdf"))) {
      // Returning true stops the WebView from loading these URLs itself.
      webView.openExternalUrl(url);
      return true;
    } else {
      return super.shouldOverrideUrlLoading(view, url);
    }
  }
}
