/*
 * Converts a location search response into CityItem objects. It takes the first value of each
 * multi-valued field and builds a fixed-offset time zone from the first time-zone entry.
 */
package converter;

import java.util.ArrayList;
import java.util.TimeZone;

import fenvaro.lib.weather.weather_data_api.bean.world_weather_online._ApiResult_LocationSearch;
import model.CityItem;

/**
 * Turns World Weather Online's search answer into city items; null for a null answer.
 */
public final class CityConverter {
    private CityConverter() {
    }

    /**
     * Returns an empty string for a null or empty list, a null first entry, or a null first value.
     * Only index 0 is read.
     */
    static String first(java.util.List<_ApiResult_LocationSearch.Value> values) {
        return values == null || values.isEmpty() || values.get(0) == null || values.get(0).value == null ? "" : values.get(0).value;
    }

    /**
     * Returns null for a null response or a missing search_api, and an empty list when the result
     * list is null.
     */
    public static ArrayList<CityItem> fromLocationSearch(_ApiResult_LocationSearch result) {
        if (result == null || result.search_api == null) {
            return null;
        }
        ArrayList<CityItem> list = new ArrayList<>();
        if (result.search_api.result == null) {
            return list;
        }
        for (_ApiResult_LocationSearch.Result r : result.search_api.result) {
            if (r == null) {
                continue;
            }
            try {
                CityItem item = new CityItem();
                // The area name serves as both display name and weather key; the country likewise
                // fills both country fields.
                item.name = item.weatherKey = first(r.areaName);
                item.country = item.countryName = first(r.country);
                item.adminArea = first(r.region);
                item.latitude = Double.parseDouble(r.latitude);
                item.longitude = Double.parseDouble(r.longitude);
                if (r.timezone != null && !r.timezone.isEmpty() && r.timezone.get(0).offset != null) {
                    item.utcOffset = Double.parseDouble(r.timezone.get(0).offset);
                    // Converts the offset in hours to whole minutes. For example, 5.5 gives 330,
                    // formatted as GMT+05:30; -3.5 gives -210, which splits into -3 hours and
                    // abs(-30) = 30, giving GMT-03:30.
                    int minutes = (int) Math.round(item.utcOffset * 60);
                    item.timeZone = TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+03d:%02d", minutes / 60, Math.abs(minutes % 60)));
                }
                list.add(item);
            } catch (NumberFormatException | NullPointerException e) {
                // A result without a usable place is left out.
            }
        }
        return list;
    }
}
