package com.fenvaro.weather.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the earth card on the main screen. */
public class EarthWebView extends WebView {
    public EarthWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
