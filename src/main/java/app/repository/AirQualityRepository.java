package app.repository;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import org.shredzone.commons.suncalc.SunPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.AirQualityData;
import app.listeners.Listener;
import app.listeners.ListenerRegistry;
import app.model.ItemPosition;
import app.updates.UpdateSucceededRunnable;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.weather2.WaqiAirQualityCache;
import model.LocationInfo;

/**
 * The air-quality screens' data: the app's cities, and each city's air quality from the WAQI
 * source, fetched off the main thread. A finished fetch is announced to the registered listeners
 * through onOffsetChanged with the city's id, and an arrival to the city's update listeners as update 64.
 */
public final class AirQualityRepository {
    /** Context of the map settings when MoonAndAirMapHelper.contextRef holds none. */
    public static Context appContext = AppConfig.appContext;
    public static final AirQualityRepository instance = new AirQualityRepository();

    public final Map<Integer, AirQualityData> airQuality = new ConcurrentHashMap<>();
    public final WaqiAirQualityCache waqi = new WaqiAirQualityCache();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public List<LocationInfo> getCitiesList() {
        List<LocationInfo> cities = new ArrayList<>();
        for (WeatherData data : WeatherRepository.getAll()) {
            cities.add(data.locationInfo);
        }
        return cities;
    }

    public int getCitiesCount() {
        return WeatherRepository.getAll().size();
    }

    public LocationInfo getCityData(int cityId) {
        WeatherData data = WeatherRepository.get(cityId);
        return data == null ? null : data.locationInfo;
    }

    /** The city's last fetched air quality, or its cached file's; null until one is there. */
    public AirQualityData getAirQualityData(int cityId) {
        AirQualityData data = airQuality.get(cityId);
        LocationInfo city = getCityData(cityId);
        if (data == null && city != null) {
            data = waqi.readCache(city);
            if (data != null) {
                airQuality.put(cityId, data);
            }
        }
        return data;
    }

    /** Fetches the city's air quality, then tells the listeners. */
    public void onRefreshingData(final int cityId) {
        final LocationInfo city = getCityData(cityId);
        if (city == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AirQualityData data = (AirQualityData) waqi.load(city);
                if (data != null) {
                    airQuality.put(cityId, data);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (Listener listener : ListenerRegistry.listeners) {
                            listener.onOffsetChanged(cityId);
                        }
                        // The city's update listeners hear it as update 64, and the current city's screens get its weather again.
                        WeatherData weather = WeatherRepository.get(cityId);
                        if (data != null && weather != null) {
                            new UpdateSucceededRunnable(weather, 64).run();
                            if (cityId == AppConfig.getCurrentCityId()) {
                                AppConfig.liveData.setValue(weather);
                            }
                        }
                    }
                });
            }
        });
    }

    /** Whether the sun is up at the city now, for the map's light or dark style. */
    public boolean isLightDay(int cityId) {
        LocationInfo city = getCityData(cityId);
        if (city == null) {
            return true;
        }
        return SunPosition.compute().at(city.latitude, city.longitude).now().execute().getAltitude() > 0;
    }

    public boolean isAqiNativeAd() {
        return !AdsHelper.getInstance(AppConfig.application).nativeAdSources.isEmpty();
    }

    /** Puts an ad view into the container and returns it. */
    public View loadAd(Activity activity, ViewGroup container, ItemPosition position) {
        FrameLayout adView = new FrameLayout(activity);
        AdsHelper.getInstance(activity.getApplication()).loadAdInto(activity, adView);
        container.addView(adView);
        return adView;
    }

    public void releaseAd(View adView) {
        if (adView instanceof ViewGroup) {
            AdsHelper.getInstance(AppConfig.application).releaseAdView((ViewGroup) adView, 200);
        }
    }
}
