/*
 * A WebView whose every constructor passes its context through getFixedContext before it reaches
 * the WebView superclass.
 */
package com.fenvaro.weather.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WeatherWebView extends WebView {

    public WeatherWebView(Context context) {
        super(getFixedContext(context));
    }

    public WeatherWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public WeatherWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WeatherWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * privateBrowsing is passed straight to the matching WebView constructor.
     */
    public WeatherWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context getFixedContext(Context context) {
        // Only on API 21 and 22 is the context replaced, by one from createConfigurationContext
        // with a new default Configuration; other API levels get the context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }

        return context;
    }
}
