package app.updates;

import request.RequestBuilders;

/**
 * Calls to the app's weather proxy.
 */
public final class ProxyRequests {
    private ProxyRequests() {
    }

    /** GET baseUrl + path + query; the answer, or null when the proxy gives none. */
    public static RequestBuilders.Response request(String baseUrl, String path, String query) {
        return RequestBuilders.build(baseUrl + path + query).open();
    }
}
