/*
 * Observes the repository load state for the launch screen. Once a result arrives with a code
 * other than -1, it starts location lookup if the launch activity needs a refresh, and then stops
 * observing.
 */
package app.ui2;

import android.annotation.SuppressLint;

import androidx.lifecycle.Observer;

import com.fenvaro.weather.ui.activity.ActivityWeatherLaunch;

import app.location.WeatherLocator;
import app.updates.WeatherRepository;
import app.weather.WeatherDataUtils;

public final class LaunchPermissionObserver implements Observer {
    public final ActivityWeatherLaunch launchActivity;

    public LaunchPermissionObserver(ActivityWeatherLaunch activity) {
        this.launchActivity = activity;
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onChanged(Object update) {
        boolean updated = ((WeatherRepository.LoadResult) update).code != -1;
        if(!updated) return;
        // Any failure while checking for a refresh or starting location is printed and swallowed,
        // so it does not escape the callback.
        try {
            if(WeatherDataUtils.isLocationRefreshNeeded(this.launchActivity)) {
                WeatherLocator.startLocating();
                // It unregisters only after location has started, so it keeps listening while no
                // refresh is needed.
                WeatherRepository.loadState.removeObserver(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
