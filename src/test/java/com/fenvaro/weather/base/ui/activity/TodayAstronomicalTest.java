package com.fenvaro.weather.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.data.AstronomyPicture;
import app.updates.DataTestApp;
import app.updates.WeatherDataApi;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.ui.activity.ActivityTodayAstronomical;

import request.RequestBuilders;

import server.WeatherStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class TodayAstronomicalTest {

    @Test
    public void screenShowsThePictureOfTheDayFetchedFromTheServer() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            // Cleared so that the value read back after loading is the one stored during this run.
            ActivityTodayAstronomicalBase.astronomyCache = null;
            ActivityTodayAstronomical activity = Robolectric.buildActivity(ActivityTodayAstronomical.class).setup().get();
            // viewBinding is cast to this screen's concrete binding type to reach its views.
            ActivityTodayAstronomicalBinding binding = (ActivityTodayAstronomicalBinding) activity.viewBinding;
            // Up to 500 tries of 20 ms, about 10 s, idling the main looper so callbacks posted
            // from the response reach the views.
            for (int i = 0; i < 500 && binding.loadingPb.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // The expected strings come from the cached picture, so the checks tie the screen to
            // what was stored rather than to fixed text.
            AstronomyPicture picture = ActivityTodayAstronomicalBase.astronomyCache;
            assertEquals(picture.getTitle(), binding.astTitle.getText().toString());
            assertEquals(picture.getDate(), binding.astDate.getText().toString());
            // The explanation must start with the picture's own date.
            assertTrue(picture.getExplanation().startsWith("On " + picture.getDate() + " the Moon is"));
            assertEquals(View.VISIBLE, binding.astImage.getVisibility());
            // The error text and its retry button go with the hidden error layout.
            assertTrue(!binding.refreshBtn.isShown() && binding.refreshBtn.getText().length() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void screenOffersARetryWhenTheServerCannotBeReached() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // The stand-in is stopped, so its address refuses the request.
        String closed = server.baseUrl();
        server.stop();
        WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, closed).commit();
        ActivityTodayAstronomicalBase.astronomyCache = null;
        ActivityTodayAstronomical activity = Robolectric.buildActivity(ActivityTodayAstronomical.class).setup().get();
        ActivityTodayAstronomicalBinding binding = (ActivityTodayAstronomicalBinding) activity.viewBinding;
        // 250 tries of 20 ms, about 5 s, idling the main looper between them.
        for (int i = 0; i < 250 && binding.loadingPb.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // GONE rather than INVISIBLE once the request has failed.
        assertEquals(View.GONE, binding.loadingPb.getVisibility());
        assertTrue(binding.refreshBtn.isShown());
    }
}
