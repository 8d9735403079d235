/*
 * Gives the cached sources their skip rule (a missing location or empty city key) and one
 * "AccuWeather" cache directory per location.
 */
package app.weather2;

import android.text.TextUtils;

import locale.mapping.LocaleResolverFull;
import model.LocationInfo;

public abstract class AccuWeatherCacheBase<T> extends AccuWeatherBase<T> {
    public final LocaleResolverFull gson = new LocaleResolverFull();

    @Override
    public final boolean shouldSkip(LocationInfo info) {
        return info == null || TextUtils.isEmpty(info.cityKey);
    }

    public final String getCacheDir(LocationInfo info) {
        return CachePaths.get(info.directory, "AccuWeather");
    }
}
