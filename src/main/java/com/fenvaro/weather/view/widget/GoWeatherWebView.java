/*
 * Hosts the radar web page and reshapes it after load by injecting JavaScript, then reports
 * page-load and settings-panel state to registered listeners. When a page finishes, onPageFinished
 * marks pageFinished and tells every listener whether a main-frame error was seen. It then runs
 * script pairs that first define a function and then call it, to hide the toolbar, share button
 * and search box, stretch the map and place the settings menu. Both onPageFinished and each onDraw
 * end with a probe script that calls back into _onSettingsVisibilityChanged through the bridge
 * named android, which forwards the panel state together with the error flag.
 */
package com.fenvaro.weather.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class GoWeatherWebView extends WebView {
    /**
     * Read on every page finish and every draw; true injects showInfo and false injects hideInfo,
     * so a change takes effect on the next redraw.
     */
    public boolean infoVisible = false;
    /**
     * Becomes true on a main-frame load error and otherwise changes only through setWebViewError;
     * every listener callback receives its current value.
     */
    public boolean webViewError = false;
    /** Whether the last load has finished; a new load clears it. */
    public boolean pageFinished = false;
    /** Whether the view fills a full-screen map dialog. */
    public boolean fullMap = false;
    /**
     * Listeners are called in the order they were added, and the same listener added twice is
     * called twice per event.
     */
    public final ArrayList<GoWeatherWebView.OnPageFinishedListener> pageFinishedListeners;

    /**
     * Runs the same settings-visibility probe that onPageFinished and onDraw inject; destroy
     * removes any pending post of it.
     */
    public final Runnable settingsCheckTask = new Runnable() {

        @Override
        public void run() {
            // The probe returns without calling back when no element has that class, and reports
            // true only when the inline display style is exactly 'block', so an empty or any other
            // value reports false.
            String javascript = "javascript:(function(){ var ele = document.getElementsByClassName('setting_warpper_mobile');" +
                    "if (ele.length == 0){return;}" +
                    "var vi = ele[0].style.display;" +
                    "if(vi !='block'){window.android._onSettingsVisibilityChanged(false);} else {window.android._onSettingsVisibilityChanged(true);}})();";
            loadUrl(javascript);
        }
    };

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public GoWeatherWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pageFinishedListeners = new ArrayList<>();
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True stops the WebView from navigating to that exact URL; any other string, even
                // the same address without the trailing slash, loads inside the view.
                return url.equals("https://www.ecmwf.int/");
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // The default sends dontResend; sending resend instead repeats a form post on
                // reload without asking.
                resend.sendToTarget();
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("RadarWebView", "onPageFinished: " + url);
                // Set before the listeners run, so any listener that reads pageFinished already
                // sees true.
                pageFinished = true;
                if (pageFinishedListeners != null) {
                    for (OnPageFinishedListener listener : pageFinishedListeners) {
                        // Each listener learns of the load together with the error flag, which
                        // onReceivedError may have set earlier during the same load.
                        listener.onPageLoaded(webViewError);
                    }
                }

                /**隐藏顶部工具栏*/
                try {
                    // Each step defines a global function with one loadUrl and calls it with a
                    // second; the page evaluates each javascript: URL separately, so a missing
                    // element that makes one script fail does not stop the next.
                    String js = "javascript:function hideToolbar() { console.log('hide toolbar');console.log(document.getElementById('header_home').getElementsByTagName('div').length);document.getElementsByClassName('navbar navbar-expand-lg navbar-dark')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}";
                    loadUrl(js);
                    loadUrl("javascript:hideToolbar();");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**设置地图全屏 and 时间轴位置*/
                try {
                    // Stretches the map container to full height and moves the timeline bar 10px
                    // from the left; onDraw repeats this so the layout holds after the page
                    // re-renders.
                    String js = "javascript:function fullMap() { console.log('full map');console.log(document.getElementsByClassName('leaflet-container leaflet-fade-anim').length);document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}";
                    loadUrl(js);
                    loadUrl("javascript:fullMap();");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**隐藏分享按钮*/
                try {
                    String js = "javascript:function hideShare() { console.log('hide share');console.log(document.getElementsByClassName('seting_menu setting_share').length);document.getElementsByClassName('seting_menu setting_share')[0].style.display='none'}";
                    loadUrl(js);
                    loadUrl("javascript:hideShare();");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**隐藏搜索文本框*/
                try {
                    String js = "javascript:function hideSearchText() { console.log('hide search text');console.log(document.getElementsByClassName('group-search clearfix').length);document.getElementsByClassName('group-search clearfix')[0].style.display='none'}";
                    loadUrl(js);
                    loadUrl("javascript:hideSearchText();");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**设置setting边框和位置*/
                try {
                    // Rounds the settings button corners and moves the settings panel to the right
                    // edge, 200px from the top, by clearing its left offset.
                    String js = "javascript:function setSetting() { console.log('set setting border');console.log(document.getElementsByClassName('seting_menu setting_config').length);document.getElementsByClassName('seting_menu setting_config')[0].style.borderRadius ='3px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.left ='unset';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.right ='0px';" +
                            "document.getElementsByClassName('setting_wrapper')[0].style.top ='200px'" +
                            "}";
                    loadUrl(js);
                    loadUrl("javascript:setSetting();");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                /**info 信息*/
                if (infoVisible) {
                    try {
                        String js = "javascript:function showInfo() { console.log('show info');console.log(document.getElementsByClassName('map_info_container').length);document.getElementsByClassName('map_info_container')[0].style.display='block'}";
                        loadUrl(js);
                        loadUrl("javascript:showInfo();");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        String js = "javascript:function hideInfo() { console.log('hide info');console.log(document.getElementsByClassName('map_info_container').length);document.getElementsByClassName('map_info_container')[0].style.display='none'}";
                        loadUrl(js);
                        loadUrl("javascript:hideInfo();");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Runs the probe once after restyling, so listeners get the settings panel's state
                // as soon as the page is ready.
                loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('setting_warpper_mobile');" +
                        "if (ele.length == 0){return;}" +
                        "var vi = ele[0].style.display;" +
                        "if(vi !='block'){window.android._onSettingsVisibilityChanged(false);} else {window.android._onSettingsVisibilityChanged(true);}})();");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only failures of the main document mark the view as errored; failed images,
                // tiles or scripts inside the page are ignored.
                if (request.isForMainFrame()) {
                    webViewError = true;
                }
            }
        });

        // Exposes this view's @JavascriptInterface methods to the page as window.android, the name
        // the probe scripts call.
        addJavascriptInterface(this, "android");
    }

    @Override
    public void destroy() {
        // Dropping pending settingsCheckTask posts keeps the probe from running on the destroyed
        // view.
        super.destroy();
        removeJavascriptInterface("android");
        removeCallbacks(settingsCheckTask);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Every redraw, not only the first, re-injects the map sizing, the info box state and the
        // probe, so each draw makes further loadUrl calls and triggers another probe callback to
        // the listeners.
        super.onDraw(canvas);
        try {
            String js = "javascript:function fullMap() { console.log('full map');console.log(document.getElementsByClassName('leaflet-container leaflet-fade-anim').length);document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%';document.getElementsByClassName('timeline-bar')[0].style.left='10px'}";
            loadUrl(js);
            loadUrl("javascript:fullMap();");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**info 信息*/
        if (infoVisible) {
            try {
                String js = "javascript:function showInfo() { console.log('show info');console.log(document.getElementsByClassName('map_info_container').length);document.getElementsByClassName('map_info_container')[0].style.display='block'}";
                loadUrl(js);
                loadUrl("javascript:showInfo();");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String js = "javascript:function hideInfo() { console.log('hide info');console.log(document.getElementsByClassName('map_info_container').length);document.getElementsByClassName('map_info_container')[0].style.display='none'}";
                loadUrl(js);
                loadUrl("javascript:hideInfo();");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('setting_warpper_mobile');" +
                "if (ele.length == 0){return;}" +
                "var vi = ele[0].style.display;" +
                "if(vi !='block'){window.android._onSettingsVisibilityChanged(false);} else {window.android._onSettingsVisibilityChanged(true);}})();");
    }

    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(boolean state) {
        // Runs when the probe finds the settings panel; bridge methods are called on a WebView
        // background thread, so listeners are not called on the main thread here.
        if (pageFinishedListeners != null) {
            for (OnPageFinishedListener listener : pageFinishedListeners) {
                listener.onSettingsVisibilityChanged(webViewError, state);
            }
        }
    }

    public void searchAddress(double lat, double lng) {
        try {
            // Coordinates enter through Java's double formatting: lat 31.2 and lng 121.5 give
            // searchAddressOfBrowser(31.2,121.5,function(){;}), and a tiny value such as 1.0E-4 is
            // still a valid JavaScript number. An empty function is passed as the callback.
            String js = "javascript:searchAddressOfBrowser(" + lat + "," + lng + ",function(){;});";
            loadUrl(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // On each touch-down, a parent that is a ViewPager, ViewPager2 or RecyclerView gets false
        // so it may still take the gesture and scroll; under any other parent the ancestors are
        // told not to intercept, so the map keeps the whole drag.
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager || parent instanceof ViewPager2 || parent instanceof RecyclerView));
        }
        return super.onTouchEvent(event);
    }

    public void setOnPageFinishedListeners(GoWeatherWebView.OnPageFinishedListener onPageFinishedListener) {
        // Adds to the list rather than replacing, so every listener passed here is notified.
        this.pageFinishedListeners.add(onPageFinishedListener);
    }

    public void setWebViewError(boolean webViewError) {
        this.webViewError = webViewError;
    }

    /**
     * onPageLoaded fires on each page finish; onSettingsVisibilityChanged fires whenever a probe
     * finds the settings panel, which includes each redraw, so it can repeat the same state many
     * times.
     */
    public interface OnPageFinishedListener {

        void onPageLoaded(boolean webViewError);

        void onSettingsVisibilityChanged(boolean webViewError, boolean visibility);
    }
}
