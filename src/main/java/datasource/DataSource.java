package datasource;

import java.util.HashMap;

import model.LocationInfo;

/**
 * One source of weather data for a city: what it has cached, and what it downloads when the cache
 * is not good enough.
 */
public abstract class DataSource<T> {

    /** Whether the source can serve the city at all. */
    public boolean isAvailable(LocationInfo locationInfo) {
        return true;
    }

    public abstract T readFromCache(LocationInfo locationInfo);

    public abstract T readFromCacheOrHttp(LocationInfo locationInfo);

    /** Whether a result is complete and fresh enough to be shown. */
    public abstract boolean isAccepted(LocationInfo locationInfo, T data);

    /** Adds the source's request parameters for the city. */
    public void fillMap(LocationInfo locationInfo, HashMap params) {
    }
}
