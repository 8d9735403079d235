package app.updates;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import app.weather2.AccuForecastLoader;
import app.weather2.OpenWeatherCache;
import app.weather2.WeatherBitForecastSource;
import app.weather2.WeatherProxySource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import common.ResultPair;
import datasource.DataSource;
import fenvaro.lib.weather.weather_data_api.bean.accu_weather._JsonCityBean;
import json.JsonReader2;
import model.CityItem;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import model.SourceResult;
import parser.ForecastParser;
import request.RequestBuilders;

/**
 * The city list and the weather of each city, and the data module's settings. Screens read the
 * list and register listeners here; updates run on WeatherDataApi's pool.
 */
public final class WeatherRepository {
    public static final String KEY_DATA_SOURCE = "weather_data_source";
    /** Source ids: 1 AccuWeather, 2 World Weather Online, 3 WeatherBit, 4 OpenWeather. */
    public static final int DEFAULT_DATA_SOURCE = 2;

    public static final ArrayList<WeatherData> cityList = new ArrayList<>();
    public static final ArrayList<WeatherData> cities = cityList;
    public static final HashSet<DataListener> dataListeners = new HashSet<>();
    /** -1 until the city list is loaded, then the number of cities. */
    public static final MutableLiveData<LoadResult> loadState = new MutableLiveData<>(new LoadResult(-1));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile boolean loaded;

    static {
        // A city's new weather is a change of the list too: the manage screen binds its rows again.
        dataListeners.add(new DataListener() {
            @Override
            public void onUpdateDataSucceed(WeatherData data, int updateType) {
                if (loadState.getValue().code != -1) {
                    loadState.setValue(new LoadResult(getCount()));
                }
            }

            @Override
            public void onUpdateDataFailed(WeatherData data, int updateType, boolean isCache) {
            }
        });
    }

    private WeatherRepository() {
    }

    /** Hears every city's updates. */
    public interface DataListener {
        void onUpdateDataSucceed(WeatherData data, int updateType);

        void onUpdateDataFailed(WeatherData data, int updateType, boolean isCache);
    }

    public interface CityLocationListener {
        void onCancel(CityItem city);

        void onFailed(CityItem city);

        void onSucceed(CityItem city, WeatherData weatherData);
    }

    public static class LoadState {
        public final int code;

        public LoadState(int code) {
            this.code = code;
        }
    }

    public static final class LoadResult extends LoadState {
        public final int status;

        public LoadResult(int code) {
            super(code);
            this.status = code;
        }
    }

    /** The locating run's status, set by WeatherLocator. */
    public static final class LocatingStatus {
        public static final MutableLiveData<Integer> liveData = new MutableLiveData<>(0);
    }

    /** Changes that the home pages follow; code 3 makes them refresh and resync the city list. */
    public static final class Changes {
        public static final MutableLiveData<Integer> data = new MutableLiveData<>();
    }

    /** Loads the city list once; later calls return at once. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        synchronized (cityList) {
            for (LocationInfo info : CityStore.loadAll()) {
                cityList.add(new WeatherData(info));
            }
        }
        for (WeatherData data : getAll()) {
            data.readCache();
        }
        // Set on the main thread through its handler: a postValue that a host drops unrun (as
        // Robolectric's looper does between tests) would hold back every later postValue.
        final LoadResult result = new LoadResult(getCount());
        mainHandler.post(() -> loadState.setValue(result));
    }

    /** Loads the city list on the pool. */
    public static void prepare() {
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                load();
            }
        });
    }

    public static ArrayList<WeatherData> getAll() {
        synchronized (cityList) {
            return new ArrayList<>(cityList);
        }
    }

    public static ArrayList<WeatherData> getCities() {
        return getAll();
    }

    public static ArrayList<WeatherData> getWeatherList() {
        return getAll();
    }

    public static ArrayList<WeatherData> getWeatherDataList() {
        return getAll();
    }

    public static ArrayList<WeatherData> cityList() {
        return getAll();
    }

    public static int getCount() {
        synchronized (cityList) {
            return cityList.size();
        }
    }

    /** The city with this id, or null. */
    public static WeatherData get(int id) {
        synchronized (cityList) {
            for (WeatherData data : cityList) {
                if (data.id == id) {
                    return data;
                }
            }
        }
        return null;
    }

    public static WeatherData getWeather(int id) {
        return get(id);
    }

    public static WeatherData getWeatherData(int id) {
        return get(id);
    }

    public static WeatherData findByCityId(int id) {
        return get(id);
    }

    public static WeatherData findCity(int id) {
        return get(id);
    }

    public static WeatherData getData(int id) {
        return get(id);
    }

    public static SharedPreferences prefs() {
        return WeatherDataApi.getPreferences();
    }

    /** The chosen forecast source: 1 AccuWeather, 2 World Weather Online, 3 WeatherBit or 4 OpenWeather. */
    public static int getDataSource() {
        SharedPreferences prefs = prefs();
        int defaultSource = WeatherDataApi.application == null ? DEFAULT_DATA_SOURCE : WeatherDataApi.application.getDefaultDatasource();
        return prefs == null ? defaultSource : prefs.getInt(KEY_DATA_SOURCE, defaultSource);
    }

    public static int getDatasource() {
        return getDataSource();
    }

    /** The chosen source, as the settings window and the source-dependent views read it. */
    public static int getUnitType() {
        return getDataSource();
    }

    public static int getTemperatureUnit() {
        return getUnitType();
    }

    public static int getTemperatureMode() {
        return getUnitType();
    }

    public static final class Settings {
        public static void setDataSource(int dataSource) {
            prefs().edit().putInt(KEY_DATA_SOURCE, dataSource).apply();
        }
    }

    /** Updates the forecasts of every city. */
    public static void refreshAll() {
        for (WeatherData data : getAll()) {
            data.requestUpdate(WeatherData.UPDATE_FORECAST, true);
        }
    }

    public static void reloadAll() {
        refreshAll();
    }

    /** Tells the repository's listeners that an update of a city failed. */
    public static void reportError(WeatherData data, int updateType, boolean primary) {
        HashSet<DataListener> snapshot;
        synchronized (dataListeners) {
            snapshot = new HashSet<>(dataListeners);
        }
        for (DataListener listener : snapshot) {
            listener.onUpdateDataFailed(data, updateType, !primary);
        }
    }

    /**
     * The forecast source of the given id (1 AccuWeather, 2 World Weather Online, 3 WeatherBit, 4
     * OpenWeather); null when none serves it. 1 and 2 both read the proxy's AccuWeather forecasts.
     */
    public static DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> forecastSource(int dataSource) {
        switch (dataSource) {
            case 1:
            case 2:
                return new AccuForecastLoader();
            case 3:
                return new WeatherBitForecastSource();
            case 4:
                return new OpenWeatherCache();
            default:
                return null;
        }
    }

    /** The city's forecasts from the chosen source: from its cache, or downloaded when http. */
    public static ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> readForecast(LocationInfo info, boolean http) {
        DataSource<ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>>> source = forecastSource(getDataSource());
        if (source == null) {
            return null;
        }
        return http ? source.readFromCacheOrHttp(info) : source.readFromCache(info);
    }

    /**
     * Downloads the forecasts of every source for the source comparison and keeps those that came;
     * false unless every source served the city.
     */
    public static boolean compareSources(WeatherData data) {
        WeatherProxySource proxy = new WeatherProxySource();
        SparseArray<SourceResult> results = proxy.readFromCacheOrHttp(data.locationInfo);
        SparseArray<SourceResult> served = new SparseArray<>();
        for (int i = 0; i < results.size(); i++) {
            SourceResult result = results.valueAt(i);
            if (result.data != null && result.data.first != null && !result.data.first.isEmpty()) {
                served.put(result.sourceId, result);
            }
        }
        data.datasourceData = served;
        return served.size() == proxy.sources.size();
    }

    /** Removes a city from the list and the city table. */
    public static void removeCity(final int id) {
        WeatherData data = get(id);
        if (data == null) {
            return;
        }
        synchronized (cityList) {
            cityList.remove(data);
        }
        loadState.postValue(new LoadResult(getCount()));
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                CityStore.delete(id);
            }
        });
    }

    /** Writes a city to the city table, or takes it out of the table once it has left the list. */
    public static void saveLocation(final LocationInfo info) {
        final boolean listed = get(info.id) != null;
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listed) {
                    CityStore.save(info);
                } else {
                    CityStore.delete(info.id);
                }
            }
        });
    }

    /** Writes each city's place in the list as its order. */
    public static void saveOrder() {
        final ArrayList<WeatherData> all = getAll();
        for (int i = 0; i < all.size(); i++) {
            all.get(i).locationInfo.order = i;
        }
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                for (WeatherData data : all) {
                    CityStore.save(data.locationInfo);
                }
            }
        });
    }

    /** Makes a city item at a place, for a name the user gives. */
    public static final class CityFactory {
        public static CityItem create(double latitude, double longitude) {
            CityItem item = new CityItem();
            item.latitude = latitude;
            item.longitude = longitude;
            return item;
        }
    }

    /** Finds the city at a place. */
    public static final class CityLookup {
        /**
         * The app's own lookup of the place: the proxy's city at it, with its key, names and
         * zone, asking the second host when the first gives no answer; null with no answer.
         */
        public static CityItem findNearest(double latitude, double longitude) {
            CityItem city = app.weather2.AccuWeatherBase.fetchCity(false, latitude, longitude);
            return city != null ? city : app.weather2.AccuWeatherBase.fetchCity(true, latitude, longitude);
        }
    }

    /** The cities that the search screen lists and filters before any online search. */
    public static final class CityDatabase {
        /**
         * The cities that ship with the app, read from assets/cities.csv (name, country code, admin
         * area, latitude, longitude, time zone), each with its search key: the lower-case name
         * without spaces.
         */
        public static ArrayList<CityItem> loadCities() {
            ArrayList<CityItem> cities = new ArrayList<>();
            try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                    WeatherDataApi.application.getAssets().open("cities.csv"), java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] fields = line.split(",");
                    if (line.startsWith("#") || fields.length < 6) {
                        continue;
                    }
                    CityItem item = new CityItem();
                    item.name = item.weatherKey = fields[0];
                    item.searchKey = fields[0].toLowerCase().replaceAll("\\s", "");
                    item.countryCode = fields[1];
                    item.country = item.countryName = new java.util.Locale("", fields[1]).getDisplayCountry();
                    item.adminArea = fields[2];
                    item.latitude = Double.parseDouble(fields[3]);
                    item.longitude = Double.parseDouble(fields[4]);
                    item.timeZone = java.util.TimeZone.getTimeZone(fields[5]);
                    item.utcOffset = item.timeZone.getOffset(System.currentTimeMillis()) / 3600000.0;
                    cities.add(item);
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
            return cities;
        }
    }

    /** City search by name. Results are kept by query. */
    public static final class CitySearch {
        public static final HashMap<String, ArrayList<CityItem>> cache = new HashMap<>();
        public static final HashMap<String, ArrayList<CityItem>> cachedResults = cache;

        public interface Callback {
            void onResult(String keyword, ArrayList<CityItem> results);
        }

        public interface SearchListener extends Callback {
        }

        /**
         * The proxy's cities for a name, in a language; null when the proxy gives no answer.
         * alternate asks the second host.
         */
        public static ArrayList<CityItem> search(String keyword, String lang, boolean alternate) {
            RequestBuilders.Response response = RequestBuilders.request(alternate, "/accuweather/search", "q", keyword, "lang", lang).open();
            if (response == null) {
                return null;
            }
            ArrayList<_JsonCityBean> beans;
            try {
                beans = (ArrayList<_JsonCityBean>) new JsonReader2(new CityListTypeToken()).readResponse(response);
            } finally {
                try {
                    response.close();
                } catch (java.io.IOException ignored) {
                }
            }
            if (beans == null) {
                return null;
            }
            ArrayList<CityItem> result = new ArrayList<>();
            for (_JsonCityBean bean : beans) {
                CityItem item = ForecastParser.parseCity(bean);
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }

        /** The cities known so far: those of the list and their names, then earlier results. */
        public static ArrayList<CityItem> topCities() {
            ArrayList<CityItem> result = new ArrayList<>();
            for (WeatherData data : getAll()) {
                result.addAll(data.locationInfo.getCities());
            }
            synchronized (cache) {
                for (ArrayList<CityItem> items : cache.values()) {
                    if (items != null) {
                        // a saved city holds the very item that its search found: list it once
                        for (CityItem item : items) {
                            if (!result.contains(item)) {
                                result.add(item);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

    /** Adds a city, or renames one, once its weather source is known. */
    public static final class CityLocationRequest {
        public final CityItem city;
        public final ArrayList<CityItem> cities;
        public final boolean nameSelected;
        public final boolean isCurrentLocation;
        public final int id;
        public final CityLocationListener listener;
        public volatile boolean cancelled;
        private volatile boolean finished;

        public CityLocationRequest(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, boolean isCurrentLocation, int id, CityLocationListener listener) {
            this.city = city;
            this.cities = cities;
            this.nameSelected = nameSelected;
            this.isCurrentLocation = isCurrentLocation;
            this.id = id;
            this.listener = listener;
        }

        /** Back pressed while the request runs: it is called off, so its dialog may close. */
        public boolean canDismiss() {
            cancelled = true;
            return true;
        }

        /** Starts the request on the pool; returns this. */
        public CityLocationRequest submit() {
            WeatherDataApi.executor.execute(new Runnable() {
                @Override
                public void run() {
                    final WeatherData data = cancelled ? null : saveCity(CityLocationRequest.this);
                    finished = true;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener == null) {
                                return;
                            }
                            if (data != null) {
                                listener.onSucceed(city, data);
                            } else if (cancelled) {
                                listener.onCancel(city);
                            } else {
                                listener.onFailed(city);
                            }
                        }
                    });
                }
            });
            return this;
        }

        /** True when the request had not finished yet. */
        public boolean cancel() {
            boolean wasRunning = !cancelled && !finished;
            cancelled = true;
            return wasRunning;
        }
    }

    public static CityLocationRequest createCityLocationRequest(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, boolean isCurrentLocation, int id, CityLocationListener listener) {
        return new CityLocationRequest(city, cities, nameSelected, isCurrentLocation, id, listener);
    }

    public static CityLocationRequest addCity(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, boolean isCurrentLocation, int id, CityLocationListener listener) {
        return createCityLocationRequest(city, cities, nameSelected, isCurrentLocation, id, listener).submit();
    }

    public static CityLocationRequest requestCity(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, boolean isCurrentLocation, int id, CityLocationListener listener) {
        return addCity(city, cities, nameSelected, isCurrentLocation, id, listener);
    }

    public static CityLocationRequest requestCityLocation(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, boolean isCurrentLocation, int id, CityLocationListener listener) {
        return addCity(city, cities, nameSelected, isCurrentLocation, id, listener);
    }

    /** Puts a picked candidate in place of the city of id; currentId's entry says if it is located. */
    public static CityLocationRequest switchCity(CityItem city, ArrayList<CityItem> cities, boolean nameSelected, int currentId, int id, CityLocationListener listener) {
        WeatherData current = get(currentId);
        return addCity(city, cities, nameSelected, current != null && current.locationInfo.isCurrentLocation, id, listener);
    }

    /**
     * Writes the request's city: a new entry for id 0, else the entry of that id takes the new
     * name and place; a located place for id 0 takes the located city's entry, so one city is
     * the located one. Returns the entry, or null when the id is gone.
     */
    static WeatherData saveCity(CityLocationRequest request) {
        load();
        WeatherData data = null;
        if (request.id == 0 && request.isCurrentLocation) {
            for (WeatherData city : getAll()) {
                if (city.locationInfo.isCurrentLocation) {
                    data = city;
                }
            }
        }
        if (request.id == 0 && data == null) {
            LocationInfo info = new LocationInfo(0, request.city, request.isCurrentLocation);
            info.setId(CityStore.nextId());
            fillCities(info, request);
            data = new WeatherData(info);
            synchronized (cityList) {
                info.order = cityList.size();
                if (request.isCurrentLocation) {
                    cityList.add(0, data);
                } else {
                    cityList.add(data);
                }
            }
            if (request.isCurrentLocation) {
                saveOrder();
            }
        } else {
            if (data == null) {
                data = get(request.id);
            }
            if (data == null) {
                return null;
            }
            if (data.locationInfo.latitude != request.city.latitude || data.locationInfo.longitude != request.city.longitude) {
                // The files kept for the former place would pass for fresh: the update downloads anew.
                java.io.File[] sources = new java.io.File(WeatherDataApi.application.getFilesDir(), "weather/" + data.locationInfo.directory).listFiles();
                for (java.io.File source : sources == null ? new java.io.File[0] : sources) {
                    java.io.File[] files = source.listFiles();
                    for (java.io.File file : files == null ? new java.io.File[0] : files) {
                        file.delete();
                    }
                }
                // So would the air quality kept in memory: the AQI card asks for the new place's.
                app.repository.AirQualityRepository.instance.airQuality.remove(data.locationInfo.id);
            }
            data.locationInfo.setCity(request.city);
            fillCities(data.locationInfo, request);
        }
        fillKeys(data.locationInfo);
        CityStore.save(data.locationInfo);
        loadState.postValue(new LoadResult(getCount()));
        // The home pages bind their cities and title again, also for an entry renamed in place.
        Changes.data.postValue(3);
        data.requestUpdate(WeatherData.UPDATE_FORECAST | WeatherData.UPDATE_LIFE_INDEX | WeatherData.UPDATE_ALERTS, true);
        return data;
    }

    /**
     * Returns a new city's entry at once; the entry joins the list, gets its id and keys, is
     * stored and starts its update of type on the pool, so its listeners hear the outcome.
     */
    public static WeatherData createCity(CityItem city, final boolean isCurrentLocation, final int type) {
        final LocationInfo info = new LocationInfo(0, city, isCurrentLocation);
        fillCities(info, new CityLocationRequest(city, null, false, isCurrentLocation, 0, null));
        final WeatherData data = new WeatherData(info);
        WeatherDataApi.executor.execute(new Runnable() {
            @Override
            public void run() {
                load();
                info.setId(CityStore.nextId());
                data.id = info.id;
                synchronized (cityList) {
                    info.order = cityList.size();
                    if (isCurrentLocation) {
                        cityList.add(0, data);
                    } else {
                        cityList.add(data);
                    }
                }
                fillKeys(info);
                CityStore.save(info);
                loadState.postValue(new LoadResult(getCount()));
                data.requestUpdate(type, true);
            }
        });
        return data;
    }

    /** Asks the proxy for the city's AccuWeather key when it has none. */
    static void fillKeys(LocationInfo info) {
        if (android.text.TextUtils.isEmpty(info.cityKey)) {
            HashMap<String, String> keys = new HashMap<>();
            new app.weather2.AccuAlertLoader().fillMap(info, keys);
            String key = keys.get("_Accu_CityKey");
            if (key != null) {
                info.cityKey = info.locationKey = key;
            }
        }
    }

    static void fillCities(LocationInfo info, CityLocationRequest request) {
        info.nameSelected = request.nameSelected;
        info.selectedName = request.city.name;
        synchronized (info.cities) {
            info.cities.clear();
            if (request.cities != null) {
                info.cities.addAll(request.cities);
            } else {
                info.cities.add(request.city);
            }
        }
    }
}
