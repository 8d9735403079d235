/*
 * Decides whether a UnitMapView's page counts as loaded and, if so, calls onSuccess on that view's
 * result callback. onPageStarted sets loadSucceeded to true, the two error callbacks clear it only
 * for failures tied to the view's own URL, and onPageFinished reports success unless the flag was
 * cleared or the URL is about:blank. Three fixed URLs go to the view's openExternalUrl instead.
 */
package app.webview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.util.Objects;

public final class TyphoonWebViewClient extends WebViewClient {

    public final UnitMapView view;

    /**
     * チェック用フラグ
     */
    public boolean loadSucceeded;


    /**
     * コンストラクタ
     * @param view view
     */
    public TyphoonWebViewClient(final UnitMapView view) {
        this.view = view;
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap icon) {
        super.onPageStarted(view, url, icon);

        // チェック 初期化
        loadSucceeded = true;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        // A blank page finishing never reports success, whatever the flag holds.
        if ("about:blank".equals(url)) {
            return;
        }

        // 読み込み失敗時は通知しない
        if (!loadSucceeded) {
            return;
        }
        // 読み込み成功
        if (this.view.getIOnResult() != null) {
            // With no result callback set, nothing is notified.
            this.view.getIOnResult().onSuccess();
        }
    }

    @Override
    public void onReceivedError(WebView view, final WebResourceRequest request, final WebResourceError error) {
        super.onReceivedError(view, request, error);
        Objects.toString(request.getUrl());
        Objects.toString(error.getDescription());
        // 子要素をロードする失敗
        // 失敗した要素のURLが host と異なる時 希望する内容ではない
        if (request.getUrl() != null && request.getUrl().getHost() != null) {
            final String url = this.view.url;
            // A substring test on the stored URL: a failed request to a host that does not appear
            // in it leaves the flag set, while a request with no URL or no host always clears it.
            if (url != null && !url.contains(request.getUrl().getHost())) {
                return;
            }
        }

        // 読み込み失敗
        loadSucceeded = false;
    }

    @Override
    public void onReceivedHttpError(WebView view, final WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // 子要素をロードする失敗
        // 失敗した要素のURLが host と異なる時 希望する内容ではない
        if (!request.getUrl().toString().equals(this.view.url)) {
            // Only an HTTP error for exactly the stored URL counts; a trailing slash or extra
            // query on either side means the error is ignored.
            return;
        }

        final int statusCode = errorResponse.getStatusCode();
        Log.e("BaseTyphoonView", "onReceivedHttpError: " + statusCode);
        // Only 404 and 500 clear the flag; a 403 or 503 on the page itself still lets
        // onPageFinished report success.
        if (HttpURLConnection.HTTP_NOT_FOUND == statusCode || HttpURLConnection.HTTP_INTERNAL_ERROR == statusCode) {
            // だめなサイン
            loadSucceeded = false;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // These exact URLs go to openExternalUrl instead; returning true stops this WebView from loading
        // them.
        if (url != null && (url.equals("https://www.jma.go.jp/jma/index.html") || url.equals("https://www.jma.go.jp/jma/kishou/info/coment.html") || url.equals("https://www.jma.go.jp/"))) {
            this.view.openExternalUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
