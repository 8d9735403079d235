package air.quality.lib.repository;

import android.os.Handler;
import android.os.Looper;

import com.fenvaro.air.bean.CityFeed;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import air.quality.lib.callback.DataCallback;
import air.quality.lib.util.AqiCache;
import network.HttpRequests;
import request.RequestBuilders;

/**
 * The air quality of a place from the WAQI feed. The index and the pollutants of the last answer
 * are cached by place, the pollutants under the names of {@link #POLLUTANTS}.
 */
public class AqiRepository {
    /** The pollutants by type index: PM2.5, PM10, SO2, NO2, O3, CO. */
    public static final String[] POLLUTANTS = {"PM2.5", "PM10", "SO2", "NO2", "o3", "CO"};

    private static final AqiRepository INSTANCE = new AqiRepository();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AqiRepository getInstance() {
        return INSTANCE;
    }

    public static String placeKey(double lat, double lng) {
        return lat + "_" + lng;
    }

    /** The cached index of the place; -1 when none is current. */
    public static int getAqi(double lat, double lng) {
        return (int) AqiCache.get(placeKey(lat, lng) + "AQI");
    }

    /** The cached reading of a pollutant by type index; -1 when none is current. */
    public static int getPollutantValue(double lat, double lng, int type) {
        return (int) AqiCache.get(placeKey(lat, lng) + POLLUTANTS[type]);
    }

    /** Asks the feed for the place; a successful answer's index and pollutants are cached before the callback hears it. */
    public void requestAqi(final double lat, final double lng, final DataCallback<CityFeed> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final CityFeed feed = load(lat, lng);
                final boolean success = feed != null && "ok".equalsIgnoreCase(feed.getStatus()) && feed.getData() != null;
                if (success) {
                    AqiCache.put(placeKey(lat, lng) + "AQI", feed.getData().getAqi());
                    CityFeed.DataBean.IaqiBean iaqi = feed.getData().getIaqi();
                    if (iaqi != null) {
                        double[] readings = {iaqi.getPm25() != null ? iaqi.getPm25().getV() : -1, iaqi.getPm10() != null ? iaqi.getPm10().getV() : -1,
                                iaqi.getSo2() != null ? iaqi.getSo2().getV() : -1, iaqi.getNo2() != null ? iaqi.getNo2().getV() : -1,
                                iaqi.getO3() != null ? iaqi.getO3().getV() : -1, iaqi.getCo() != null ? iaqi.getCo().getV() : -1};
                        for (int i = 0; i < POLLUTANTS.length; i++) {
                            AqiCache.put(placeKey(lat, lng) + POLLUTANTS[i], readings[i]);
                        }
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestDataBack(success, success ? feed : null);
                    }
                });
            }
        });
    }

    static CityFeed load(double lat, double lng) {
        String url = String.format(Locale.US, "https://api.waqi.info/feed/geo:%.7f;%.7f/?token=YOUR_WAQI_TOKEN", lat, lng);
        RequestBuilders.Response response = HttpRequests.create(url).open();
        if (response == null) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(response.body, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, CityFeed.class);
        } catch (Exception e) {
            return null;
        }
    }
}
