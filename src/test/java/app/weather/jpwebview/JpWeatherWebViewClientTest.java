/*
 * Checks that the client reports a finished page load to the view's result callback only when no
 * disqualifying HTTP error arrived for that page. One client and one view are reused across three
 * start, error and finish cycles, so each onPageStarted must clear the outcome of the cycle
 * before, and the counter rises only on the clean load and on the 403 load.
 */
package app.weather.jpwebview;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JpWeatherWebViewClientTest {
    private static final String PAGE = "https://www.jma.go.jp/bosai/map.html";

    /**
     * Builds a main-frame GET request for the given URL with no headers, so the HTTP error handed
     * to the client belongs to the page that is loading and not to one of its resources.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void onlyPagesThatLoadWithoutErrorReportSuccess() {
        JpAreaWebView view = new JpAreaWebView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda bump a counter, since captured locals must be
        // effectively final.
        int[] successes = {0};
        view.setIOnResult(() -> successes[0]++);
        JpWeatherWebViewClient client = new JpWeatherWebViewClient(view);

        client.onPageStarted(view, PAGE, null);
        client.onPageFinished(view, PAGE);
        assertEquals(1, successes[0]);

        // a 404 of the page itself fails the load; a 403 does not
        client.onPageStarted(view, PAGE, null);
        client.onReceivedHttpError(view, request(PAGE),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        client.onPageFinished(view, PAGE);
        // Still 1: the 404 cycle finished without invoking the callback.
        assertEquals(1, successes[0]);

        client.onPageStarted(view, PAGE, null);
        client.onReceivedHttpError(view, request(PAGE),
                new WebResourceResponse("text/html", "utf-8", 403, "Forbidden", null, null));
        client.onPageFinished(view, PAGE);
        assertEquals(2, successes[0]);
    }
}
