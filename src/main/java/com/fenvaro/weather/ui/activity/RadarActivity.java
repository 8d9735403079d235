/*
 * Shows a radar map for one city in a WebView built from a bundled HTML template. actionStart
 * launches it with a city id. onCreate resolves that id to the city's weather data, finishing at
 * once if the id is -1 or no data exists, and initWebView then reads the template, fills in the
 * coordinates and hour format, and loads it. The WebViewClient callbacks either hide the progress
 * view after a delay or show the failure view, and a click on the failure view rebuilds the page
 * or reloads the cached html. A LiveData observer cross-fades the blurred background whenever a
 * flagged bitmap arrives.
 */
package com.fenvaro.weather.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import app.updates.WeatherData;
import ixsanix.app.weather.base.entities.CityEntity;

import com.PinkiePie;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.UITool;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RadarActivity extends BaseActivity {
    public CityEntity mCityEntity;
    public WebView mWebView;
    public View mProgressView;
    public View mLoadingFailedView;
    /**
     * The filled-in template from the last initWebView call. The retry click reuses it, and it
     * stays empty if the asset could not be read.
     */
    public String html;
    /**
     * Set once the page first becomes visible. onStart reads it to drop a progress view that is
     * still showing.
     */
    public boolean isLoadingSuccess = false;
    /**
     * Static, so it is shared by every instance in the process. Only the first page commit in the
     * process gets the longer progress delay.
     */
    public static boolean isFirstLoading = false;

    /**
     * The context is cast to Activity for the shared-element transition, so a non-Activity context
     * throws ClassCastException. The pairs name the views to animate, and the city id always goes
     * into the extra.
     */
    @SafeVarargs
    public static void actionStart(Context context, int cityId, Pair<View, String>... pairs) {
        Intent intent = new Intent(context, RadarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("cityId", cityId);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.
                makeSceneTransitionAnimation((Activity) context, pairs);
        context.startActivity(intent, optionsCompat.toBundle());
    }

    @Override
    public void onAppInfoLoaded() {
        showGiftAdView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar);
        UITool.setNavigationBarColor(this, getResources().getColor(R.color.main_color));

        mGiftViewRoot = findViewById(R.id.ad_switch_view);
        mGiftSwitchView = findViewById(R.id.iv_gift_cover);
        final TextView tvTitle = findViewById(R.id.tv_title);
        AppCompatImageButton btnReturn = findViewById(R.id.btn_return);
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mWebView = findViewById(R.id.view_map_web);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        mProgressView = findViewById(R.id.progress_circular);
        mLoadingFailedView = findViewById(R.id.view_update_failed);

        // 获取城市相关data
        int cityId = getIntent().getIntExtra("cityId", SettingConfigure.getCurrentCityId());
        // The id falls back to the current city when the extra is absent. -1 means no city is
        // known, so the screen closes before any view is filled.
        if (cityId == -1) {
            finish();
            return;
        }

        WeatherData weatherData = WeatherData.findByCityId(cityId);
        if (weatherData == null) {
            finish();
            return;
        }
        mCityEntity = weatherData.getCityEntity();
        tvTitle.setText(getString(R.string.co_radar_map) + " · " + mCityEntity.getCityName());
        initWebView();
        mLoadingFailedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty html means the asset read failed, so the whole build is retried.
                // Otherwise the same page is reloaded, and the views are reset first so the
                // spinner shows again.
                if (TextUtils.isEmpty(html)) {
                    initWebView();
                } else {
                    mLoadingFailedView.setVisibility(View.GONE);
                    mProgressView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                }
            }
        });

        mBlurBackgroundView = findViewById(R.id.blur_image);
        // Updates without isChange are ignored. When an image is already shown, it fades into the
        // new bitmap over 1000 ms. Otherwise the bitmap is set directly with no transition.
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground bean) {
                if (!bean.isChange) {
                    return;
                }
                final Drawable imageDrawable = mBlurBackgroundView.getDrawable();
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bean.bitmap);
                if (imageDrawable != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(
                            new Drawable[]{imageDrawable, bitmapDrawable});
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(bean.bitmap);
                }
            }
        });
    }

    /**
     * On API levels 21 through 25 the override configuration is dropped, so the activity keeps its
     * base configuration there.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Each call re-reads the asset, so any earlier substitutions are discarded before the
        // tokens are replaced again.
        html = getFromAssets(this,"windy/windy.html");

        String activityLatitude;
        String activityLongitude;
        // A location city takes its coordinates from the last stored location (index 0 is
        // latitude, 1 is longitude). Other cities use their saved coordinates. A double such as
        // 48.85 becomes the text "48.85".
        if (mCityEntity.isLocationCity()) {
            double[] latLng = SettingConfigure.getLocationLatLng();
            activityLatitude = latLng[0] + "";
            activityLongitude = latLng[1] + "";
        } else {
            activityLatitude = mCityEntity.getLatitude() + "";
            activityLongitude = mCityEntity.getLongitude() + "";
        }
        html = html.replace("FENVARO_RADAR_KEY", "YOUR_RADAR_API_KEY");
        // String.replace swaps every occurrence of each token, not just the first.
        html = html.replace("[activity_lat]", activityLatitude);
        html = html.replace("[activity_lon]", activityLongitude);
        html = html.replace("[activity_hour_format]", SettingConfigure.isTimeFormat24() ? "24H" : "12H");

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                isLoadingSuccess = true;
                int value;
                // The first commit in the process waits 3500 ms before hiding the spinner, and
                // later ones wait 2000 ms. The page is already visible, so the spinner overlaps it
                // briefly.
                if (!isFirstLoading) {
                    value = 3500;
                    isFirstLoading = true;
                } else {
                    value = 2000;
                }
                mProgressView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mProgressView.setVisibility(View.GONE);
                    }
                }, value);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PinkiePie.DianePie();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main frame shows the failure view.
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                mLoadingFailedView.setVisibility(View.VISIBLE);
                mProgressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the asset's text, or "" if opening or reading it throws. The try-with-resources
     * block closes both readers either way.
     */
    private String getFromAssets(Context context, String fileName) {
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line;
            String result = "";
            // readLine strips line terminators, so the lines are joined with no newline between
            // them. For example, "a" and "b" become "ab".
            while ((line = bufReader.readLine()) != null)
                result += line;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers a return to the screen while the delayed hide is still pending. If the page has
        // already committed, the spinner is hidden at once.
        if (mProgressView.getVisibility() == View.VISIBLE && isLoadingSuccess) {
            mProgressView.setVisibility(View.GONE);
        }
    }
}
