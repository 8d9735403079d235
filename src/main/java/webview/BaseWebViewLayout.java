package webview;

import android.content.Context;
import android.util.AttributeSet;

import webwidget.BaseWebLayout;

/**
 * A web layout for a map page that the subclass tidies on each load (resetMapLayout) and whose
 * new web views it sets up (configureWebView). It has no fullscreen and leaves back presses alone.
 */
public abstract class BaseWebViewLayout extends BaseWebLayout {

    public BaseWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void configureWebView(InnerWebView webView);

    public abstract boolean isLegendHidden();

    public abstract void onPauseView();

    public abstract void onResumeView();

    public abstract void resetMapLayout();

    @Override
    public void onAttachedToWindow() {
        InnerWebView old = webView;
        super.onAttachedToWindow();
        // A new web view gets the subclass's set-up; its first page reports only after this.
        if (webView != old) {
            configureWebView(webView);
        }
    }

    @Override
    public void adjustPageElements() {
        resetMapLayout();
    }

    @Override
    public void onWebViewDetached(InnerWebView webView) {
    }

    @Override
    public void onEnterFullscreen() {
    }

    @Override
    public void onExitFullscreen() {
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
