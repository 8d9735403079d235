package app.weather2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.TimeZone;

import app.updates.DataTestApp;
import app.updates.WeatherDataApi;
import common.ResultPair;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonHourly;
import fenvaro.lib.weather.weather_data_api.bean.open_weather._JsonOneCall;
import json.JsonReader2;
import model.DailyForecast;
import model.HourlyForecast;
import parser.OpenWeatherParser;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class OpenWeatherOneCallTest {

    @Test
    public void oneCallAnswerIsReadIntoHourlyAndDailyForecasts() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            RequestBuilders.Response response = RequestBuilders.oneCall(true, 35.68, 139.76, "en").open();
            assertNotNull(response);
            _JsonOneCall json = (_JsonOneCall) new JsonReader2(new OneCallTypeToken()).readResponse(response);
            // The response is closed once read, and the finally block stops the server even if an
            // assertion fails.
            response.close();

            // 7 is the city id copied into the forecasts; Tokyo's zone gives the city's local
            // time.
            ResultPair<ArrayList<HourlyForecast>, ArrayList<DailyForecast>> result = OpenWeatherParser.parseOneCall(json, 7, 1000L, TimeZone.getTimeZone("Asia/Tokyo"));
            assertEquals(48, result.first.size());
            assertEquals(8, result.second.size());
            HourlyForecast first = result.first.get(0);
            assertEquals(7, first.cityId);
            assertEquals(3600000L, result.first.get(1).time - first.time);
            // The first hour is the one containing now: it starts at or before now and ends after
            // it.
            assertTrue(first.time <= System.currentTimeMillis() && System.currentTimeMillis() < first.time + 3600000L);
            assertNotNull(first.description);
            // the hour's icon is that of its standard code, as the hourly lists and the share screen show it
            assertEquals(choice.ChoiceState.getIconResId(first.weatherCode), first.iconRes);
            assertTrue(first.iconRes != 0);
            assertNotNull(first.getValue(26));
            // the feels-like chart and the current card read the feels-like temperature under key 10
            assertEquals(first.feelsLike, Double.parseDouble(first.getValue(10).value), 0.001);
            DailyForecast today = result.second.get(0);
            assertTrue(today.maxTemp >= today.minTemp);
            assertTrue(today.sunrise < today.sunset);

            // An unknown path gets no answer.
            assertNull(RequestBuilders.build(server.baseUrl() + "/nothing").open());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSnowyHourHoldsItsChanceOfSnowForTheUmbrellaReminder() {
        _JsonHourly json = new _JsonHourly();
        _JsonHourly._hourly hour = new _JsonHourly._hourly();
        hour.pop = 0.6;
        hour.snow = new _JsonHourly._volume();
        hour.snow._1h = 1.2;
        json.list = java.util.Collections.singletonList(hour);
        HourlyForecast parsed = OpenWeatherParser.parseHourly(json, 7, 1000L, TimeZone.getTimeZone("UTC")).get(0);
        // the umbrella reminder tests key 28 against its threshold in percent; the amount is key 27
        assertEquals(60, Double.parseDouble(parsed.getValue(28).value), 0);
        assertEquals(1.2, Double.parseDouble(parsed.getValue(27).value), 0);
    }

    @Test
    public void anHourKeepsItsCloudCoverForTheCurrentCard() {
        // Gson fills only dt and clouds.all, so the hour is parsed from those two fields alone.
        _JsonHourly json = new com.google.gson.Gson().fromJson("{\"list\":[{\"dt\":1661875200,\"clouds\":{\"all\":97}}]}", _JsonHourly.class);
        HourlyForecast parsed = OpenWeatherParser.parseHourly(json, 7, 1000L, TimeZone.getTimeZone("UTC")).get(0);
        // the current card shows the cloud cover under key 24
        assertEquals(97, Double.parseDouble(parsed.getValue(24).value), 0);
    }
}
