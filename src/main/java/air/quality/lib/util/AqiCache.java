package air.quality.lib.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Air readings by key (a place's "lat_lng" plus the reading's name), kept for an hour, the time
 * the feed's values stay current. A missing or older reading reads as -1.
 */
public class AqiCache {
    public static final long VALID_MILLIS = 60 * 60 * 1000L;
    static final ConcurrentHashMap<String, double[]> values = new ConcurrentHashMap<>();

    public static void put(String key, double value) {
        values.put(key, new double[]{value, System.currentTimeMillis()});
    }

    public static double get(String key) {
        double[] entry = values.get(key);
        if (entry == null || System.currentTimeMillis() - (long) entry[1] >= VALID_MILLIS) {
            return -1;
        }
        return entry[0];
    }
}
