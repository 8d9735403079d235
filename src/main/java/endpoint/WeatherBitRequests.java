/*
 * Builds WeatherBit forecast requests for a coordinate and language. Requests go either to keyless
 * proxy paths or to the keyed v2.0 paths, which add a fixed forecast length.
 */
package endpoint;

import request.RequestBuilders;

/**
 * Requests to WeatherBit, through the app's proxy (keyless) or straight with the city's key.
 * modded picks the second host.
 */
public final class WeatherBitRequests {
    private WeatherBitRequests() {
    }

    public static final class HttpInputSpec extends RequestBuilders.RequestSpec {
        /**
         * Built from the url of the given spec alone.
         */
        public HttpInputSpec(RequestBuilders.RequestSpec spec) {
            super(spec.url);
        }
    }

    static String coordinate(double value) {
        // Formats with four decimals and Locale.US, so the separator is a dot whatever the device
        // locale. For example, 12.345678 gives 12.3457.
        return String.format(java.util.Locale.US, "%.4f", value);
    }

    public static HttpInputSpec daily(boolean modded, double latitude, double longitude, String lang) {
        return new HttpInputSpec(RequestBuilders.request(modded, "/weatherbit/daily", "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang));
    }

    public static HttpInputSpec dailyWithKey(boolean modded, String key, double latitude, double longitude, String lang) {
        // The keyed daily request asks for 16 days.
        return new HttpInputSpec(RequestBuilders.request(modded, "/v2.0/forecast/daily", "key", key, "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang, "days", 16));
    }

    public static HttpInputSpec hourly(boolean modded, double latitude, double longitude, String lang) {
        return new HttpInputSpec(RequestBuilders.request(modded, "/weatherbit/hourly", "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang));
    }

    public static HttpInputSpec hourlyWithKey(boolean modded, String key, double latitude, double longitude, String lang) {
        // The keyed hourly request asks for 120 hours, which is five days.
        return new HttpInputSpec(RequestBuilders.request(modded, "/v2.0/forecast/hourly", "key", key, "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang, "hours", 120));
    }
}
