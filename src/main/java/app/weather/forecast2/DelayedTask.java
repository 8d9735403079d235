package app.weather.forecast2;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.globals.AppGlobals;
import app.updates.WeatherData;
import weather.holder.EarthquakeHolder;

/**
 * The kind picks the target. 1: an EarthquakeHolder's first pulse while it is shown: its map
 * gets the city, and later data changes rebind it. Any other kind: the profile installer's write
 * for a Context, run on the caller's background thread.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            EarthquakeHolder<?> holder = (EarthquakeHolder<?>) target;
            // Only the first pulse of a shown card binds; bindData handles changes after it.
            if (holder.visible && !holder.animated && holder.weatherData != null) {
                WeatherData data = holder.weatherData.getWeatherData();
                if (data != null) {
                    holder.lastLevel = data.location.id;
                    AppGlobals.earthquake.bind(holder.binding.earthQuakeLayout, holder.lastLevel);
                    holder.animated = true;
                }
            }
        } else {
            ProfileInstaller.writeProfile((Context) target);
        }
    }
}
