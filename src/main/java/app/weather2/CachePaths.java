package app.weather2;

import java.io.File;
import java.util.ArrayList;

import app.updates.WeatherDataApi;
import model.ForecastItem;

/**
 * Where each city's downloads are kept: files/weather/CITY_KEY/SOURCE. The folder is made when
 * first asked for.
 */
public final class CachePaths {
    private CachePaths() {
    }

    public static String directory(String cityKey, String source) {
        File dir = new File(WeatherDataApi.application.getFilesDir(), "weather/" + cityKey + "/" + source);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDir(String cityKey, String source) {
        return directory(cityKey, source);
    }

    public static String get(String cityKey, String source) {
        return directory(cityKey, source);
    }

    public static String getSourceDir(String cityKey, String source) {
        return directory(cityKey, source);
    }

    /**
     * The items of first, then those of second that start after first's last one; either list
     * alone when the other is null or empty.
     */
    public static <T extends ForecastItem> ArrayList<T> merge(ArrayList<T> first, ArrayList<T> second) {
        if (first == null || first.isEmpty()) {
            return second;
        }
        if (second == null || second.isEmpty()) {
            return first;
        }
        ArrayList<T> result = new ArrayList<>(first);
        long last = first.get(first.size() - 1).time;
        for (T item : second) {
            if (item.time > last) {
                result.add(item);
            }
        }
        return result;
    }
}
