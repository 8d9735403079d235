package app.web;

import android.content.Context;

import com.fenvaro.weather.view.widget.GoWeatherWebView;

import java.util.ArrayList;

/**
 * Makes the radar web views and keeps the one the main screen's radar card shows, so the full
 * radar dialog can take it over instead of loading the page again.
 */
public final class WebViewFactory {
    public static WebViewFactory instance;
    /** The radar card's web view, handed on to the radar dialog. */
    public static GoWeatherWebView sharedWebView;
    public static final ArrayList<GoWeatherWebView> webViews = new ArrayList<>();
    public static final ArrayList<Runnable> callbacks = new ArrayList<>();

    public static synchronized WebViewFactory getInstance() {
        if (instance == null) {
            instance = new WebViewFactory();
        }
        return instance;
    }

    public static GoWeatherWebView createWebView(Context context) {
        GoWeatherWebView webView = new GoWeatherWebView(context, null, 0);
        webViews.add(webView);
        return webView;
    }

    public GoWeatherWebView create(Context context) {
        return createWebView(context);
    }
}
