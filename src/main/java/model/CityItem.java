package model;

import java.util.TimeZone;

/**
 * A place that can be added as a city: a search result, a geocoded name or an entry of the city
 * list. The source fields say which weather data serves it.
 */
public class CityItem {
    public String name = "";
    /** The name in lower case without spaces, which the local city search matches. */
    public String searchKey = "";
    public double latitude;
    public double longitude;
    public String weatherKey = "";
    public String adminArea = "";
    public String locality = "";
    public String country = "";
    public String countryName = "";
    public String countryCode = "";
    public int cityId;
    public String cityKey;
    /** Not written with the city list; the city keeps its own time zone. */
    public transient TimeZone timeZone;
    public double utcOffset;
    public int dataSource;
    public String sourceId;
    public String sourceName;
    public int sourceType;

    @Override
    public String toString() {
        return name + " (" + latitude + ", " + longitude + ")";
    }
}
