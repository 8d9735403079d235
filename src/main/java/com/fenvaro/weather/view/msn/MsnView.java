/*
 * A WebView that hosts a web weather map page and keeps some native state in step with it. The
 * @JavascriptInterface methods are entry points for page script (the checkMenuPaneShown function
 * that switchUnits injects calls _onPaneVisibilityChanged through window.android); they record
 * visibility flags and the map timestamp. The view answers by injecting javascript: URLs that
 * rewrite the time label or click the page's unit buttons. Touch handling reads fullScreen and
 * paneVisible to decide whether the parent may intercept gestures, and a finger lift triggers
 * switchUnits. Each draw calls syncLayerFromUrl, which copies the layer name from the loaded URL
 * into the "msn_layer" preference while layerSyncPending is set.
 */
package com.fenvaro.weather.view.msn;

import app.util.AppUtils;

import app.util2.AppConfig;

import app.database.HtmlBuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.weather.view.radar.MsnWebView;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.DebugLog;

import dates.DateFormats;

import app.runnables.DelayedResetRunnable;

public class MsnView extends WebView {
    public static final int DEFAULT_ZERO = 0;

    /**
     * Time in milliseconds from the last _onTimestampChanged call. The label is rewritten only
     * when a new value differs from this one or the label is marked stale.
     */
    public long lastTimestamp;

    public TimeZone timeZone;
    public boolean toolbarVisible;
    public boolean paneVisible;
    public boolean fullScreen;
    public boolean menuVisible;
    /**
     * Layer name taken from the map URL by syncLayerFromUrl. switchUnits branches on it; while it
     * is null, switchUnits takes the temperature branch.
     */
    public String currentLayer;
    public boolean mapVisible;
    /**
     * Set by setTimeZone so that the next timestamp callback reformats the label even if the time
     * is unchanged. It is cleared on the UI thread after the rewrite.
     */
    public boolean timeTextDirty;
    /**
     * Gate for syncLayerFromUrl. It is cleared only when a sync reaches its end, so an early
     * return leaves it set and the next onDraw tries again.
     */
    public boolean layerSyncPending;
    public boolean privacyVisible;

    protected MsnView(Context context) {
        super(context);
    }

    public void setOnLoadListener(OnLoadListener listener) {

    }

    private void getZoomV(){
        String get_js = "javascript:(function(){ var map_zoom = L.;console.log('map_zoom:'+map_zoom);})();";
        this.loadUrl(get_js);
    }

    public void setCanFlyTo(boolean mCanFlyTo) {
    }

    public interface OnLoadListener {
    }

    /**
     * When the saved "msn_layer" is "radar", the script only makes the spans of the refresh-time
     * element visible and ignores text. Otherwise it replaces each span whose HTML contains ":00"
     * with text. Both scripts do nothing unless exactly one such element exists.
     */
    private void setMarkerTimeText(String text) {
        String url = "radar".equals(AppUtils.getStringPref(AppConfig.app, "msn_layer", "wind"))
                ? "javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');var count =  el.length;if(count==1){var children = el[0].getElementsByTagName('span');var childCount = children.length;for(let i = 0;i < childCount;i++){children[i].style.visibility='visible';}}})();"
                : HtmlBuilder.build("javascript:(function(){ var el = document.getElementsByClassName('refresh_time-DS-EntryPoint1-1');var count =  el.length;if(count==1){var children = el[0].getElementsByTagName('span');var childCount = children.length;for(let i = 0;i < childCount;i++){if(children[i].innerHTML.indexOf(':00')!=-1){children[i].innerHTML = '", text, "';}}}})();");
        loadUrl(url);
    }

    /**
     * Only marks the label stale; nothing is redrawn until the page next reports a timestamp.
     */
    public void setTimeZone(TimeZone timeZone) {
        timeTextDirty = true;
        this.timeZone = timeZone;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }


    @JavascriptInterface
    @Keep
    public void _onMapVisibilityChanged(boolean show) {
        // Hiding the map also clears paneVisible, so onTouchEvent takes its normal path unless
        // fullScreen is set.
        mapVisible = show;
        if (!show)
            paneVisible = false;
        Log.d("MsnView", "msnView currentUrl: null");
        Log.d("MsnView", "_onMapVisibilityChanged: " + show + "  false  " + menuVisible
                + "  " + privacyVisible);
        "cn".equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    @JavascriptInterface
    @Keep
    public void _onMenuVisibilityChanged(boolean show) {
        menuVisible = show;
        Log.d("MsnView", "_onMenuVisibilityChanged: " + toolbarVisible);
    }

    @JavascriptInterface
    @Keep
    public void _onToolbarVisibilityChanged(boolean show) {
        toolbarVisible = show;
        Log.d("MsnView", "_onToolbarVisibilityChanged: " + toolbarVisible);
    }

    @JavascriptInterface
    @Keep
    public void _onTimestampChanged(final long time) {
        // Bridge callbacks run on a WebView background thread, so formatting and loadUrl are
        // posted to the UI thread. Example: two calls with the same time and no zone change post
        // nothing for the second call.
        if (lastTimestamp != time || timeTextDirty) {
            post(() -> {
                DateFormat format = DateFormats.getTimeFormat();
                // The zone is applied only when one was set; otherwise the format is used with
                // whatever zone DateFormats returned.
                if (timeZone != null) {
                    format.setTimeZone(timeZone);
                }
                setMarkerTimeText(format.format(new Date(time)));
                timeTextDirty = false;
            });
        }
        // This is stored at once, outside the posted task, so a repeat of the same time that
        // arrives before the post runs is already filtered out.
        lastTimestamp = time;
    }

    @JavascriptInterface
    @Keep
    public void _onSetViewFunction(String function) {
        DebugLog.log("_onSetViewFunction: ", function, "MsnView");
    }

    @JavascriptInterface
    @Keep
    public void _onPrivacyVisibilityChanged(boolean show) {
        Log.d("MsnView", "_onPrivacyVisibilityChanged: " + show);
        privacyVisible = show;
    }

    @JavascriptInterface
    @Keep
    public void _onPaneVisibilityChanged(boolean show) {
        // Reported by the checkMenuPaneShown script that switchUnits injects; onTouchEvent reads
        // it.
        paneVisible = show;
    }

    // Reads the layer name from the map URL and stores it when it differs from the saved one.
    public final void syncLayerFromUrl() {
        if (!layerSyncPending) {
            return;
        }
        try {
            String savedLayer = AppUtils.getStringPref(AppConfig.app, "msn_layer", "wind");
            String path = getUrl();
            // Example: for a URL containing "/weather/maps/radar/...", start points at the "r",
            // end at the slash after "radar", and the layer is "radar".
            if (path != null && path.contains("/weather/maps/")) {
                int mapIndex = path.indexOf("/weather/maps/");
                int start = mapIndex + "/weather/maps/".length();
                int end = path.indexOf('/', start);
                // Replaces the indexOf result with the first slash found from one character past
                // start. If no slash follows the name, end stays -1 and the method returns below
                // with the flag still set.
                for (int scan = mapIndex + 1 + "/weather/maps/".length(); scan < path.length(); scan++) {
                    if (path.charAt(scan) == '/') {
                        end = scan;
                        break;
                    }
                }
                if (start < 0 || end < 0) {
                    return;
                }
                String layer = path.substring(start, end);
                // An unchanged layer also returns before the flag is cleared.
                if (savedLayer.equals(layer)) {
                    return;
                }
                currentLayer = layer;
                // A new layer is kept in currentLayer for switchUnits and also saved to the
                // preference that setMarkerTimeText reads.
                AppUtils.saveStringPref(AppConfig.app, "msn_layer", layer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        layerSyncPending = false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // While full screen or a pane is shown, a press asks the parent not to intercept the
        // following events. The exception is a parent that is a ViewPager, ViewPager2 or
        // RecyclerView, where interception stays allowed.
        if (fullScreen || paneVisible) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ViewParent parent = getParent();
                boolean disallow = !(parent instanceof ViewPager
                        || parent instanceof ViewPager2
                        || parent instanceof RecyclerView);
                requestDisallowInterceptTouchEvent(disallow);
            } else if (event.getAction() == DEFAULT_ZERO + 1) {
                switchUnits();
                postDelayed(new DelayedResetRunnable(0, this), 500L);
            }
            return super.onTouchEvent(event);
        } else {
            // Action 2 is ACTION_MOVE. In the normal state, moves are left to the parent:
            // DEFAULT_ZERO != DEFAULT_ZERO is false, so interception is allowed again and the view
            // reports the event as not consumed.
            if(event.getAction()==DEFAULT_ZERO + 2){
                requestDisallowInterceptTouchEvent(DEFAULT_ZERO != DEFAULT_ZERO);
                return DEFAULT_ZERO != DEFAULT_ZERO;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing until the page reports the map visible. Wind and hurricane read the wind unit,
     * visibility the distance unit, pressure the pressure unit, and dewpoint and every other layer
     * (null included) the temperature unit. Index 0 clicks the page's second unit button and index
     * 1 the first. For the named layers any other index clicks nothing, while the fallback
     * temperature case clicks the first button for every non-zero index.
     */
    public final void switchUnits() {
        if (!mapVisible) {
            return;
        }
        if (!"wind".equals(currentLayer) && !"hurricane".equals(currentLayer)) {
            if ("visibility".equals(currentLayer)) {
                if (AppConfig.getDistanceUnit() == 0) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
                } else if (AppConfig.getDistanceUnit() == 1) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                }
            } else if ("pressure".equals(currentLayer)) {
                if (AppConfig.getPressureUnit() == 0) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
                } else if (AppConfig.getPressureUnit() == 1) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                }
            } else if ("dewpoint".equals(currentLayer)) {
                if (AppConfig.getTempUnit() == 0) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
                } else if (AppConfig.getTempUnit() == 1) {
                    loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
                }
            } else if (AppConfig.getTempUnit() == 0) {
                loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
            } else {
                loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
            }
        } else if (AppConfig.getWindUnit() == 0) {
            loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var cBtn = el.getElementsByTagName('button')[1];cBtn.click();})();");
        } else if (AppConfig.getWindUnit() == 1) {
            loadUrl("javascript:(function(){ var el = document.getElementsByClassName('unitSwitchContainer-DS-EntryPoint1-1 unitSwitchContainer_mobile-DS-EntryPoint1-1')[0];var fBtn = el.getElementsByTagName('button')[0];fBtn.click();})();");
        }
        // Defines a page function that reports through window.android whether a shown backdrop
        // exists, and the next injection calls it. This refreshes paneVisible after each call that
        // passes the visibility check, even when no button was clicked.
        loadUrl("javascript:function checkMenuPaneShown() { var pane = document.getElementsByClassName('backdrop-DS-EntryPoint1-1 shown')[0];if(pane){window.android._onPaneVisibilityChanged(true);}else{window.android._onPaneVisibilityChanged(false);}}");
        loadUrl("javascript:checkMenuPaneShown();");
    }

    @Override
    public final void reload() {
        try {
            // Skips the reload when MsnWebView reports no network. Any exception from the check or
            // from the reload is printed rather than thrown.
            if (MsnWebView.isNetworkAvailable(getContext())) {
                super.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw; the layerSyncPending check at the top of syncLayerFromUrl makes this
        // return at once once a sync has finished.
        syncLayerFromUrl();
    }
}
