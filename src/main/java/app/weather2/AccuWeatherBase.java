/*
 * Provides the city-key lookup for the proxy-backed sources. fetchCity asks the proxy for the city
 * at a latitude and longitude. fetchCityKey keeps that city's key and copies its time zone into
 * the LocationInfo. addCityKey stores the key in the extra map under _Accu_CityKey. The class also
 * hands shared download and lock helpers to its subclasses.
 */
package app.weather2;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import app.updates.ProxyRequests;
import app.download.FileDownloader;
import app.download.FileLockManager;
import app.updates.WeatherDataApi;
import com.fenvaro.weather.base.ApplicationWeatherBase;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import json.JsonReader2;
import locale.mapping.LocaleResolverFull;
import model.CityItem;
import model.LocationInfo;
import request.RequestBuilders;
import parser.ForecastParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public abstract class AccuWeatherBase<T> extends DataSources.DataSource<T> {
    /** The download helpers every cache reaches through. */
    public final FileDownloader downloader = new FileDownloader();
    /**
     * fileDownloader and downloader name the same instance, as do fileLockManager and lockManager.
     */
    public final FileDownloader fileDownloader = downloader;
    public final FileLockManager lockManager = new FileLockManager();
    public final FileLockManager fileLockManager = lockManager;
    public final ApplicationWeatherBase application = WeatherDataApi.application;
    public final okhttp3.OkHttpClient httpClient = RequestBuilders.client();

    // 向服务器请求，从经纬度获取 CityKey
    public static String fetchCityKey(boolean useIpv6, LocationInfo info) {
        CityItem item = fetchCity(useIpv6, info.latitude, info.longitude);
        if (item != null && !TextUtils.isEmpty(item.cityKey)) {
            // Side effect: info takes the city's time zone. info.cityKey itself is not assigned
            // here.
            info.takeTimeZone(item);
            return item.cityKey;
        }
        return null;
    }

    /** The proxy's city at the place, with its key, names and zone; null when no city comes. */
    public static CityItem fetchCity(boolean useIpv6, double latitude, double longitude) {
        long timestamp = System.currentTimeMillis();
        String locale = new LocaleResolverFull().resolveLanguage();
        // Locale.US keeps a dot as the decimal separator on every device. For example, 51.5 and
        // -0.12 become 51.5000000,-0.1200000.
        String latLon = String.format(Locale.US, "%.7f,%.7f", latitude, longitude);
        String baseUrl = RequestBuilders.getBaseUrl(useIpv6);
        RequestBuilders.Params params = new RequestBuilders.Params();
        RequestBuilders.Params.put(params, "lang", locale);
        RequestBuilders.Params.put(params, "latlon", latLon);
        RequestBuilders.Response response = ProxyRequests.request(baseUrl, "/accuweather/latlon?",
                RequestBuilders.Params.build(params));
        if (response != null) {
            WeatherDataApi.logProxyUpdateWait("Accu.CityKey", timestamp);
            try {
                _JsonCityBean json = (_JsonCityBean) new JsonReader2(new TypeToken<_JsonCityBean>() {
                }).readResponse(response);
                return ForecastParser.parseCity(json);
            } finally {
                // The response is closed even when parsing throws, and errors from closing it are
                // ignored.
                try {
                    response.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    @Override
    public final void addCityKey(LocationInfo info, HashMap<String, String> extraMap) {
        if (info == null) return;
        // Work continues only when shouldSkip reports true. For AccuWeatherCacheBase subclasses,
        // that means the location still has no city key.
        if (!shouldSkip(info)) return;

        // An existing _Accu_CityKey entry prevents both the request and the log entry.
        if (!extraMap.containsKey("_Accu_CityKey")) {
            boolean useIpv6 = false;
            // Tries IPv4, then IPv6, then IPv4 again, stopping at the first non-empty key.
            String cityKey = fetchCityKey(useIpv6, info);
            if (TextUtils.isEmpty(cityKey)) {
                useIpv6 = true;
                cityKey = fetchCityKey(useIpv6, info);
            }

            if (TextUtils.isEmpty(cityKey)) {
                useIpv6 = false;
                cityKey = fetchCityKey(useIpv6, info);
            }

            if (!TextUtils.isEmpty(cityKey)) {
                extraMap.put("_Accu_CityKey", cityKey);
            }

            boolean success = cityKey != null;
            // 在日志中记录获取 CityKey 成功或失败的状态
            WeatherDataApi.logProxyUpdate(info.key, "Accu.CityKey", success);
        }
    }
}
