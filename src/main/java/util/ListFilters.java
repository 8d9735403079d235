package util;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import model.ForecastItem;
import model.ForecastValue;
import sources.AlertSource;
import app.updates.WeatherData;

/** Lists of forecast values, and filters over them. */
public final class ListFilters {
    private ListFilters() {
    }

    /** The value of the given type of each forecast, in order; a missing value is "0". */
    public static ArrayList<String> valuesOf(int type, List<?> forecasts) {
        ArrayList<String> values = new ArrayList<>(forecasts.size());
        for (Object item : forecasts) {
            ForecastValue value = ((ForecastItem) item).findValue(type);
            values.add(value == null || value.value == null ? "0" : value.value);
        }
        return values;
    }

    /** The items the predicate accepts; one that makes it throw is left out. */
    public static <T> ArrayList<T> filter(List<T> items, Function1<? super T, ?> predicate) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            try {
                if (Boolean.TRUE.equals(predicate.invoke(item))) {
                    result.add(item);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /** Whether the city's forecast meets any tip rule: rain, heat, cold, wind or a sharp change. */
    public static boolean isExtremeWeather(WeatherData data) {
        return !AlertSource.collect(data).isEmpty();
    }
}
