/*
 * Shows a radar map in a WebView that initView creates and puts into webViewParent. bindData only
 * stores the forecast. loadRadarForWeather loads the page for the app's current location: the
 * first time with a full load, later by moving the loaded map with searchAddress, and never again
 * for the same place within ten minutes. OutsideButtonListener gets page-finished results and
 * touch events from the WebView and switches between the spinner, the error views and the map with
 * its buttons. reloadRadar forces a full reload.
 */
package weather.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.aqi.ui.ActionRunner;
import app.aqi.ui.ActivityClickListener;
import app.aqi.ui.ClickHandler;
import app.forecast.ForecastBuilder;
import app.ui.click.WeatherClickListener;
import app.updates.WeatherData;
import app.util2.AppConfig;
import app.weather.ui.ActionRunnable;
import app.web.WebViewFactory;
import com.fenvaro.weather.base.databinding.BaseLayoutHolderMainRadarBinding;
import com.fenvaro.weather.view.widget.GoWeatherWebView;

public final class RadarHolder<T extends BaseLayoutHolderMainRadarBinding> extends WeatherHolder<T> {

    public String radarUrl;
    public GoWeatherWebView webView;
    /**
     * Set when a page finishes without error and cleared on an error; touches inside the map only
     * toggle the buttons while it is true.
     */
    public boolean pageReady;
    public long lastLoadTime;
    /**
     * Epoch milliseconds of the last accepted load request, used with lastRequestedCode for the
     * ten-minute skip.
     */
    public long lastRequestTime;
    /**
     * -1 means nothing has been loaded into the WebView yet, which selects a full loadUrl over
     * searchAddress.
     */
    public int lastRequestedCode = -1;

    public RadarHolder(View itemView) {
        super(itemView);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void initView() {
        WebViewFactory factory = WebViewFactory.getInstance();
        Context context = itemView.getContext();
        GoWeatherWebView webView = factory.create(context);
        // Index 0 makes the WebView the first child, so it is drawn beneath the error views,
        // buttons and progress bar in the same parent.
        binding.webViewParent.addView(webView, 0);
        this.webView = webView;

        webView.setBackgroundColor(Color.TRANSPARENT);

        binding.ivLoadedError.setOnClickListener(new ActivityClickListener(8, this));
        binding.btnLocationMy.setOnClickListener(new ClickHandler(6, this));
        binding.btnFullMap.setOnClickListener(new WeatherClickListener(9, this));

        // Page results and touch events come back through OutsideButtonListener, which keeps a
        // reference to this holder.
        webView.setOnPageFinishedListeners(new OutsideButtonListener(this));
        webView.setWebChromeClient(new QuietWebChromeClient());
    }

    @Override
    public final void bindData(ForecastBuilder data) {
        // Nothing is loaded here; loading waits for loadRadarForWeather.
        this.weatherData = data;
    }

    public final void loadRadarForWeather() {
        ForecastBuilder wd = weatherData;
        if (wd == null) return;

        WeatherData weatherData = wd.getWeatherData();
        if (weatherData == null) return;

        int code = weatherData.location.code;
        int currentCode = AppConfig.getCurrentCode();

        // Only the row whose location code matches AppConfig's current code loads the map.
        if (code != currentCode) {
            return;
        }

        // Skip reloading the same location within ten minutes
        if (lastRequestedCode == weatherData.location.code) {
            // Example: a request 540000 ms after the last one for the same code returns here; one
            // at exactly 600000 ms goes on, since that is not below the limit.
            if (System.currentTimeMillis() - lastRequestTime < 10 * 60 * 1000L) {
                return;
            }
        }

        // The timestamp is taken when the request is made, not when the page finishes.
        lastRequestTime = System.currentTimeMillis();
        radarUrl = "https://map.example?lat=" + weatherData.location.latitude + "&lng=" + weatherData.location.longitude;
        Log.e("BaseHolderMainRadar", "setWeatherData:http= " + radarUrl);

        webView.setWebViewError(false);
        // First load: the buttons are hidden, the spinner is shown and pageFinished is reset
        // before loadUrl; onPageLoaded reveals the map afterwards.
        if (lastRequestedCode == -1) {
            binding.btnLocationMy.setVisibility(View.GONE);
            binding.btnFullMap.setVisibility(View.GONE);
            showLoading();
            String url = "https://map.example?lat=" + weatherData.location.latitude + "&lng=" + weatherData.location.longitude;
            webView.pageFinished = false;
            webView.loadUrl(url);
        } else {
            // The page is already loaded, so the map moves to the new coordinates without a reload
            // and without the spinner.
            webView.searchAddress(weatherData.location.latitude, weatherData.location.longitude);
        }

        // Recorded only after the checks above pass, so skipped calls leave the throttle state as
        // it was.
        lastRequestedCode = weatherData.location.code;
    }

    /**
     * Unlike loadRadarForWeather, this skips the current-location check and the ten-minute window
     * and always does a full loadUrl behind the spinner. lastRequestedCode and lastRequestTime are
     * not changed.
     */
    public final void reloadRadar() {
        ForecastBuilder data = this.weatherData;
        if (data == null) return;

        WeatherData weatherData = data.getWeatherData();
        if (weatherData == null) return;

        showLoading();
        radarUrl = "https://map.example?lat=" + weatherData.location.latitude + "&lng=" + weatherData.location.longitude;
        Log.e("BaseHolderMainRadar", "setWeatherData:http= " + this.radarUrl);
        this.webView.setWebViewError(false);
        this.webView.loadUrl(this.radarUrl);
    }

    public final void showLoading() {
        binding.btnFullMap.setVisibility(View.GONE);
        binding.btnLocationMy.setVisibility(View.GONE);
        binding.ivLoadedError.setVisibility(View.GONE);
        binding.tvLoadFailed.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the map area's size in the layout while the progress
        // bar shows.
        binding.webViewParent.setVisibility(View.INVISIBLE);
        binding.radarPb.setVisibility(View.VISIBLE);
        binding.radarPb.clearAnimation();
    }

    /** Reacts to the radar page's load result and to touches outside the map buttons. */
    public static final class OutsideButtonListener implements GoWeatherWebView.OnPageFinishedListener {
        public final RadarHolder<?> holder;

        public OutsideButtonListener(RadarHolder<?> holder) {
            this.holder = holder;
        }

        @Override
        public final void onPageLoaded(boolean error) {
            RadarHolder<?> radarHolder = holder;
            // On an error the map and buttons are hidden and only the error icon and text remain;
            // pageReady is cleared so inside touches stop toggling buttons.
            if (error) {
                radarHolder.pageReady = false;
                radarHolder.binding.webViewParent.setVisibility(View.INVISIBLE);
                radarHolder.binding.btnLocationMy.setVisibility(View.GONE);
                radarHolder.binding.btnFullMap.setVisibility(View.GONE);
                radarHolder.binding.radarPb.setVisibility(View.GONE);
                radarHolder.binding.ivLoadedError.setVisibility(View.VISIBLE);
                radarHolder.binding.tvLoadFailed.setVisibility(View.VISIBLE);
            } else {
                // The reveal runs only while my-location is not visible, that is after showLoading
                // or an error; an ActionRunnable is scheduled 3000 ms later and the map shows at
                // once.
                if (radarHolder.binding.btnLocationMy.getVisibility() != View.VISIBLE) {
                    radarHolder.binding.btnLocationMy.postDelayed(new ActionRunnable(4, this), 3000L);
                    radarHolder.pageReady = true;
                    radarHolder.binding.radarPb.setVisibility(View.GONE);
                    radarHolder.binding.radarPb.setVisibility(View.GONE);
                    radarHolder.binding.webViewParent.setVisibility(View.VISIBLE);
                }
                // The error views are cleared after every successful load, even when the buttons
                // were already visible.
                radarHolder.binding.ivLoadedError.setVisibility(View.GONE);
                radarHolder.binding.tvLoadFailed.setVisibility(View.GONE);
            }
        }

        @Override
        public final void onSettingsVisibilityChanged(boolean outside, boolean hideButtons) {
            Log.d("BaseHolderMainRadar", "onOutsideButton: " + outside + "  " + hideButtons);
            RadarHolder<?> radarHolder = holder;
            if (outside) {
                // An outside touch posts an ActionRunner only while the my-location button is not
                // GONE.
                if (radarHolder.binding.btnLocationMy.getVisibility() != View.GONE) {
                    radarHolder.binding.btnLocationMy.post(new ActionRunner(3, this));
                }
            } else if (radarHolder.pageReady) {
                radarHolder.binding.btnLocationMy.post(new RadarButtonsRunnable(this, hideButtons));
            }
        }
    }
}
