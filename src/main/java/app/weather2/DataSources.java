package app.weather2;

import java.util.HashMap;

import model.LocationInfo;

/**
 * The base of the per-source caches. Each cache names its reads in its own words; the base leads
 * the datasource.DataSource calls to whichever of them the cache has.
 */
public final class DataSources {
    private DataSources() {
    }

    public abstract static class DataSource<T> extends datasource.DataSource<T> {
        @Override
        public T readFromCache(LocationInfo info) {
            return loadCached(info);
        }

        public T loadCached(LocationInfo info) {
            return readCache(info);
        }

        /** What the cache files hold, with no download. */
        public T readCache(LocationInfo info) {
            return null;
        }

        @Override
        public T readFromCacheOrHttp(LocationInfo info) {
            return fetch(info);
        }

        public T fetch(LocationInfo info) {
            return load(info);
        }

        /** Downloads what is stale, then reads the cache. */
        public T load(LocationInfo info) {
            return readFromCache(info);
        }

        @Override
        public boolean isAccepted(LocationInfo info, T data) {
            return isFresh(info, data);
        }

        public boolean isFresh(LocationInfo info, T data) {
            return isRecent(info, data);
        }

        public boolean isRecent(LocationInfo info, T data) {
            return isCacheValid(info, data);
        }

        public boolean isCacheValid(LocationInfo info, T data) {
            return false;
        }

        /** True when the city lacks what this source needs to ask for it. */
        public boolean shouldSkip(LocationInfo info) {
            return false;
        }

        @Override
        public void fillMap(LocationInfo info, HashMap params) {
            addCityKey(info, params);
        }

        /** Adds the source's key for the city to extraMap. */
        public void addCityKey(LocationInfo info, HashMap<String, String> extraMap) {
        }
    }
}
