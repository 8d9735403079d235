/*
 * Checks that SunMoonView, given a DailyForecast through its fields, sets arc progress and rise
 * and set labels in updateData, and that applyState clears the sun's arc once sunEnabled is false.
 */
package com.fenvaro.weather.view.widget.view;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import model.DailyForecast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SunMoonViewTest {

    @Test
    public void arcsStandWhereTheSunAndMoonAreBetweenRiseAndSet() {
        SunMoonView view = new SunMoonView(RuntimeEnvironment.getApplication(), null);
        long now = System.currentTimeMillis();
        DailyForecast daily = new DailyForecast();
        daily.sunrise = now - 3 * 3600_000L;
        daily.sunset = now + 3 * 3600_000L;
        daily.moonrise = now + 3600_000L;
        daily.moonset = now + 5 * 3600_000L;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
        // A fixed locale and zone keep the label text the same on any host.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        view.dailyForecast = daily;
        view.timeFormat = format;
        // no flags set, as the sun and moon dialog and the day page leave them

        view.updateData();

        // Sunrise 3 h back and sunset 3 h ahead give 3 / 6 = 0.5 of the sun's arc.
        assertEquals(0.5f, view.sunProgress, 0.01f);
        // Moonrise is an hour away, so the moon's arc has not begun.
        assertEquals(0f, view.moonProgress, 0f);
        assertEquals(format.format(daily.sunrise), view.firstText);
        assertEquals(format.format(daily.sunset), view.secondText);

        view.sunEnabled = false;
        view.applyState();
        assertEquals(0f, view.sunProgress, 0f);
    }
}
