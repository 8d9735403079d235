/*
 * A WebView for a weather map page that injects scripts on each draw pass to hide the page's
 * consent banner, toolbar and menu button. The same pass asks the page, through window.android
 * bridge calls, whether the map container and a menu pane are showing. The bridge methods store
 * those answers in volatile flags, and onTouchEvent reads them to decide whether parent containers
 * may intercept gestures. reload is skipped when there is no connection.
 */
package com.fenvaro.weather.view.radar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class MsnWebView extends WebView {
    public boolean fullScreen;
    /**
     * Written from the JavaScript bridge thread and read on the UI thread, which is why these
     * flags are volatile.
     */
    public volatile boolean mapVisible;
    public volatile boolean paneVisible;

    protected MsnWebView(Context context) {
        super(context);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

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

    @Override
    public final void reload() {
        // With no connection the reload is dropped and the current content stays as it is.
        if (!isNetworkAvailable(getContext()))
            return;
        super.reload();
    }

    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean visible) {
        paneVisible = visible;
    }

    @JavascriptInterface
    @Keep
    public void _onMapVisibilityChanged(boolean visible) {
        mapVisible = visible;
        // A hidden map means no open pane, so touch handling goes back to letting parents scroll.
        if (!visible)
            paneVisible = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        loadUrl("javascript:function hiddenPhonePrivacy() { document.getElementById('onetrust-consent-sdk').style.marginTop ='0px';document.getElementById('onetrust-consent-sdk').style.display ='none'}");
        loadUrl("javascript:hiddenPhonePrivacy();");
        loadUrl("javascript:function hiddenPhoneToolbar() { try{document.getElementsByClassName('content-DS-EntryPoint1-1')[0].style.marginTop ='0px';}catch(e){}try{document.getElementsByClassName('weatherCarouselFixedContainer-DS-EntryPoint1-1')[0].style.visibility ='hidden';}catch(e){}try{document.getElementsByClassName('content-E1_1')[0].style.marginTop ='0px';}catch(e){}try{document.getElementsByClassName('weatherCarouselFixedContainer-E1_1')[0].style.visibility ='hidden';}catch(e){}}");
        loadUrl("javascript:hiddenPhoneToolbar();");
        loadUrl("javascript:function hiddenMenuButton() { document.getElementsByClassName('buttonsContainer-DS-EntryPoint1-1')[0].style.visibility='hidden';}");
        loadUrl("javascript:hiddenMenuButton();");
        loadUrl("javascript:(function(){ var ele = document.getElementsByClassName('mapContainer-DS-EntryPoint1-1');if (ele.length == 0){window.android._onMapVisibilityChanged(false);return;}var vi = ele[0].style.display;if(vi !='none'){window.android._onMapVisibilityChanged(true);} else {window.android._onMapVisibilityChanged(false);}})();");
        // The pane check runs only after an earlier draw has reported the map visible, so it
        // trails that report by at least one redraw.
        if (mapVisible) {
            loadUrl("javascript:function checkMenuPaneShown() { var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
            loadUrl("javascript:checkMenuPaneShown();");
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // An open menu pane is handled like full screen: the page keeps the gesture unless the
        // parent is a pager or a RecyclerView.
        if (paneVisible || fullScreen) {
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

    /**
     * Accepts a listener but stores nothing.
     */
    public void setOnLoadListener(LoadListener onLoadListener) {
    }

    public interface LoadListener {
    }
}
