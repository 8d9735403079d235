/*
 * Robolectric tests, run under DataTestApp, of the city search screen and the clothing advice
 * screen. The search tests type into the search field and read searchAdapter. One test queries a
 * WeatherStandInServer and picks the single result. The others filter the list of shipped cities,
 * one of them with the default locale set to France. The clothing tests build a city with hourly
 * and daily forecasts from a fixed UTC instant, make it current, and check what the screen shows.
 * idleUntil is the shared polling helper, and close() undoes the screen, the added city and any
 * open loading dialog.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.radar.dialog.LoadingDialog;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util2.AppConfig;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import model.CityItem;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** City search adds the city it finds; the clothing screen advises from the city's next hours. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class CitySearchAndClothingTest {
    private ActivityController<?> controller;
    /**
     * Set only by tests that add a city, so close() can remove it again; null otherwise.
     */
    private WeatherData city;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        WeatherRepository.cityList.remove(city);
        // Closes any loading dialog a search left showing, so it does not carry into the next
        // test.
        LoadingDialog.dismissCurrent();
        AppConfig.refresh();
    }

    /**
     * Polls up to 500 times with 20 ms sleeps, about 10 s, idling the main looper between checks.
     * It then asserts the condition, so a timeout fails the test instead of returning quietly.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void searchFindsTheCityOnTheServerAndAddsIt() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // try/finally stops the server even when an assertion or the wait fails.
        try {
            // commit() writes synchronously, so the screen built next already reads the server's
            // URL.
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
            ActivityLocationSearch search = (ActivityLocationSearch) controller.get();
            ActivityCitiesSearchBaseBinding binding = (ActivityCitiesSearchBaseBinding) search.viewBinding;
            // outside Japan, and before any search, neither the Japan button nor "no city" shows
            assertEquals(View.GONE, binding.jpCitiesButton.getVisibility());
            assertEquals(View.GONE, binding.viewSearchResultEmpty.getVisibility());

            binding.viewSearchTv.setText("Angers");
            binding.btnSearch.performClick();
            // Waits for the server's answer: the recycler is shown and holds exactly one result
            // for "Angers".
            idleUntil(() -> binding.searchRecycler.getVisibility() == View.VISIBLE && search.searchAdapter.getItemCount() == 1);
            RecyclerView list = binding.searchRecycler;
            // EXACTLY specs of 1080 by 1920 followed by layout() make the list create its first
            // row, which the tap below needs.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();

            // Picking the result adds the city and finishes the screen with a result; the method
            // reference polls isFinishing.
            idleUntil(search::isFinishing);
            // pendingUpdate is the WeatherData built from the pick. It is kept in city so close()
            // removes it from the shared repository.
            city = search.pendingUpdate;
            assertNotNull(city);
            assertTrue(WeatherRepository.cityList.contains(city));
            assertEquals("Angers", city.city.name);
            // The shadow's result code is the one passed to setResult.
            assertEquals(ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION, shadowOf(search).getResultCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void searchScreenFirstListsTheShippedCitiesOfTheUsersCountry() throws Exception {
        // The default locale is saved, then set to FRANCE so the screen takes France as the user's
        // country. finally restores it so other tests are unaffected.
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.FRANCE);
        try {
            controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
            ActivityLocationSearch search = (ActivityLocationSearch) controller.get();
            // The shipped list loads without a server, so the test waits only until the adapter
            // holds something.
            idleUntil(() -> search.searchAdapter.getItemCount() > 0);
            // France's nine cities come first, then the list in its own order.
            assertEquals("Paris", ((CityItem) search.searchAdapter.items.get(0)).name);
            // Entries 0 to 8 are French, so entry 9 is the first of the rest.
            assertEquals("FR", ((CityItem) search.searchAdapter.items.get(8)).countryCode);
            assertEquals("New York", ((CityItem) search.searchAdapter.items.get(9)).name);
            ((ActivityCitiesSearchBaseBinding) search.viewBinding).viewSearchTv.setText("Kobe");
            // setText filters at once, with no idling, and "Kobe" leaves one entry.
            assertEquals(1, search.searchAdapter.getItemCount());
            assertEquals("Hyogo", ((CityItem) search.searchAdapter.items.get(0)).adminArea);
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void typingANameNoShippedCityHasSaysSoInsteadOfListingOthers() throws Exception {
        controller = Robolectric.buildActivity(ActivityLocationSearch.class).setup();
        ActivityLocationSearch search = (ActivityLocationSearch) controller.get();
        ActivityCitiesSearchBaseBinding binding = (ActivityCitiesSearchBaseBinding) search.viewBinding;
        idleUntil(() -> search.searchAdapter.getItemCount() > 0);
        // "Kobe" is typed first, then "Kobez", so the test covers a name with no match replacing a
        // non-empty result. The empty view shows and the list turns INVISIBLE rather than GONE.
        binding.viewSearchTv.setText("Kobe");
        binding.viewSearchTv.setText("Kobez");
        assertEquals(View.VISIBLE, binding.viewSearchResultEmpty.getVisibility());
        assertEquals(View.INVISIBLE, binding.searchRecycler.getVisibility());
    }

    @Test
    public void clothingScreenAdvisesForTheCitysWarmDay() {
        LocationInfo info = new LocationInfo();
        info.id = 12;
        info.name = "Seville";
        info.timeZone = java.util.TimeZone.getTimeZone("UTC");
        city = new WeatherData(info);
        // 1_700_006_400_000 ms is a whole number of days since the epoch, so in the UTC zone it
        // reads as 00:00.
        long midnight = 1_700_006_400_000L;
        // 48 daytime hours at 23 degrees, one per hour from that midnight, cover two whole days.
        for (int i = 0; i < 48; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.cityId = 12;
            hour.time = midnight + i * 3_600_000L;
            hour.temperature = 23;
            hour.isDay = true;
            city.hourlyForecasts.add(hour);
        }
        // Two days, at that midnight and the next, both with dayDesc "Sunny", which the
        // description view must show.
        for (int i = 0; i < 2; i++) {
            DailyForecast day = new DailyForecast();
            day.time = midnight + i * 86_400_000L;
            day.dayDesc = "Sunny";
            city.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(city);
        // Made current before the screen is built, so it opens on this city.
        AppConfig.liveData.setValue(city);

        controller = Robolectric.buildActivity(ActivityClothRecommendLocal.class).setup();
        ActivityClothRecommendLocal cloth = (ActivityClothRecommendLocal) controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The list rows reuse the advice's id, so the advice is looked up among the page's own views.
        android.view.ViewGroup page = (android.view.ViewGroup) cloth.getSupportFragmentManager().getFragments().get(0).getView();
        TextView advice = null;
        // Only the page's direct children are scanned, so a list row deeper down with the same id
        // is not matched.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == com.fenvaro.weather.smart.R.id.tv_cloth_recommend) {
                advice = (TextView) page.getChildAt(i);
            }
        }
        String warm = cloth.getString(com.fenvaro.weather.smart.R.string.smart_weather_summary_warm);
        // The text must start with the warm summary string. The message argument prints the actual
        // text on failure.
        assertTrue(advice.getText().toString(), advice.getText().toString().startsWith(warm));
        assertEquals("Sunny", ((TextView) cloth.findViewById(com.fenvaro.weather.smart.R.id.tv_weather_desc)).getText().toString());
    }

    @Test
    public void clothingScreenShowsTomorrowLateInAPolarNight() {
        LocationInfo info = new LocationInfo();
        info.id = 13;
        info.name = "Longyearbyen";
        info.timeZone = java.util.TimeZone.getTimeZone("UTC");
        city = new WeatherData(info);
        // 22:00, so two hours are left today, and no hour tomorrow is daytime
        long lateEvening = 1_700_006_400_000L + 22 * 3_600_000L;
        // 48 hours at -12 degrees from 22:00: 2 hours today, 24 tomorrow and 22 on the day after.
        // isDay is left unset here, unlike the warm test.
        for (int i = 0; i < 48; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.cityId = 13;
            hour.time = lateEvening + i * 3_600_000L;
            hour.temperature = -12;
            city.hourlyForecasts.add(hour);
        }
        for (int i = 0; i < 2; i++) {
            DailyForecast day = new DailyForecast();
            // Days start at the UTC midnight, not at lateEvening, and carry only nightDesc.
            day.time = 1_700_006_400_000L + i * 86_400_000L;
            day.nightDesc = "Clear night";
            city.dailyForecasts.add(day);
        }
        WeatherRepository.cityList.add(city);
        AppConfig.liveData.setValue(city);

        controller = Robolectric.buildActivity(ActivityClothRecommendLocal.class).setup();
        ActivityClothRecommendLocal cloth = (ActivityClothRecommendLocal) controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        String date = ((TextView) cloth.findViewById(com.fenvaro.weather.smart.R.id.tv_weather_date)).getText().toString();
        // The date line must end with the tomorrow label in parentheses, so the screen has moved
        // on to tomorrow.
        assertTrue(date, date.endsWith("(" + cloth.getString(com.fenvaro.weather.smart.R.string.smart_tomorrow) + ")"));
        assertEquals("Clear night", ((TextView) cloth.findViewById(com.fenvaro.weather.smart.R.id.tv_weather_desc)).getText().toString());
    }
}
