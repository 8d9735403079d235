package app.updates;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.WeatherCodeMapper;
import app.util2.WeatherFormat;
import app.weather.WeatherDataUtils;
import com.fenvaro.weather.WeatherViewModel;
import common.ResultPair;
import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.DailyWeatherEntity;
import ixsanix.app.weather.base.entities.DailyWeatherHeadLineEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;
import ixsanix.app.weather.base.entities.LifeIndexEntity;
import ixsanix.app.weather.base.entities.WeatherAlertEntity;
import model.AlertItem;
import model.DailyForecast;
import model.ForecastValue;
import model.HealthIndexItem;
import model.HourlyForecast;
import model.LocationInfo;
import model.SourceResult;

/**
 * The weather of one city of the list: its place and its forecasts. An update downloads the parts
 * named by the bits of its type (8: the forecasts of the chosen source) and tells the listeners
 * on the main thread.
 */
public final class WeatherData {
    /** Update bit of the hourly and daily forecasts. */
    public static final int UPDATE_FORECAST = 8;
    /** Update bit of the life indices. */
    public static final int UPDATE_LIFE_INDEX = 16;
    /** Update bit of the alerts. */
    public static final int UPDATE_ALERTS = 32;
    /** Update bit of the USGS earthquakes. */
    public static final int UPDATE_EARTHQUAKES = 256;
    /** Update bit of the forecasts of every source, for the source comparison. */
    public static final int UPDATE_DATASOURCE = 512;
    /** Forecasts older than this are downloaded again. */
    public static final long STALE_MILLIS = 30 * 60 * 1000L;

    /** The city's id; a city made at once by createCity gets it once the city table gives it. */
    public int id;
    public final LocationInfo locationInfo;
    public final LocationInfo location;
    public final LocationInfo cityInfo;
    public final LocationInfo info;
    public final LocationInfo city;
    /** The phenomena of the next hours and days, and how the header's quick tip reads them. */
    public final quicktips.PhenomenaHelper phenomenaHelper = new quicktips.PhenomenaHelper(this);
    public final quicktips.QuickTipConfig config = new quicktips.QuickTipConfig(this);
    public volatile ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<>();
    public volatile ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();
    public volatile ArrayList<AlertItem> alerts = new ArrayList<>();
    public volatile ArrayList<HealthIndexItem> lifeIndexes = new ArrayList<>();
    /** Each source's forecasts, by source id (2, 3, 4), for the source comparison. */
    public volatile SparseArray<SourceResult> datasourceData = new SparseArray<>();
    /** When each kind of data last came in, by update bit. */
    public long forecastTime;
    public long datasourceTime;
    public long lifeIndexTime;
    public long alertTime;
    public long earthquakeTime;
    /** Listeners hearing an update may add or remove listeners; each round goes over the set as it was. */
    public final Set<UpdateListener> updateListeners = new CopyOnWriteArraySet<>();
    public boolean updating;
    /** Set while an update of that kind runs. */
    public final AtomicBoolean forecastUpdating = new AtomicBoolean();
    public final AtomicBoolean datasourceUpdating = new AtomicBoolean();
    public final AtomicBoolean lifeIndexUpdating = new AtomicBoolean();
    public final AtomicBoolean alertsUpdating = new AtomicBoolean();
    public final AtomicBoolean earthquakesUpdating = new AtomicBoolean();
    public final AtomicBoolean yFlag = new AtomicBoolean();
    public final AtomicBoolean zFlag = new AtomicBoolean();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WeatherData(LocationInfo locationInfo) {
        this.id = locationInfo.id;
        this.locationInfo = locationInfo;
        this.location = locationInfo;
        this.cityInfo = locationInfo;
        this.info = locationInfo;
        this.city = locationInfo;
    }

    /** Hears the end of an update of this city. */
    public interface UpdateListener {
        void onUpdateSucceed(int type);

        void onUpdateFailed(int type, boolean primary);
    }

    public interface UpdateCallback extends UpdateListener {
    }

    public static final class FlagSetter {
        public static void setFlag(AtomicBoolean flag, boolean value) {
            flag.set(value);
        }
    }

    public SparseArray<SourceResult> getDatasourceData() {
        return datasourceData;
    }

    public LocationInfo getLocation() {
        return location;
    }

    public ArrayList<HourlyForecast> getHourlyData() {
        return hourlyForecasts;
    }

    public ArrayList<DailyForecast> getDailyData() {
        return dailyForecasts;
    }

    public ArrayList<DailyForecast> getDailyForecasts() {
        return dailyForecasts;
    }

    /** The forecast of the hour now running, or the first one; null with no forecast. */
    public HourlyForecast getHourly() {
        return current(hourlyForecasts, 60 * 60 * 1000L);
    }

    /** The forecast of today, or the first day; null with no forecast. */
    public DailyForecast getDaily() {
        return current(dailyForecasts, 24 * 60 * 60 * 1000L);
    }

    public static <T extends model.ForecastItem> T current(ArrayList<T> list, long span) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        long now = System.currentTimeMillis();
        for (T item : list) {
            if (now >= item.time && now < item.time + span) {
                return item;
            }
        }
        return list.get(0);
    }

    /**
     * The bits of mask whose data is missing or older than STALE_MILLIS and not already being
     * updated; 0 when all is fresh.
     */
    public int checkUpdate(int mask) {
        // The older screens name the hourly forecast 4, the alerts 64 and the life indexes 128.
        mask |= ((mask & 4) << 1) | ((mask & 64) >> 1) | ((mask & 128) >> 3);
        long now = System.currentTimeMillis();
        int type = 0;
        if ((mask & UPDATE_FORECAST) != 0 && !forecastUpdating.get() && (dailyForecasts.isEmpty() || now - forecastTime > STALE_MILLIS || now < forecastTime)) {
            type |= UPDATE_FORECAST;
        }
        if ((mask & UPDATE_DATASOURCE) != 0 && !datasourceUpdating.get() && (now - datasourceTime > STALE_MILLIS || now < datasourceTime)) {
            type |= UPDATE_DATASOURCE;
        }
        if ((mask & UPDATE_LIFE_INDEX) != 0 && !lifeIndexUpdating.get() && (now - lifeIndexTime > STALE_MILLIS || now < lifeIndexTime)) {
            type |= UPDATE_LIFE_INDEX;
        }
        if ((mask & UPDATE_ALERTS) != 0 && !alertsUpdating.get() && (now - alertTime > STALE_MILLIS || now < alertTime)) {
            type |= UPDATE_ALERTS;
        }
        if ((mask & UPDATE_EARTHQUAKES) != 0 && !earthquakesUpdating.get() && (now - earthquakeTime > STALE_MILLIS || now < earthquakeTime)) {
            type |= UPDATE_EARTHQUAKES;
        }
        return type;
    }

    public int getUpdateFlags(int mask) {
        return checkUpdate(mask);
    }

    /** Marks the kinds named by type as due for an update (value) or as up to date. */
    public void setFlag(int type, boolean value) {
        long time = value ? 0 : System.currentTimeMillis();
        if ((type & UPDATE_FORECAST) != 0) {
            forecastTime = time;
        }
        if ((type & UPDATE_DATASOURCE) != 0) {
            datasourceTime = time;
        }
        if ((type & UPDATE_LIFE_INDEX) != 0) {
            lifeIndexTime = time;
        }
        if ((type & UPDATE_ALERTS) != 0) {
            alertTime = time;
        }
        if ((type & UPDATE_EARTHQUAKES) != 0) {
            earthquakeTime = time;
        }
    }

    public ArrayList<AlertItem> getAlertItems() {
        return alerts;
    }

    /** The quakes of the cached USGS feed, each with its distance from the city; empty with none. */
    public ArrayList<model.Earthquake> getEarthquakes() {
        ArrayList<model.Earthquake> quakes = new app.weather2.UsgsEarthquakeCache().readCache(locationInfo);
        if (quakes == null) {
            return new ArrayList<>();
        }
        for (model.Earthquake quake : quakes) {
            quake.distanceKm = quake.distanceTo(locationInfo) / 1000;
        }
        return quakes;
    }

    /** The city's cached alert and nearest earthquake. */
    public final Cache cache = new Cache();

    public final class Cache {
        /** The first alert of the city; null with none. */
        public AlertItem alert() {
            ArrayList<AlertItem> list = alerts;
            return list == null || list.isEmpty() ? null : list.get(0);
        }

        /** The earthquake of the cached feed nearest to the city; null with none. */
        public model.Earthquake earthquake() {
            ArrayList<model.Earthquake> quakes = new app.weather2.UsgsEarthquakeCache().readCache(locationInfo);
            model.Earthquake nearest = null;
            if (quakes != null) {
                for (model.Earthquake quake : quakes) {
                    if (nearest == null || quake.distanceTo(locationInfo) < nearest.distanceTo(locationInfo)) {
                        nearest = quake;
                    }
                }
            }
            return nearest;
        }
    }

    /** The city's cached air quality; null with none. */
    public app.data.AirQualityData airQuality() {
        return new app.weather2.WaqiAirQualityCache().readCache(locationInfo);
    }

    public int fetch(int mask) {
        return checkUpdate(mask);
    }

    /**
     * Downloads the parts named by type on the data module's pool. With force, fresh data is
     * downloaded again too.
     */
    public void requestUpdate(int type, boolean force) {
        if (!force) {
            type = checkUpdate(type);
        }
        if (type != 0) {
            // Each kind counts as running from the request on, so that a check made before the
            // task starts asks for no second update.
            if ((type & UPDATE_FORECAST) != 0) forecastUpdating.set(true);
            if ((type & UPDATE_DATASOURCE) != 0) datasourceUpdating.set(true);
            if ((type & UPDATE_LIFE_INDEX) != 0) lifeIndexUpdating.set(true);
            if ((type & UPDATE_ALERTS) != 0) alertsUpdating.set(true);
            if ((type & UPDATE_EARTHQUAKES) != 0) earthquakesUpdating.set(true);
            WeatherDataApi.executor.execute(new UpdateTask(this, type));
        }
    }

    public void startUpdate(int type, boolean force) {
        requestUpdate(type, force);
    }

    public void update(int type, boolean force) {
        requestUpdate(type, force);
    }

    public void addUpdateListener(UpdateListener listener) {
        synchronized (updateListeners) {
            updateListeners.add(listener);
        }
    }

    public void removeUpdateListener(UpdateListener listener) {
        synchronized (updateListeners) {
            updateListeners.remove(listener);
        }
    }

    public void addCallback(UpdateListener listener) {
        addUpdateListener(listener);
    }

    public void removeCallback(UpdateListener listener) {
        removeUpdateListener(listener);
    }

    public void removeUpdateCallback(UpdateListener listener) {
        removeUpdateListener(listener);
    }

    /** A city taken off the list lets go of its listeners, so that no screen hears of it again. */
    public void release() {
        synchronized (updateListeners) {
            updateListeners.clear();
        }
        oldListeners.clear();
    }

    /** Reads the cached forecasts, with no download. */
    public void readCache() {
        ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherRepository.readForecast(locationInfo, false);
        if (result != null) {
            setForecasts(result);
        }
    }

    void setForecasts(ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result) {
        // AccuWeather's parser knows no city, so each forecast is stamped with this one's id here;
        // the detail screens find a tapped hour or day by its own id, its place in the list.
        if (result.first != null) {
            for (HourlyForecast hour : result.first) {
                hour.cityId = id;
                hour.id = result.first.indexOf(hour);
            }
            hourlyForecasts = result.first;
        }
        if (result.second != null) {
            for (DailyForecast day : result.second) {
                day.cityId = id;
                day.id = result.second.indexOf(day);
            }
            dailyForecasts = result.second;
        }
    }

    // The older screens' view of the same data

    /** Hears the end of an update, as the older screens name it. */
    public interface WeatherDataListener {
        void updateDataSuccess(int type);

        void updateDataError(int type);
    }

    /** The update listeners standing for each older screen's listener. */
    public final HashMap<WeatherDataListener, UpdateListener> oldListeners = new HashMap<>();

    public void addListener(final WeatherDataListener listener) {
        UpdateListener adapter = new UpdateListener() {
            @Override
            public void onUpdateSucceed(int type) {
                listener.updateDataSuccess(type);
            }

            @Override
            public void onUpdateFailed(int type, boolean primary) {
                listener.updateDataError(type);
            }
        };
        synchronized (oldListeners) {
            UpdateListener previous = oldListeners.put(listener, adapter);
            if (previous != null) {
                removeUpdateListener(previous);
            }
        }
        addUpdateListener(adapter);
    }

    public void addUpdateListener(WeatherDataListener listener) {
        addListener(listener);
    }

    public void removeListener(WeatherDataListener listener) {
        UpdateListener adapter;
        synchronized (oldListeners) {
            adapter = oldListeners.remove(listener);
        }
        if (adapter != null) {
            removeUpdateListener(adapter);
        }
    }

    public void registerListener(WeatherDataListener listener) {
        addListener(listener);
    }

    public void addWeatherDataListener(WeatherDataListener listener) {
        addListener(listener);
    }

    public void unregisterListener(WeatherDataListener listener) {
        removeListener(listener);
    }

    public void removeUpdateListener(WeatherDataListener listener) {
        removeListener(listener);
    }

    /** The bits of mask that need an update; those bits start updating. 0 when all is fresh. */
    public int requestUpdate(int mask) {
        int type = checkUpdate(mask);
        if (type != 0) {
            requestUpdate(type, false);
        }
        return type;
    }

    public int getUpdateState(int mask) { return checkUpdate(mask); }
    public int checkPending(int mask) { return checkUpdate(mask); }
    public int checkRequest(int mask) { return checkUpdate(mask); }
    public int checkState(int mask) { return checkUpdate(mask); }
    public int checkUpdateRequired(int mask) { return checkUpdate(mask); }
    public int getUpdateType(int mask) { return checkUpdate(mask); }
    public int getUpdateFlag(int mask) { return checkUpdate(mask); }
    public int getState(int mask) { return checkUpdate(mask); }
    public int getDataState(int mask) { return checkUpdate(mask); }

    /** Starts the update of the bits a check gave. */
    public void handleError(int type) {
        requestUpdate(type, true);
    }

    public void handleState(int type) {
        requestUpdate(type, true);
    }

    public void loadData(int type) {
        requestUpdate(type, true);
    }

    public CityEntity getCity() {
        LocationInfo info = locationInfo;
        CityEntity city = new CityEntity();
        city.cityId = info.id;
        city.sort = info.order;
        city.isLocatedCity = info.isCurrentLocation;
        city.cityKey = info.cityKey;
        city.cityLocalizedName = info.name;
        city.cityEnglishName = info.weatherKey;
        city.cityLatitude = info.latitude;
        city.cityLongitude = info.longitude;
        city.regionLocalizedName = city.adminLocalizedName = info.adminArea;
        city.countryId = info.countryCode;
        city.countryLocalizedName = info.countryName;
        city.timezoneName = info.timeZone.getID();
        city.timezoneGmtOffset = info.timeZone.getOffset(System.currentTimeMillis()) / 3600000.0;
        city.lastUpdateTime = forecastTime;
        return city;
    }

    public CityEntity getCityEntity() {
        return getCity();
    }

    static double number(model.ForecastItem item, int type) {
        ForecastValue value = item.getValue(type);
        try {
            return value == null ? 0 : Double.parseDouble(value.value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The compass point of a value in degrees, or "" where the forecast holds none. */
    static String direction(model.ForecastItem item, int type) {
        ForecastValue value = item.getValue(type);
        return WeatherFormat.formatWindDirection(value == null ? null : value.value);
    }

    /** The level of the UV index in words, as the trend screens name it, or "-" where the forecast holds none. */
    static String uvText(model.ForecastItem item) {
        ForecastValue value = item.getValue(32);
        if (value == null || WeatherDataApi.application == null) {
            return value == null ? "-" : "";
        }
        return WeatherDataApi.application.getString(WeatherDataUtils.getWeatherDescriptionRes((int) number(item, 32)));
    }

    /** The day's night half with its weather, chance and values, or the whole day where the source gives no halves. */
    static DailyForecast night(DailyForecast d) {
        if (!d.hasNight) {
            return d;
        }
        DailyForecast night = new DailyForecast();
        night.weatherCode = d.nightWeatherCode;
        night.description = d.nightDesc;
        night.precipitationProb = d.nightPrecipProb;
        for (ForecastValue value : d.nightForecastValues) {
            night.values.put(value.type, value);
        }
        return night;
    }

    public List<DailyWeatherEntity> getDailyWeathers() {
        ArrayList<DailyWeatherEntity> list = new ArrayList<>();
        for (DailyForecast d : dailyForecasts) {
            DailyWeatherEntity e = new DailyWeatherEntity();
            e.id = d.id;
            e.cityId = id;
            e.timeMillis = d.time;
            e.sunriseTime = d.sunrise;
            e.sunsetTime = d.sunset;
            e.moonriseTime = d.moonrise;
            e.moonsetTime = d.moonset;
            e.maxTemperature = d.maxTemp;
            e.minTemperature = d.minTemp;
            DailyForecast n = night(d);
            e.weatherCode = e.dayWeatherCode = WeatherCodeMapper.toAccuIcon(d.weatherCode);
            e.icon = e.dayIcon = e.weatherCode;
            e.nightWeatherCode = e.nightIcon = WeatherCodeMapper.toAccuIcon(n.weatherCode);
            e.dayDesc = e.dayLongDesc = d.description;
            e.nightDesc = e.nightLongDesc = n.description;
            e.rainProbability = e.dayRainProbability = d.precipitationProb;
            e.nightRainProbability = n.precipitationProb;
            e.precipitation = e.dayRainAmount = number(d, 25);
            e.daySnowAmount = number(d, 27);
            e.nightRainAmount = number(n, 25);
            e.nightSnowAmount = number(n, 27);
            e.snowProbability = number(d, 28);
            e.windSpeed = e.dayWindSpeed = number(d, 13);
            e.nightWindSpeed = number(n, 13);
            e.dayWindDegree = (int) number(d, 14);
            e.nightWindDegree = (int) number(n, 14);
            e.windDirection = e.dayWindDirection = direction(d, 14);
            e.nightWindDirection = direction(n, 14);
            e.dayRealFeelTemp = number(d, 10);
            // What the day's source doesn't give is NaN (gust) or -1 (UV), which the older screens show as "-".
            e.dayWindGust = d.getValue(16) == null ? Double.NaN : number(d, 16);
            e.nightWindGust = n.getValue(16) == null ? Double.NaN : number(n, 16);
            e.uvIndex = d.getValue(32) == null ? -1 : (int) number(d, 32);
            e.uvIndexText = uvText(d);
            // The parsers keep no ice; the older screens show "-" for NaN.
            e.dayIceAmount = e.nightIceAmount = Double.NaN;
            list.add(e);
        }
        return list;
    }

    public List<DailyWeatherEntity> getDailyList() {
        return getDailyWeathers();
    }

    public List<DailyWeatherEntity> getWeathers() {
        return getDailyWeathers();
    }

    public List<HourlyWeatherEntity> getHourlyWeathers() {
        ArrayList<HourlyWeatherEntity> list = new ArrayList<>();
        java.util.Calendar calendar = java.util.Calendar.getInstance(locationInfo.timeZone);
        for (HourlyForecast h : hourlyForecasts) {
            HourlyWeatherEntity e = new HourlyWeatherEntity();
            e.id = h.id;
            e.cityId = id;
            e.timeMillis = h.time;
            calendar.setTimeInMillis(h.time);
            int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
            e.daytime = hour >= 6 && hour < 18;
            // The older hourly tab's two curves: the temperature and the feels-like.
            e.temperature = e.maxTemperature = h.temperature;
            e.realFeelTemperature = e.minTemperature = h.feelsLike;
            e.weatherCode = e.icon = WeatherCodeMapper.toAccuIcon(h.weatherCode);
            e.description = e.summary = h.description;
            e.rainProbability = h.precipitationProb;
            e.precipitation = e.rainAmount = number(h, 25);
            e.snowAmount = number(h, 27);
            e.snowProbability = number(h, 28);
            e.dewPoint = number(h, 12);
            e.windDirectionDegree = (int) number(h, 13);
            e.windDirection = direction(h, 13);
            e.windSpeed = number(h, 15);
            e.windGust = number(h, 16);
            e.humidity = number(h, 21);
            e.uvIndex = e.level = (int) number(h, 32);
            e.uvIndexText = uvText(h);
            e.visibility = number(h, 22);
            e.cloudCover = number(h, 24);
            // No source gives these; the older screens show "-" for NaN.
            e.wetBulbTemperature = e.ceiling = e.iceProbability = e.iceAmount = Double.NaN;
            list.add(e);
        }
        return list;
    }

    public List<HourlyWeatherEntity> getHourlyList() {
        return getHourlyWeathers();
    }

    /** Ids of the alerts already pushed to the user, so that each is pushed once. */
    public final java.util.Set<String> notifiedAlertIds = new java.util.HashSet<>();

    public void setNotifiedAlertId(String alertId) {
        notifiedAlertIds.add(alertId);
    }

    public List<WeatherAlertEntity> getWeatherAlerts() {
        ArrayList<WeatherAlertEntity> list = new ArrayList<>();
        for (AlertItem a : alerts) {
            WeatherAlertEntity e = new WeatherAlertEntity();
            e.cityId = id;
            e.alertId = a.id;
            e.title = a.title;
            e.summary = a.summary;
            e.text = a.text;
            e.description = a.description;
            e.source = a.source;
            e.startTime = a.startTime;
            e.endTime = a.endTime;
            e.notified = notifiedAlertIds.contains(a.id);
            list.add(e);
        }
        return list;
    }

    public List<WeatherAlertEntity> getAlerts() {
        return getWeatherAlerts();
    }

    public List<WeatherAlertEntity> getAlertList() {
        return getWeatherAlerts();
    }

    /** The first day's indexes, the one day that the older screens show. */
    public List<LifeIndexEntity> getLifeIndexes() {
        ArrayList<LifeIndexEntity> list = new ArrayList<>();
        for (HealthIndexItem h : lifeIndexes) {
            if (h.timeMillis != lifeIndexes.get(0).timeMillis) {
                continue;
            }
            LifeIndexEntity e = new LifeIndexEntity();
            e.id = e.type = h.id;
            e.cityId = id;
            e.name = h.name;
            e.title = h.title;
            e.value = h.value;
            e.description = h.text;
            list.add(e);
        }
        return list;
    }

    public List<LifeIndexEntity> getLifeIndexList() {
        return getLifeIndexes();
    }

    public List<DailyWeatherHeadLineEntity> getDailyHeadLines() {
        return new ArrayList<>();
    }

    // The older screens reach the city list through here.

    public static ArrayList<WeatherData> getWeatherDataList() { return WeatherRepository.getAll(); }
    public static ArrayList<WeatherData> getDataList() { return WeatherRepository.getAll(); }
    public static ArrayList<WeatherData> getCityList() { return WeatherRepository.getAll(); }
    public static ArrayList<WeatherData> getAll() { return WeatherRepository.getAll(); }
    public static ArrayList<WeatherData> getCities() { return WeatherRepository.getAll(); }
    public static WeatherData getWeatherData(int cityId) { return WeatherRepository.get(cityId); }
    public static WeatherData get(int cityId) { return WeatherRepository.get(cityId); }
    public static WeatherData of(int cityId) { return WeatherRepository.get(cityId); }
    public static WeatherData findByCityId(int cityId) { return WeatherRepository.get(cityId); }
    public static WeatherData fromCityId(int cityId) { return WeatherRepository.get(cityId); }
    public static WeatherData getInstance(int cityId) { return WeatherRepository.get(cityId); }

    /**
     * Adds a city of the older screens' list; located marks the current location. The city is
     * stored on the pool, so their list is handed on again once it holds the city.
     */
    public static void addCity(CityEntity city, boolean located) {
        WeatherRepository.addCity(toCityItem(city), null, false, located, 0, new WeatherRepository.CityLocationListener() {
            @Override
            public void onCancel(model.CityItem item) {
            }

            @Override
            public void onFailed(model.CityItem item) {
            }

            @Override
            public void onSucceed(model.CityItem item, WeatherData weatherData) {
                WeatherViewModel.refreshWeatherLiveData();
            }
        });
    }

    /** Adds a city of the older screens and returns its entry at once; its update of type follows. */
    public static WeatherData create(CityEntity city, boolean located, int type) {
        return WeatherRepository.createCity(toCityItem(city), located, type);
    }

    static model.CityItem toCityItem(CityEntity city) {
        model.CityItem item = WeatherRepository.CityFactory.create(city.cityLatitude, city.cityLongitude);
        item.name = city.cityLocalizedName == null ? "" : city.cityLocalizedName;
        item.weatherKey = city.cityEnglishName == null ? item.name : city.cityEnglishName;
        item.cityKey = city.cityKey;
        item.adminArea = city.adminLocalizedName == null ? "" : city.adminLocalizedName;
        item.countryCode = city.countryId == null ? "" : city.countryId;
        item.countryName = city.countryLocalizedName == null ? "" : city.countryLocalizedName;
        return item;
    }

    public static void removeCity(int cityId) {
        WeatherRepository.removeCity(cityId);
    }

    /** Keeps the list's present order. */
    public static void saveCityOrder() {
        WeatherRepository.saveOrder();
    }

    /** Runs one update and posts its outcome to the main thread. */
    public static final class UpdateTask implements Runnable {
        public final WeatherData data;
        public final int type;

        public UpdateTask(WeatherData data, int type) {
            this.data = data;
            this.type = type;
        }

        @Override
        public void run() {
            int done = 0;
            int failed = 0;
            if ((type & UPDATE_FORECAST) != 0) {
                ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherRepository.readForecast(data.locationInfo, true);
                if (result != null && result.second != null && !result.second.isEmpty()) {
                    data.setForecasts(result);
                    data.forecastTime = System.currentTimeMillis();
                    done |= UPDATE_FORECAST;
                } else {
                    failed |= UPDATE_FORECAST;
                }
                mainHandler.post(new ForecastFlagRunnable(data, false));
            }
            if ((type & UPDATE_DATASOURCE) != 0) {
                if (WeatherRepository.compareSources(data)) {
                    data.datasourceTime = System.currentTimeMillis();
                    done |= UPDATE_DATASOURCE;
                } else {
                    failed |= UPDATE_DATASOURCE;
                }
                mainHandler.post(new DatasourceFlagRunnable(data, false));
            }
            if ((type & UPDATE_LIFE_INDEX) != 0) {
                ArrayList<HealthIndexItem> indexes = new app.weather2.AccuLifeIndexLoader().readFromCacheOrHttp(data.locationInfo);
                if (indexes != null && !indexes.isEmpty()) {
                    data.lifeIndexes = indexes;
                    data.lifeIndexTime = System.currentTimeMillis();
                    done |= UPDATE_LIFE_INDEX;
                } else {
                    failed |= UPDATE_LIFE_INDEX;
                }
                mainHandler.post(new LifeIndexFlagRunnable(data, false));
            }
            if ((type & UPDATE_ALERTS) != 0) {
                common.AlertCache cache = new app.weather2.AccuAlertLoader().readFromCacheOrHttp(data.locationInfo);
                if (cache != null && cache.alerts != null) {
                    data.alerts = cache.alerts;
                    data.alertTime = System.currentTimeMillis();
                    done |= UPDATE_ALERTS;
                } else {
                    failed |= UPDATE_ALERTS;
                }
                mainHandler.post(new AlertsFlagRunnable(data, false));
            }
            if ((type & UPDATE_EARTHQUAKES) != 0) {
                if (new app.weather2.UsgsEarthquakeCache().readFromCacheOrHttp(data.locationInfo) != null) {
                    data.earthquakeTime = System.currentTimeMillis();
                    done |= UPDATE_EARTHQUAKES;
                } else {
                    failed |= UPDATE_EARTHQUAKES;
                }
                mainHandler.post(new EarthquakesFlagRunnable(data, false));
            }
            // The alerts are told on their own, as the listeners take one kind per notice
            // (SoldeNorHelper stores an alert only on a notice of the alerts alone).
            if ((done & ~UPDATE_ALERTS) != 0) {
                mainHandler.post(new UpdateSucceededRunnable(data, done & ~UPDATE_ALERTS));
            }
            if ((done & UPDATE_ALERTS) != 0) {
                mainHandler.post(new UpdateSucceededRunnable(data, UPDATE_ALERTS));
            }
            if (failed != 0) {
                mainHandler.post(new UpdateFailedRunnable(data, failed, 0));
            }
        }
    }
}
