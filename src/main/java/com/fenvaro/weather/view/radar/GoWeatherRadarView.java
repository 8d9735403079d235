/*
 * Hosts a radar map web page inside a WebView, hides parts of the page's own interface by
 * injecting JavaScript, and reports map state back to native code through a JavaScript bridge
 * registered as "android". Loading starts with loadRadar, which builds the map address from
 * coordinates, the overlay key and the stored zoom. Page progress, page finish and redraws re-run
 * the injected scripts, and their bridge calls land in the @JavascriptInterface methods. Those
 * methods reach the owning layout through pageFinishedListener, which they cast to
 * GoWeatherRadarLayout.PageFinishListener, and post work to the layout's executor. Touch handling
 * decides whether an enclosing pager or list may take over gestures.
 */
package com.fenvaro.weather.view.radar;

import app.util.AppUtils;

import app.util2.AppConfig;
import app.util2.SettingsProvider;

import app.ui.click.DelayedWorkRunnable;
import app.ui.click.UiRunnable;
import app.ui.click.ViewActionRunnable;
import app.ui.click.ViewVisibilityRunnable;
import app.ui.click.WeatherRunnable;
import app.ui.click.WeatherUpdateRunnable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.base.ApplicationWeatherBase;

public class GoWeatherRadarView extends WebView {
    /**
     * Set once by setOnPageFinishedListeners. Every page callback and bridge method casts it to
     * GoWeatherRadarLayout.PageFinishListener, so any other implementation would end in a
     * ClassCastException.
     */
    public PageFinishedListener pageFinishedListener;
    /**
     * Zoom level that loadRadar puts in the URL. The constructor replaces it with the stored
     * "go_map_zoom" value, and _onMapZoomChanged updates it through the layout when the page
     * reports a new zoom.
     */
    public int zoom = 6;
    public static final int DEFAULT_INDEX = 0;
    /**
     * When true, onTouchEvent lets the map keep its gestures and asks parents not to intercept
     * them.
     */
    public boolean fullScreen;
    /**
     * Set by main-frame load errors and by setWebViewError, cleared at the start of each
     * loadRadar, and handed to the listener when the page finishes.
     */
    public boolean hasLoadError = false;
    /**
     * MarkerTask removes and reposts this 10 seconds after each marker request, so only the timer
     * for the latest request is pending.
     */
    public final DelayedWorkRunnable timeoutTask = new DelayedWorkRunnable(DEFAULT_INDEX, this);
    /**
     * Its lat and lng fields are read when it runs, so they must be set before it is posted.
     */
    public final MarkerTask markerTask = new MarkerTask();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public GoWeatherRadarView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // With no connection, cached resources are used even when they are stale, so a previously
        // loaded map can still appear. Otherwise the normal cache rules apply.
        if (!isNetworkAvailable(context)) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setBlockNetworkImage(false);
        // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets the secure page load insecure
        // subresources.
        webSettings.setMixedContentMode(0);
        ApplicationWeatherBase application = AppConfig.instance;
        // Restores the zoom that _onMapZoomChanged saves under the same "go_map_zoom" key.
        zoom = SettingsProvider.Holder.INSTANCE.getInt(application, 6, "go_map_zoom");
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Sends page console output to logcat and returns true, which suppresses the
                // default console handling.
                Log.e("RadarWebView", "js console log: " + consoleMessage.message());
                return true;
            }

            // Re-injects the scripts that hide the site's chrome and report map state through the JS bridge
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Runs on every progress update, so these scripts repeat many times during one
                // load and take effect once the targeted elements exist. Each pair first defines a
                // function and then calls it.
                loadUrl("javascript:function hideToolbar() { document.getElementsByClassName('container')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}");
                loadUrl("javascript:hideToolbar();");
                loadUrl("javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
                loadUrl("javascript:fullMap();");
                loadUrl("javascript:function hideShare() { document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}");
                loadUrl("javascript:hideShare();");
                loadUrl("javascript:function hideSearchText() { document.getElementsByClassName('group-search clearfix')[0].style.display='none'}");
                loadUrl("javascript:hideSearchText();");
                try {
                    loadUrl("javascript:function setSetting() { document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';document.getElementsByClassName('setting_wrapper')[0].style.top ='120px';document.getElementsByClassName('setting_wrapper')[0].style.display ='none'}");
                    loadUrl("javascript:setSetting();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadUrl("javascript:function setSettingTitleBarTop() { document.getElementsByClassName('setting_warpper_mobile display_none')[0].style.paddingTop='12px';document.getElementsByClassName('hader_mobile_back')[0].style.paddingTop='12px'}");
                loadUrl("javascript:setSettingTitleBarTop();");
                try {
                    loadUrl("javascript:function changeZoomOverlySettingButtonTop() { document.getElementsByClassName('zoom_wrapper')[0].style.display='none';document.getElementsByClassName('expand_wrapper')[0].style.display='none';document.getElementsByClassName('layer_wrapper layer-show')[0].style.marginTop='113px'}");
                    loadUrl("javascript:changeZoomOverlySettingButtonTop();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadUrl("javascript:function hideInfo() { document.getElementsByClassName('map_info_container')[0].style.display='none'}");
                loadUrl("javascript:hideInfo();");
                // Reports the map's current zoom to _onMapZoomChanged through the "android" bridge
                // registered at the end of the constructor.
                loadUrl("javascript:(function(){ var map_zoom = map.getZoom();window.android._onMapZoomChanged(map_zoom);})();");
                // Attaches a page-wide click/touchstart handler that calls
                // _onMapTouchChanged(true) when the page's own isMobile() check passes.
                loadUrl("javascript:(function(){ $(document).on('click touchstart', function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log('isTouchDevice:'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                Log.e("RadarWebView", "onPageFinished: " + str);
                // Tells the layout first, passing whether a main-frame error was recorded during
                // this load, and then repeats the progress-time scripts on the finished page.
                if (pageFinishedListener != null)
                    ((GoWeatherRadarLayout.PageFinishListener) pageFinishedListener).onPageFinished(hasLoadError);
                loadUrl("javascript:function hideToolbar() { document.getElementsByClassName('container')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}");
                loadUrl("javascript:hideToolbar();");
                loadUrl("javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
                loadUrl("javascript:fullMap();");
                loadUrl("javascript:function hideShare() { document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}");
                loadUrl("javascript:hideShare();");
                loadUrl("javascript:function hideSearchText() { document.getElementsByClassName('group-search clearfix')[0].style.display='none'}");
                loadUrl("javascript:hideSearchText();");
                try {
                    loadUrl("javascript:function setSetting() { document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';document.getElementsByClassName('setting_wrapper')[0].style.top ='120px';document.getElementsByClassName('setting_wrapper')[0].style.display ='none'}");
                    loadUrl("javascript:setSetting();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadUrl("javascript:function setSettingTitleBarTop() { document.getElementsByClassName('setting_warpper_mobile display_none')[0].style.paddingTop='12px';document.getElementsByClassName('hader_mobile_back')[0].style.paddingTop='12px'}");
                loadUrl("javascript:setSettingTitleBarTop();");
                try {
                    loadUrl("javascript:function changeZoomOverlySettingButtonTop() { document.getElementsByClassName('zoom_wrapper')[0].style.display='none';document.getElementsByClassName('expand_wrapper')[0].style.display='none';document.getElementsByClassName('layer_wrapper layer-show')[0].style.marginTop='113px'}");
                    loadUrl("javascript:changeZoomOverlySettingButtonTop();");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadUrl("javascript:function hideInfo() { document.getElementsByClassName('map_info_container')[0].style.display='none'}");
                loadUrl("javascript:hideInfo();");
                loadUrl("javascript:(function(){ var map_zoom = map.getZoom();window.android._onMapZoomChanged(map_zoom);})();");
                loadUrl("javascript:(function(){ $(document).on('click touchstart', function(e){\n" +
                        "\t\t\t\tif(isMobile()){\n" +
                        "console.log('isTouchDevice:'+isTouchDevice());window.android._onMapTouchChanged(true);\n" +
                        "\t\t\t\t}\n" +
                        "\t\t\t});})();");

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(webView, request, webResourceError);
                // Only main-frame failures mark the load as failed. Errors for images, scripts or
                // other subresources leave hasLoadError unchanged.
                if (request.isForMainFrame())
                    hasLoadError = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // A 404 or 500 response makes the listener report a finished page with false,
                // regardless of hasLoadError. Other status codes do nothing here.
                if (statusCode == 404 || statusCode == 500) {
                    if (pageFinishedListener != null)
                        ((GoWeatherRadarLayout.PageFinishListener) pageFinishedListener).onPageFinished(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A link under the radar map path is reloaded in this view with "?" inserted right
                // after the path, so ".../radar-map/x" becomes ".../radar-map?/x". Returning true
                // cancels the WebView's own navigation. One specific outside page is blocked
                // outright, and returning false lets every other URL load normally.
                if (url.startsWith("https://goweatherradar.com/radar-map")) {
                    url = url.replace("https://goweatherradar.com/radar-map", "https://goweatherradar.com/radar-map?");
                    loadUrl(url);
                    return true;
                } else if (url.equals("https://www.ecmwf.int/")) {
                    return true;
                }
                return false;
            }
        });
        // Exposes this view's @JavascriptInterface methods to page scripts as window.android, the
        // name every injected callback uses.
        addJavascriptInterface(this, "android");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadUrl("javascript:function fullMap() { document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}");
        loadUrl("javascript:fullMap();");
        loadUrl("javascript:(function(){ var map_zoom = map.getZoom();window.android._onMapZoomChanged(map_zoom);})();");
        // Reports false when the page has no loading element; otherwise it reports true unless the
        // element's inline display is "none".
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('ajax_waiting loading');if (ele.length == 0){window.android._onLoadingVisibilityChanged(false);return;}var vi = ele[0].style.display;if(vi !='none'){window.android._onLoadingVisibilityChanged(true);} else {window.android._onLoadingVisibilityChanged(false);}})();");
    }

    @JavascriptInterface
    @Keep
    public void _onMapZoomChanged(int zoom) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout layout = ((GoWeatherRadarLayout.PageFinishListener) pageFinishedListener).layout;
            if (zoom != layout.radarWebView.getZoom()) {
                layout.radarWebView.setZoom(zoom);
                AppUtils.saveIntPref(AppConfig.instance, "go_map_zoom", zoom);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(boolean isVisibility) {
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingVisibilityChanged(boolean isVisibility) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageFinishListener listener = (GoWeatherRadarLayout.PageFinishListener) pageFinishedListener;
            GoWeatherRadarLayout layout = listener.layout;
            layout.isLoading = isVisibility;
            if (layout.radarWebView.getVisibility() == View.VISIBLE) {
                if (isVisibility && layout.binding.radarPb.getVisibility() == View.VISIBLE) {
                    layout.appConfig.execute(new ViewActionRunnable(DEFAULT_INDEX, listener));
                }
                Log.d("GoWeatherRadarLayout", "onLoadingState: " + layout.isLoading);
            }
        }
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingCurrentCallback() {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageFinishListener listener = (GoWeatherRadarLayout.PageFinishListener) pageFinishedListener;
            Log.d("GoWeatherRadarLayout", "onLoadCurrentBack: ");
            GoWeatherRadarLayout layout = listener.layout;
            layout.isLoadFinish = true;
            layout.isLoading = false;
            layout.appConfig.execute(new UiRunnable(DEFAULT_INDEX, listener));
            layout.appConfig.execute(new WeatherRunnable(DEFAULT_INDEX, listener));
        }
    }

    @JavascriptInterface
    @Keep
    public void _onMapTouchChanged(boolean isTouch) {
        if (pageFinishedListener != null) {
            GoWeatherRadarLayout.PageFinishListener listener = (GoWeatherRadarLayout.PageFinishListener) pageFinishedListener;
            if (!isTouch) {
                return;
            }
            GoWeatherRadarLayout layout = listener.layout;
            layout.handler.removeCallbacks(layout.menuListener);
            layout.handler.postDelayed(layout.menuListener, 100L);
        }
    }

    @JavascriptInterface
    @Keep
    public void _onLoadingTimeOut(boolean isTimeOut) {
        GoWeatherRadarLayout.PageFinishListener listener;
        if (pageFinishedListener != null) {
            listener = (GoWeatherRadarLayout.PageFinishListener) pageFinishedListener;
            GoWeatherRadarLayout layout = listener.layout;
            if (!isTimeOut) {
                layout.appConfig.execute(new ViewVisibilityRunnable(DEFAULT_INDEX, listener));
                return;
            }
            layout.appConfig.execute(new WeatherUpdateRunnable(DEFAULT_INDEX, listener));
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (fullScreen) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager || parent instanceof ViewPager2 || parent instanceof RecyclerView));
            }
            return super.onTouchEvent(motionEvent);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            requestDisallowInterceptTouchEvent(false);
            return false;
        } else {
            return super.onTouchEvent(motionEvent);
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
    }

    public int getZoom() {
        return zoom;
    }

    /**
     * Synchronized on the view. It cancels any load in progress and clears the error flag first,
     * so an error from the previous page does not reach this load's onPageFinished report. The
     * overlay key loses its "-layout" text: lat 1.5, lng 2.0, key "rain-layout" and zoom 6 give
     * "...?lat=1.5&lng=2.0&overlay=rain&zoom=6".
     */
    public final synchronized void loadRadar(double lat, double lng) {
        this.stopLoading();
        hasLoadError = false;
        loadUrl("https://goweatherradar.com/radar-map?lat=" + lat + "&lng=" + lng + "&overlay=" + AppConfig.getOverlayKey().replace("-layout", "") + "&zoom=" + zoom);
    }

    public void setWebViewError(boolean hasError) {
        hasLoadError = hasError;
    }

    /**
     * Asks the loaded page to place a marker at lat/lng and restarts the 10-second timeoutTask.
     * The page's completion callback then reaches _onLoadingCurrentCallback.
     */
    public final class MarkerTask implements Runnable {
        public double lat;
        public double lng;

        @Override
        public void run() {
            try {
                removeCallbacks(timeoutTask);
                postDelayed(timeoutTask, 10000L);
                loadUrl("javascript:showMarkerAutoSearch(" + lat + "," + lng + ",function(){window.android._onLoadingCurrentCallback();});");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface PageFinishedListener {
    }

    /**
     * Returns true only when an active network exists, reports itself connected and is in the
     * CONNECTED state. Any exception, such as a null connectivity service, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected())
                return false;
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED)
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Keeps the first listener set. Once pageFinishedListener is non-null, later calls are
     * ignored.
     */
    public void setOnPageFinishedListeners(PageFinishedListener listener) {
        if (pageFinishedListener == null)
            pageFinishedListener = listener;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /**
     * Changes the setting the constructor turned on. With JavaScript off, the injected scripts and
     * bridge callbacks stop running.
     */
    public void setJavaScriptEnabled(boolean isEnabled) {
        getSettings().setJavaScriptEnabled(isEnabled);
    }
}
