/*
 * Builds GET requests to one configurable server and runs them on a shared OkHttp client. Each
 * endpoint method hands its path and name, value pairs to request, which drops null values,
 * URL-encodes the rest in order through Params, and appends them to the base URL from getBaseUrl
 * as a RequestSpec. Opening a spec runs the call synchronously and returns the body only for a
 * successful answer. The caller then owns that stream and must close it.
 */
package request;

import android.content.SharedPreferences;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.updates.WeatherDataApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Builds the requests to the weather servers. All of them go to one base URL, the setting
 * data_server_url, which defaults to the string resource of the same name.
 */
public final class RequestBuilders {
    public static final String KEY_SERVER_URL = "data_server_url";
    public static OkHttpClient defaultClient;

    private RequestBuilders() {
    }

    /** The servers' base URL, without a trailing slash. Both hosts are the same server here. */
    public static String getBaseUrl(boolean alternate) {
        // Falls back to the string resource when the preferences are not available yet or hold no
        // value for the key, so a stored value always overrides the bundled one.
        SharedPreferences prefs = WeatherDataApi.getPreferences();
        String url = prefs == null ? null : prefs.getString(KEY_SERVER_URL, null);
        if (url == null) {
            url = WeatherDataApi.application.getString(com.fenvaro.weather.R.string.data_server_url);
        }
        // Only one trailing slash is cut, so "base/" becomes "base", and each endpoint path, which
        // starts with a slash, joins without doubling it.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Synchronized so two threads asking at once cannot build two default clients. A client set on
     * WeatherDataApi wins over the lazily built default.
     */
    public static synchronized OkHttpClient client() {
        if (WeatherDataApi.httpClient != null) {
            return WeatherDataApi.httpClient;
        }
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    /** A GET request to a URL. */
    public static class RequestSpec {
        public final String url;

        public RequestSpec(String url) {
            this.url = url;
        }

        /** The body of a successful answer, or null. */
        public Response open() {
            try {
                // execute() blocks the calling thread until the answer arrives.
                okhttp3.Response response = client().newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                // A failed status or an empty body closes the response here, because nothing else
                // will hold it.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    return null;
                }
                // On success the connection stays open until the returned Response, or its body
                // stream, is closed.
                return new Response(body.byteStream());
            } catch (IOException | IllegalArgumentException e) {
                return null;
            }
        }

        public InputStream openStream() {
            Response response = open();
            return response == null ? null : response.body;
        }

        @Override
        public String toString() {
            return url;
        }
    }

    /** An answer's body; closing it ends the connection. */
    public static final class Response implements Closeable {
        public final InputStream body;

        public Response(InputStream body) {
            this.body = body;
        }

        @Override
        public void close() throws IOException {
            body.close();
        }
    }

    /** Query parameters in the order they are put. */
    public static final class Params {
        public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

        /**
         * String.valueOf stores every value as text. Putting a key twice replaces its value but
         * keeps the key's first position.
         */
        public static void put(Params params, String key, Object value) {
            params.values.put(key, String.valueOf(value));
        }

        /**
         * Joins the encoded pairs with '&' in insertion order; lat 35.6895 and lang "ja jp" give
         * lat=35.6895&lang=ja+jp, and an empty Params gives an empty string.
         */
        public static String build(Params params) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.values.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
            return builder.toString();
        }
    }

    /**
     * URLEncoder uses form encoding, so a space becomes '+'. UTF-8 is a charset that every Java
     * platform must support, so the catch is not expected to run.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static RequestSpec build(String url) {
        return new RequestSpec(url);
    }

    /** A request to path on the server, with the parameters as name, value pairs. */
    public static RequestSpec request(boolean alternate, String path, Object... nameValues) {
        Params params = new Params();
        // Reads the varargs two at a time. A trailing name without a value is ignored, and each
        // name must be a String or the cast throws.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            // A null value drops its whole pair, which is how the overloads without an id leave it
            // out of the query.
            if (nameValues[i + 1] != null) {
                Params.put(params, (String) nameValues[i], nameValues[i + 1]);
            }
        }
        // For example, request(false, "/accuweather/alerts", "key", "123", "lang", null) gives the
        // base URL plus "/accuweather/alerts?key=123". With no pairs left, the URL ends in a bare
        // '?'.
        return new RequestSpec(getBaseUrl(alternate) + path + "?" + Params.build(params));
    }

    static String coordinate(double value) {
        // Locale.US keeps a dot as the decimal separator whatever the device locale, and four
        // places round 35.68954 to "35.6895".
        return String.format(Locale.US, "%.4f", value);
    }

    // OpenWeather through the app's proxy

    public static RequestSpec daily(boolean useProxy, double latitude, double longitude, String lang) {
        return dailyWithId(useProxy, null, latitude, longitude, lang);
    }

    public static RequestSpec dailyWithId(boolean useProxy, String id, double latitude, double longitude, String lang) {
        // useProxy is inverted into request's alternate flag, and cnt asks for 16 entries.
        return request(!useProxy, "/openweather/daily", "id", id, "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang, "cnt", 16);
    }

    public static RequestSpec hourly(boolean useProxy, double latitude, double longitude, String lang) {
        return hourlyWithId(useProxy, null, latitude, longitude, lang);
    }

    public static RequestSpec hourlyWithId(boolean useProxy, String id, double latitude, double longitude, String lang) {
        return request(!useProxy, "/openweather/hourly", "id", id, "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang, "cnt", 96);
    }

    public static RequestSpec oneCall(boolean useProxy, double latitude, double longitude, String lang) {
        return oneCallWithId(useProxy, null, latitude, longitude, lang);
    }

    public static RequestSpec oneCallWithId(boolean useProxy, String id, double latitude, double longitude, String lang) {
        return request(!useProxy, "/openweather/onecall", "id", id, "lat", coordinate(latitude), "lon", coordinate(longitude), "lang", lang);
    }

    // AccuWeather through the app's proxy

    public static RequestSpec proxyDailyForecastRequest(String cityKey, String lang, boolean alternate) {
        return request(alternate, "/accuweather/daily10", "key", cityKey, "lang", lang);
    }

    public static RequestSpec proxyHourlyForecastRequest(String cityKey, String lang, boolean alternate) {
        return request(alternate, "/accuweather/hourly72", "key", cityKey, "lang", lang);
    }

    public static RequestSpec proxyAlertsRequest(String cityKey, String lang, boolean alternate) {
        return request(alternate, "/accuweather/alerts", "key", cityKey, "lang", lang);
    }

    public static RequestSpec proxyLifeIndexRequest(String cityKey, String lang, boolean alternate) {
        return request(alternate, "/accuweather/indices", "key", cityKey, "lang", lang);
    }

    public static Response requestCloudMap(String cityKey, String lang, boolean alternate) {
        // Unlike the other endpoints, this one opens the call at once: the result is null on
        // failure and otherwise a stream that the caller must close.
        return request(alternate, "/accuweather/cloudmap", "key", cityKey, "lang", lang).open();
    }
}
