package weather.lib.base.data.city;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.updates.WeatherRepository;
import ixsanix.app.weather.base.entities.CityEntity;
import model.CityItem;

/**
 * City lookups of the older screens, on the app's city search. Each call may reach the proxy, so
 * callers run it on a worker thread.
 */
public class CityLocator {

    /** The app's own lookup of the place, named after the located name when it gives none. */
    public static CityEntity findCity(String cityName, double lat, double lng) {
        CityItem item = WeatherRepository.CityLookup.findNearest(lat, lng);
        if (item == null) {
            return null;
        }
        if ((item.name == null || item.name.isEmpty()) && cityName != null) {
            item.name = cityName;
        }
        CityEntity city = toEntity(item);
        city.isLocatedCity = true;
        return city;
    }

    /**
     * The cities the search screen lists before a search: those known so far, or, on the second
     * try (none known yet, as on a first start), the cities that ship with the app.
     */
    public static List<CityEntity> getTopCities(boolean alternate) {
        return toEntities(alternate ? WeatherRepository.CityDatabase.loadCities() : WeatherRepository.CitySearch.topCities());
    }

    /** The proxy's cities for a name, asking the second host when the first gives no answer. */
    public static List<CityEntity> searchCities(String keyword) {
        String lang = Locale.getDefault().getLanguage();
        ArrayList<CityItem> items = WeatherRepository.CitySearch.search(keyword, lang, false);
        if (items == null) {
            items = WeatherRepository.CitySearch.search(keyword, lang, true);
        }
        return items == null ? new ArrayList<CityEntity>() : toEntities(items);
    }

    static List<CityEntity> toEntities(List<CityItem> items) {
        List<CityEntity> list = new ArrayList<>();
        for (CityItem item : items) {
            list.add(toEntity(item));
        }
        return list;
    }

    static CityEntity toEntity(CityItem item) {
        CityEntity city = new CityEntity();
        city.cityId = item.cityId;
        city.cityKey = item.cityKey;
        city.cityLocalizedName = item.name;
        city.cityEnglishName = item.weatherKey;
        city.cityLatitude = item.latitude;
        city.cityLongitude = item.longitude;
        city.regionLocalizedName = city.adminLocalizedName = item.adminArea;
        city.countryId = item.countryCode;
        city.countryLocalizedName = item.countryName;
        city.timezoneName = item.timeZone == null ? null : item.timeZone.getID();
        city.timezoneGmtOffset = item.utcOffset;
        return city;
    }
}
