package com.fenvaro.jpweatherinfo.japan.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.weather.jpwebview.JpAreaWebView;
import app.weather.jpwebview.JpWeatherWebViewClient;
import app.weather.jpwebview.WeatherPageLoadingListener;

import com.fenvaro.jpweatherinfo.databinding.BaseCpPageJpOtherWeatherInfoBinding;

/**
 * A JMA area page: the area web view under a loading spinner, which goes once a page has loaded
 * without error.
 */
public class CpJpOtherWeatherInfoPage extends FrameLayout {
    public final BaseCpPageJpOtherWeatherInfoBinding binding;
    public final JpAreaWebView webView;

    public CpJpOtherWeatherInfoPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseCpPageJpOtherWeatherInfoBinding.inflate(LayoutInflater.from(context), this, true);
        webView = new JpAreaWebView(context);
        webView.setWebViewClient(new JpWeatherWebViewClient(webView));
        webView.setIOnResult(new WeatherPageLoadingListener(this));
        binding.webContainer.addView(webView);
    }
}
