package model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * A city of the city list: its name and place, the names found near it, and which weather data
 * serves it. The key fields name the per-city cache folder.
 */
public class LocationInfo {
    /** The city's id in the city list; cityId holds the same value. */
    public int id;
    public int cityId;
    public String name = "";
    public String cityName = "";
    /** The name the user picked from cities, when nameSelected is set. */
    public String selectedName = "";
    public boolean nameSelected;
    public final ArrayList<CityItem> cities = new ArrayList<>();
    public double latitude;
    public double longitude;
    public TimeZone timeZone = TimeZone.getDefault();
    /** False while the city has no zone of its own and timeZone is the device's; a located city has the device's. */
    public boolean hasTimeZone;
    public double utcOffset;
    public String adminArea = "";
    public String countryName = "";
    public String countryCode = "";
    /** The city id again, as the cards that follow the current city compare it. */
    public int code;
    public String weatherKey = "";
    /** The AccuWeather location key. */
    public String cityKey = "";
    public String locationKey = "";
    /** The OpenWeather city id, when known. */
    public String locationId = "";
    public String language = "";
    public int dataSource;
    public String sourceId;
    public String sourceName;
    public int sourceType;
    public boolean isCurrentLocation;
    public boolean isLocated;
    public boolean pinned;
    public int order;
    public String label = "";
    /** How many hours or days a forecast read keeps. */
    public int count = 240;
    /** Name of the city's cache folder; the other key fields hold the same value. */
    public String dataKey = "";
    public String cacheKey = "";
    public String directory = "";
    public String key = "";
    public String dataDir = "";
    /** The city's own key for the WeatherBit service, when it has one. */
    public String apiKey = "";

    public LocationInfo() {
    }

    public LocationInfo(int id, CityItem item, boolean isCurrentLocation) {
        setId(id);
        this.isCurrentLocation = isCurrentLocation;
        this.isLocated = isCurrentLocation;
        this.hasTimeZone = isCurrentLocation;
        setCity(item);
    }

    /** Sets the id and the cache folder named after it. */
    public final void setId(int id) {
        this.id = id;
        this.cityId = id;
        this.code = id;
        this.dataKey = this.cacheKey = this.directory = this.key = this.dataDir = "city_" + id;
    }

    /** Takes the name, place and source fields of a city item. */
    public final void setCity(CityItem item) {
        this.name = this.cityName = item.name;
        this.latitude = item.latitude;
        this.longitude = item.longitude;
        this.weatherKey = item.weatherKey;
        this.adminArea = item.adminArea;
        this.countryName = item.countryName;
        this.countryCode = item.countryCode;
        if (!TextUtils.isEmpty(item.cityKey)) {
            this.cityKey = this.locationKey = item.cityKey;
        }
        if (item.timeZone != null) {
            this.timeZone = item.timeZone;
            this.hasTimeZone = true;
        }
        this.utcOffset = item.utcOffset;
        this.dataSource = item.dataSource;
        this.sourceId = item.sourceId;
        this.sourceName = item.sourceName;
        this.sourceType = item.sourceType;
    }

    /** A city with no zone of its own takes the zone of an answer about its place, when it gives one. */
    public final void takeTimeZone(CityItem place) {
        if (!hasTimeZone && place.timeZone != null) {
            this.timeZone = place.timeZone;
            this.utcOffset = place.utcOffset;
            this.hasTimeZone = true;
        }
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public ArrayList<CityItem> getCities() {
        synchronized (cities) {
            return new ArrayList<>(cities);
        }
    }

    @Override
    public String toString() {
        return id + ":" + name;
    }
}
