package app.deeplink;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.updates.DataTestApp;
import app.updates.WeatherDataApi;
import com.fenvaro.air.ui.AqiMapHolder;
import network.RetrofitClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import request.RequestBuilders;
import server.WeatherStandInServer;

/** The AQI map asks the WAQI feed under the app's server setting for the area it shows, through its client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class DeferredDeepLinkHandlerTest {

    @Test
    public void airMapGetsTheStationsOfTheVisibleAreaFromTheServerSetting() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            RetrofitClient.retrofit = null;
            AqiMapHolder map = new AqiMapHolder(RuntimeEnvironment.getApplication(), null);
            map.requestAirData("45.1,4.2,46.3,5.4");
            // Polls at most 500 times, 10 ms apart, so for about five seconds. Each round drains
            // the main looper so that callbacks posted there can set the controller.
            for (int i = 0; i < 500 && map.aqiOverlayController == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(map.aqiOverlayController);
        } finally {
            server.stop();
            RetrofitClient.retrofit = null;
        }
    }
}
