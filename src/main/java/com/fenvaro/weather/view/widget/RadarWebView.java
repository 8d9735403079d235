/*
 * Shows the radar page in a WebView and keeps its settings-panel state flowing to one listener by
 * re-running a probe script. The constructor registers the bridge as android and schedules the
 * first probe 100 ms later. Attaching restarts the probe chain, detaching and destroy stop it, and
 * each run reposts itself only while the view is attached. The probe calls
 * _onSettingsVisibilityChanged through the bridge, which hands the state to the listener if one is
 * set. Each draw also injects define-then-call scripts that hide the toolbar, share button, search
 * box and info box, place the settings menu and stretch the map.
 */
package com.fenvaro.weather.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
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

/**
 * Radar page view that polls the settings panel state every 60 ms while attached, reports it to
 * its listener, and re-hides page elements on every draw.
 */
public class RadarWebView extends WebView {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Single slot: a new listener replaces the old one, and while it is null the probe results are
     * dropped.
     */
    public OnPageFinishedListener onPageFinishedListener;

    public final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // No callback happens when the settings element is absent; otherwise true is reported
            // only when its inline display is exactly 'block'.
            RadarWebView.this.loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('setting_warpper_mobile');" +
                    "if (ele.length == 0){return;}" +
                    "var vi = ele[0].style.display;" +
                    "if(vi !='block'){window.android._onSettingsVisibilityChanged(false);} else {window.android._onSettingsVisibilityChanged(true);}})();");
            // 如果 View 还在，就 60ms 后继续跑
            if (isAttachedToWindow()) {
                removeCallbacks(this); // 防重复
                // Once the view is detached the chain ends here; onAttachedToWindow starts it
                // again.
                postDelayed(this, 60);
            }
        }
    };

    public interface OnPageFinishedListener {
        void onSettingsVisibilityChanged(boolean visibility);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // View 绑定到窗口时启动
        removeCallbacks(pollTask);
        // Callbacks are removed first so a repeated attach does not leave two probe chains
        // running.
        post(pollTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the pending probe; a run already under way sees the view detached and does not
        // repost.
        removeCallbacks(pollTask);
    }


    public void setOnPageFinishedListener(OnPageFinishedListener l) {
        onPageFinishedListener = l;
    }

    @JavascriptInterface
    @Keep
    public void _onSettingsVisibilityChanged(boolean state) {
        // Called by the poll's script on the WebView's JavaScript thread, not the main thread.
        if (onPageFinishedListener != null) {
            onPageFinishedListener.onSettingsVisibilityChanged(state);
        }
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Keep
    public RadarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // True keeps the WebView from navigating to exactly this URL; every other link
                // loads inside the view.
                return url.equals("https://www.ecmwf.int/");
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("RadarWebView", "onPageFinished: " + url);


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                }
            }
        });

        setWebChromeClient(new WebChromeClient());
        // Registers this view as window.android, the object the probe script calls.
        addJavascriptInterface(this, "android");
        removeCallbacks(pollTask);
        // The first probe is queued before the view is attached, and onAttachedToWindow clears and
        // reposts it, so only one chain runs.
        postDelayed(pollTask, 100);
    }


    @Override
    public void destroy() {
        // The bridge and the poll are removed before super.destroy, so no probe is left queued
        // against the destroyed view.
        removeJavascriptInterface("android");
        removeCallbacks(pollTask);
        super.destroy();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs on every redraw, so all five scripts are defined and called again each time; each
        // pair has its own try and each javascript: URL is evaluated separately, so one failing
        // script does not stop the rest.
        super.onDraw(canvas);

        /**隐藏导航栏*/
        try {
            String js = "javascript:function hideToolbar() { console.log('hide toolbar');console.log(document.getElementById('header_home').getElementsByTagName('div').length);document.getElementsByClassName('navbar navbar-expand-lg navbar-dark')[0].style.display='none';document.getElementById('header_home').getElementsByTagName('div')[0].style.height='0px'}";
            loadUrl(js);
            loadUrl("javascript:hideToolbar();");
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

        /**设置地图全屏*/
        try {
            // Only the map height is set here; the timeline bar is left where the page puts it.
            String js = "javascript:function fullMap() { console.log('full map');console.log(document.getElementsByClassName('leaflet-container leaflet-fade-anim').length);document.getElementsByClassName('leaflet-container leaflet-fade-anim')[0].style.height='100%'}";
            loadUrl(js);
            loadUrl("javascript:fullMap();");
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**隐藏info信息*/
        try {
            // The info box is hidden on every draw, with no flag to show it.
            String js = "javascript:function hideInfo() { console.log('hide info');console.log(document.getElementsByClassName('map_info_container').length);document.getElementsByClassName('map_info_container')[0].style.display='none'}";
            loadUrl(js);
            loadUrl("javascript:hideInfo();");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            // Under a ViewPager, ViewPager2 or RecyclerView the parent may still intercept and
            // scroll; under any other parent the ancestors are told not to intercept, so the map
            // keeps the drag.
            requestDisallowInterceptTouchEvent(!(parent instanceof ViewPager || parent instanceof ViewPager2 || parent instanceof RecyclerView));
        }
        return super.onTouchEvent(event);
    }


    public void setWebViewError(boolean webViewError) {
    }
}
