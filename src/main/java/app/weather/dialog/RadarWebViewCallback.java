/*
 * Reacts to GoWeatherWebView page and settings callbacks by changing WeatherRadarFragment's views.
 * A failed load hides the web view and location button and shows the error views. A successful
 * load hides the error views, and if the location button is not visible it posts delayed work that
 * runs after 3 seconds. When settings are shown, a visibility runnable is posted for the location
 * button. When they are hidden, a FullMapStateRunnable is posted that carries the fullMap flag.
 */
package app.weather.dialog;

import app.ui.click.DelayedWorkRunnable;
import app.ui.click.ViewVisibilityRunnable;

import android.util.Log;
import android.view.View;

import com.fenvaro.weather.view.widget.GoWeatherWebView;

public final class RadarWebViewCallback implements GoWeatherWebView.OnPageFinishedListener {

    public final WeatherRadarFragment fragment;

    public RadarWebViewCallback(WeatherRadarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageLoaded(boolean loadFailed) {
        WeatherRadarFragment fragment = this.fragment;
        if (loadFailed) {
            // On failure the web view is made INVISIBLE, so it keeps its layout space, and the
            // error views are shown.
            fragment.webView.setVisibility(View.INVISIBLE);
            fragment.binding.btnLocationMy.setVisibility(View.GONE);
            fragment.binding.ivLoadedError.setVisibility(View.VISIBLE);
            fragment.binding.tvLoadFailed.setVisibility(View.VISIBLE);
        } else {
            if (fragment.binding.btnLocationMy.getVisibility() != View.VISIBLE) {
                // The check avoids scheduling the 3000 ms delayed work when the button is already
                // visible.
                fragment.binding.btnLocationMy.postDelayed(new DelayedWorkRunnable(3, this), 3000L);
            }
            fragment.binding.ivLoadedError.setVisibility(View.GONE);
            fragment.binding.tvLoadFailed.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSettingsVisibilityChanged(boolean settingsShown, boolean fullMap) {
        Log.d("DialogGoWeatherRadar", "onOutsideButton: " + settingsShown + "  " + fullMap);
        WeatherRadarFragment fragment = this.fragment;
        if (settingsShown) {
            if (fragment.binding.btnLocationMy.getVisibility() != View.GONE) {
                // The work is posted to the button's queue, so it runs on the UI thread after the
                // current callback returns.
                fragment.binding.btnLocationMy.post(new ViewVisibilityRunnable(3, this));
            }
        } else {
            fragment.binding.btnLocationMy.post(new FullMapStateRunnable(this, fullMap));
        }
    }
}
