package app.updates;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import common.ResultPair;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

/**
 * The weather of one city of the list: its place and its forecasts. An update downloads the parts
 * named by the bits of its type (8: the forecasts of the chosen source) and tells the listeners
 * on the main thread.
 */
public final class WeatherData {
    /** Update bit of the hourly and daily forecasts. */
    public static final int UPDATE_FORECAST = 8;
    /** Update bit of the forecasts of every source, for the source comparison. */
    public static final int UPDATE_DATASOURCE = 512;
    /** Forecasts older than this are downloaded again. */
    public static final long STALE_MILLIS = 30 * 60 * 1000L;

    public final int id;
    public final LocationInfo locationInfo;
    public final LocationInfo location;
    public final LocationInfo cityInfo;
    public final LocationInfo info;
    public final LocationInfo city;
    public volatile ArrayList<HourlyForecast> hourlyForecasts = new ArrayList<>();
    public volatile ArrayList<DailyForecast> dailyForecasts = new ArrayList<>();
    /** When each kind of data last came in, by update bit. */
    public long forecastTime;
    public long datasourceTime;
    public final HashSet<UpdateListener> updateListeners = new HashSet<>();
    public boolean updating;
    /** Set while an update of that kind runs. */
    public final AtomicBoolean aFlag = new AtomicBoolean();
    public final AtomicBoolean uFlag = new AtomicBoolean();
    public final AtomicBoolean vFlag = new AtomicBoolean();
    public final AtomicBoolean wFlag = new AtomicBoolean();
    public final AtomicBoolean xFlag = new AtomicBoolean();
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

    static <T extends model.ForecastItem> T current(ArrayList<T> list, long span) {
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
        long now = System.currentTimeMillis();
        int type = 0;
        if ((mask & UPDATE_FORECAST) != 0 && !aFlag.get() && (dailyForecasts.isEmpty() || now - forecastTime > STALE_MILLIS || now < forecastTime)) {
            type |= UPDATE_FORECAST;
        }
        if ((mask & UPDATE_DATASOURCE) != 0 && !uFlag.get() && (now - datasourceTime > STALE_MILLIS || now < datasourceTime)) {
            type |= UPDATE_DATASOURCE;
        }
        return type;
    }

    public int getUpdateFlags(int mask) {
        return checkUpdate(mask);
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

    /** Reads the cached forecasts, with no download. */
    public void readCache() {
        ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherRepository.readForecast(locationInfo, false);
        if (result != null) {
            setForecasts(result);
        }
    }

    void setForecasts(ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result) {
        if (result.first != null) {
            hourlyForecasts = result.first;
        }
        if (result.second != null) {
            dailyForecasts = result.second;
        }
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
                data.aFlag.set(true);
                ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = WeatherRepository.readForecast(data.locationInfo, true);
                if (result != null && result.second != null && !result.second.isEmpty()) {
                    data.setForecasts(result);
                    data.forecastTime = System.currentTimeMillis();
                    done |= UPDATE_FORECAST;
                } else {
                    failed |= UPDATE_FORECAST;
                }
                mainHandler.post(new AFlagRunnable(data, false));
            }
            if ((type & UPDATE_DATASOURCE) != 0) {
                data.uFlag.set(true);
                if (WeatherRepository.compareSources(data.locationInfo)) {
                    data.datasourceTime = System.currentTimeMillis();
                    done |= UPDATE_DATASOURCE;
                } else {
                    failed |= UPDATE_DATASOURCE;
                }
                mainHandler.post(new UFlagRunnable(data, false));
            }
            if (done != 0) {
                mainHandler.post(new UpdateSucceededRunnable(data, done));
            }
            if (failed != 0) {
                mainHandler.post(new UpdateFailedRunnable(data, failed, 0));
            }
        }
    }
}
