package app.deeplink;

import static org.junit.Assert.assertEquals;

import app.updates.DataTestApp;
import com.fenvaro.air.service.AirService;
import network.RetrofitClient;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/** The AQI map's client asks the WAQI feed under the app's server setting for the map's bounds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class DeferredDeepLinkHandlerTest {

    @Test
    public void airMapRequestGoesToTheServerSetting() {
        RetrofitClient.retrofit = null;
        DeferredDeepLinkHandler client = new DeferredDeepLinkHandler();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("token", "t");
        params.put("latlng", "35.1,139.2,36.3,140.4");
        HttpUrl url = ((AirService) client.target).requestAirMap(params).request().url();
        assertEquals("http://localhost:8765/map/bounds/", url.newBuilder().query(null).build().toString());
        assertEquals("t", url.queryParameter("token"));
        assertEquals("35.1,139.2,36.3,140.4", url.queryParameter("latlng"));
    }
}
