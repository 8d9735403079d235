/*
 * Web view base that records the last URL passed to loadUrl in a public field, so other code can
 * compare against it.
 */
package app.webview;

import android.content.Context;

import webbase.BaseJpWebView;

public abstract class BaseTyphoonView extends BaseJpWebView {

    /**
     * 読み込んだURL
     */
    public String url;

    public BaseTyphoonView(final Context context) {
        super(context);
    }

    @Override
    public final void loadUrl(final String url) {
        super.loadUrl(url);
        this.url = url;
    }
}
