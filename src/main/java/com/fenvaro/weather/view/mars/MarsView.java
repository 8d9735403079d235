/*
 * Shows a remote Mars web page in a WebView and reports its loading and on-page state to a single
 * OnMarsEventListener. Construction enables JavaScript, installs the page and chrome clients,
 * exposes this object to page scripts as window.android, and loads the detailed page. Injected
 * scripts look for elements by class name and answer through the _on…Changed bridge methods, which
 * update the showMars, showPage and showPane flags and post listener calls to the UI thread. The
 * splash check runs after loading completes and after a touch ends. The page and pane checks run
 * after a touch ends and after closePage or closePane clicks the page's own controls, each after a
 * delay so the page has changed first.
 */
package com.fenvaro.weather.view.mars;

import logging.DebugLog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

public class MarsView extends WebView {
    private static final String TAG = "MarsView";
    private static final String MARS_NOW_URL = "https://mars.nasa.gov/explore/mars-now/";
    private static final String MARS_NOW_PRO_URL = "https://eyes.nasa.gov/apps/mrn/index.html#/mars";
    /**
     * Address last requested by showMarsPro or showMarsBasis, which compare against it to skip
     * reloading the page already shown.
     */
    private String currentUrl = "";
    /**
     * Receives every callback and may be null; each notify path checks for null before calling it.
     */
    private OnMarsEventListener onMarsEventListener;
    /**
     * Set from the splash check and true once no splash element is found.
     */
    private boolean showMars = false;
    /**
     * showPage and showPane hold the latest script results for an element with class visible and
     * one with class transmissions_panel.
     */
    private boolean showPage = false;
    private boolean showPane = false;

    final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d(TAG, "onPageFinished");
            // Acts only at full progress. After one second the view is made visible, which undoes
            // the INVISIBLE set by showMarsBasis, and the splash check is injected.
            if (view != null && view.getProgress() == 100) {
                postDelayed(() -> {
                    setVisibility(View.VISIBLE);
                    observeSplashVisible();
                    if (null != onMarsEventListener) {
                        onMarsEventListener.onPageLoadFinish();
                    }
                }, 1000);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            return super.shouldOverrideUrlLoading(webView, s);
        }
    };

    final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLog.log("onProgressChanged: ", newProgress, TAG);
            // At 100, the progress report waits one second along with showing the view and the
            // splash check, so the listener hears 100 only after the view is visible. Lower values
            // are reported at once. This method and onPageFinished can both schedule the same step
            // for one load.
            if (newProgress == 100) {
                postDelayed(() -> {
                    setVisibility(View.VISIBLE);
                    observeSplashVisible();
                    if (null != onMarsEventListener) {
                        onMarsEventListener.onLoadProgress(newProgress);
                    }
                }, 1000);
            } else {
                if (null != onMarsEventListener) {
                    onMarsEventListener.onLoadProgress(newProgress);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title containing any listed marker is only logged, and neither visibility nor the
            // listener is affected.
            if (title.contains("404")
                    || title.contains("500")
                    || title.contains("Error")
                    || title.contains("找不到网页")
                    || title.contains("网页无法打开")
                    || title.contains("Webpage not available")) {
                Log.i(TAG, "title = " + title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks each console message as handled, so the default handler does
            // not log it.
            return true;
        }
    };

    public MarsView(Context context) {
        this(context, null);
    }

    public MarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor delegates here, so init runs once per instance however the view is
     * created.
     */
    public MarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void hiddenToolbar() {
        String javascript = "javascript:function hiddenPhoneToolbar() { "
                + "document.getElementsByClassName('nav_compressed site_header_area')[0].style.marginTop ='0px';"
                + "document.getElementsByClassName('nav_compressed site_header_area')[0].style.visibility ='hidden';"
                + "document.getElementsByClassName('external')[0].style.display ='none';"
                + "}";
        loadUrl(javascript);
        javascript = "javascript:hiddenPhoneToolbar();";
        loadUrl(javascript);
    }

    private void hideSetting() {
        String hideSetting = "javascript:function hiddenSetting() { "
                + "document.getElementsByClassName('toggle toggle-options')[0].style.display ='none';"
                + "document.getElementsByClassName('timeline-toggle secondary')[0].style.display ='none';"
                + "}";
        loadUrl(hideSetting);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationEnabled(true);

        // Set up before init loads the first page, because an added object becomes reachable from
        // pages loaded after the call.
        addJavascriptInterface(this, "android");
    }

    private void initListener() {
        setWebChromeClient(webChromeClient);
        setWebViewClient(webViewClient);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        // Settings and clients are applied before showMarsPro starts the first load, so that load
        // already has JavaScript, the bridge and both callbacks.
        initSettings();
        initListener();
        showMarsPro();
    }

    public void notifyPageVisibleListener() {
        if (null != onMarsEventListener) {
            // Sends the combined value (page or pane open), and notifyPaneVisibleListener sends
            // the same combination through onPageVisible.
            onMarsEventListener.onPageVisible(showPage || showPane);
        }
    }

    private void notifyPaneVisibleListener() {
        if (null != onMarsEventListener) {
            onMarsEventListener.onPageVisible(showPane || showPage);
        }
    }

    public void notifySplashVisibleListener() {
        if (null != onMarsEventListener) {
            // showMars is the inverse of the last splash check, so true means the splash element
            // is gone.
            onMarsEventListener.onMarsVisible(showMars);
        }
    }

    private void observePageVisible() {
        // The script reports true when at least one element with class visible exists and false
        // otherwise; the early return only ends the function.
        String javascript = "javascript:(function(){ " +
                "var ele = document.getElementsByClassName('visible');" +
                "if (ele.length == 0){" +
                "window.android._onPageVisibilityChanged(false);" +
                "return;" +
                "}else {" +
                "window.android._onPageVisibilityChanged(true);" +
                "}" +
                "})();";
        loadUrl(javascript);
    }

    private void observePaneVisible() {
        String javascript = "javascript:(function(){ " +
                "var ele = document.getElementsByClassName('transmissions_panel');" +
                "if (ele.length == 0){" +
                "window.android._onPaneVisibilityChanged(false);" +
                "return;" +
                "}else {" +
                "window.android._onPaneVisibilityChanged(true);" +
                "}" +
                "})();";
        loadUrl(javascript);
    }

    private void observeSplashVisible() {
        // Unlike the page and pane checks, this result is inverted on the Java side in
        // _onSplashVisibilityChanged.
        String javascript = "javascript:(function(){ " +
                "var ele = document.getElementsByClassName('splash');" +
                "if (ele.length == 0){" +
                "window.android._onSplashVisibilityChanged(false);" +
                "}else {" +
                "window.android._onSplashVisibilityChanged(true);" +
                "}" +
                "})();";
        loadUrl(javascript);
    }

    @JavascriptInterface
    @Keep
    public void _onPageVisibilityChanged(boolean visibility) {
        showPage = visibility;
        Log.d(TAG, "_onPageVisibilityChanged: " + showPage);
        post(() -> notifyPageVisibleListener());

    }

    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean visibility) {
        showPane = visibility;
        Log.d(TAG, "_onPaneVisibilityChanged: " + showPane);
        post(() -> notifyPaneVisibleListener());
    }

    @JavascriptInterface
    @Keep
    public void _onSplashVisibilityChanged(boolean visible) {
        // A visible splash means Mars is not shown yet, so visible=false sets showMars to true.
        showMars = !visible;
        Log.d(TAG, "_onSplashVisibilityChanged: " + showMars);
        post(() -> notifySplashVisibleListener());
    }

    public void removeJavascript() {
        // Detaches the window.android bridge. Removal takes effect from the page's next load,
        // after which the observer scripts can no longer reach the _on…Changed methods.
        removeJavascriptInterface("android");
    }

    public void showMarsPro() {
        // Returns early when this page is already current, so repeated calls do not reload it.
        if (currentUrl.equals(MARS_NOW_PRO_URL)) return;
        loadUrl(MARS_NOW_PRO_URL);
        currentUrl = MARS_NOW_PRO_URL;
    }

    public void showMarsBasis() {
        if (currentUrl.equals(MARS_NOW_URL)) return;
        // Hidden while the basic page loads; a one-second-delayed task in onPageFinished or
        // onProgressChanged makes it visible again once progress reaches 100.
        setVisibility(View.INVISIBLE);
        loadUrl(MARS_NOW_URL);
        currentUrl = MARS_NOW_URL;
    }

    public void closePage() {
        // The first load defines a function that clicks the first close_icon element, and the
        // second load calls it. If no such element exists the script fails inside the page, and
        // the delayed check below still runs.
        String javascript = "javascript:function closePage() { document.getElementsByClassName('close_icon')[0].click();}";
        loadUrl(javascript);
        javascript = "javascript:closePage();";
        loadUrl(javascript);

        // A second after the click the page check reruns, so showPage and the listener follow the
        // closed page.
        postDelayed(this::observePageVisible, 1000);
    }

    public void closePane() {
        String javascript = "javascript:function closePane() { document.getElementsByClassName('transmissions_collapsed_toggle')[0].click();}";
        loadUrl(javascript);
        javascript = "javascript:closePane();";
        loadUrl(javascript);
        // Same define-then-call pattern for the pane toggle, with the pane check following after
        // half a second.
        postDelayed(this::observePaneVisible, 500);
    }

    public boolean isShowPage() {
        return showPage;
    }

    public boolean isShowPane() {
        return showPane;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouch fires for every touch event the view receives, not only the first of a gesture.
        if (null != onMarsEventListener) {
            onMarsEventListener.onTouch();
        }
        // When a gesture ends, all three checks are scheduled. The page and pane checks wait 1000
        // ms while that element is shown and 500 ms otherwise; with showPage true, the page check
        // runs a second after the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            postDelayed(this::observeSplashVisible, 500);
            postDelayed(this::observePageVisible, showPage ? 1000 : 500);
            postDelayed(this::observePaneVisible, showPane ? 1000 : 500);
        }
        // The event still reaches WebView, so the page receives the gesture.
        return super.onTouchEvent(event);
    }

    /**
     * Replaces any earlier listener, and this one listener receives every callback, not only
     * touches.
     */
    public void setOnMarsTouchListener(OnMarsEventListener listener) {
        this.onMarsEventListener = listener;
    }

    /**
     * All callbacks arrive on the UI thread, either directly from touch and client callbacks or
     * through post and postDelayed.
     */
    public interface OnMarsEventListener {
        void onTouch();

        void onPageLoadFinish();

        void onPageVisible(boolean visible);

        void onLoadProgress(int progress);

        void onMarsVisible(boolean visible);
    }
}
