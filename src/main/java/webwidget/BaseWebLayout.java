package webwidget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A layout that shows one web page under its own widgets. The web view is made when the layout
 * is attached to a window and released when it is detached; the page last asked for is loaded
 * again on the next attach. Subclasses set up the web view, tidy the loaded page and react to
 * fullscreen, which moves the whole layout over the activity's content and back.
 */
public abstract class BaseWebLayout extends FrameLayout {
    public InnerWebView webView;
    public ViewGroup container;
    public String currentUrl;
    public boolean fullscreen;
    public ViewGroup normalParent;
    public int normalIndex;
    public ViewGroup.LayoutParams normalParams;
    private boolean moving;

    public BaseWebLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The web view this layout owns. Every client a subclass sets on it tidies the page once loaded. */
    public static class InnerWebView extends WebView {
        public final BaseWebLayout layout;

        public InnerWebView(BaseWebLayout layout) {
            super(layout.getContext());
            this.layout = layout;
            getSettings().setJavaScriptEnabled(true);
            getSettings().setDomStorageEnabled(true);
        }

        @Override
        public void setWebViewClient(WebViewClient client) {
            super.setWebViewClient(client == null ? new WebViewClient() : new PageClient(layout, client));
        }
    }

    /** Hands each call on to the subclass's client, then lets the layout tidy the finished page. */
    public static final class PageClient extends WebViewClient {
        public final BaseWebLayout layout;
        public final WebViewClient client;

        public PageClient(BaseWebLayout layout, WebViewClient client) {
            this.layout = layout;
            this.client = client;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
            layout.adjustPageElements();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }
    }

    public abstract void onWebViewAttached(InnerWebView webView);

    public abstract void onWebViewDetached(InnerWebView webView);

    public abstract void onEnterFullscreen();

    public abstract void onExitFullscreen();

    /** Hides or moves the loaded page's parts; runs each time a page has finished loading. */
    public abstract void adjustPageElements();

    /** True when the layout used the back press itself. */
    public abstract boolean handleBackPress();

    /** The group that holds the web view under the widgets. */
    public ViewGroup createContainer() {
        return new FrameLayout(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (webView == null) {
            container = createContainer();
            addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            webView = new InnerWebView(this);
            container.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            onWebViewAttached(webView);
            if (currentUrl != null) {
                webView.loadUrl(currentUrl);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Moving in or out of fullscreen detaches the layout for a moment; the page stays.
        if (webView != null && !moving) {
            InnerWebView old = webView;
            webView = null;
            onWebViewDetached(old);
            removeView(container);
            container = null;
            old.destroy();
        }
    }

    public final void loadWebUrl(String url) {
        currentUrl = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public final void loadUrl(String url) {
        loadWebUrl(url);
    }

    public final void loadPageUrl(String url) {
        loadWebUrl(url);
    }

    public final String getCurrentUrl() {
        return currentUrl;
    }

    public final void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    public final void resumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void pauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public final void runJavascript(String script) {
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    public final void hideElementById(String id) {
        runJavascript("javascript:(function(){var e=document.getElementById('" + id + "');if(e){e.style.display='none';}})();");
    }

    public final void hideElementsByClassName(String name) {
        runJavascript("javascript:(function(){var e=document.getElementsByClassName('" + name + "');for(var i=0;i<e.length;i++){e[i].style.display='none';}})();");
    }

    public final boolean isFullscreen() {
        return fullscreen;
    }

    public final void enterFullscreen() {
        Activity activity = findActivity(getContext());
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        moving = true;
        normalParent.removeView(this);
        moving = false;
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullscreen = true;
        onEnterFullscreen();
    }

    public final void exitFullscreen() {
        if (!fullscreen) {
            return;
        }
        moving = true;
        ((ViewGroup) getParent()).removeView(this);
        moving = false;
        normalParent.addView(this, normalIndex, normalParams);
        normalParent = null;
        normalParams = null;
        fullscreen = false;
        onExitFullscreen();
    }

    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
