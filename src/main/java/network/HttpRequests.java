package network;

import java.net.URI;

import request.RequestBuilders;

/**
 * Requests to the outside feeds the code names by their full address (USGS, WAQI). The path and
 * query are kept; the host is the data_server_url setting, like every other weather server.
 */
public final class HttpRequests {
    private HttpRequests() {
    }

    public static final class Request extends RequestBuilders.RequestSpec {
        public Request(String url) {
            super(url);
        }
    }

    public static Request create(String url) {
        URI uri = URI.create(url);
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return new Request(RequestBuilders.getBaseUrl(false) + rest);
    }
}
