/*
 * Launches the moon and sun screens for a Tokyo place at a fixed instant and checks what they
 * show: a non-empty phase name, and a positive sunrise earlier than sunset on the sun path view.
 * The third test selects January 31, 2024 in the moon screen's MoonCalendar. It then fires the
 * month picker's listener for the second month and checks that the date pager lands on February
 * 2024's page.
 */
package com.fenvaro.jpweatherinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.ListPopupWindow;

import app.moon.MoonCalendar;
import app.moon.PickerItemClickListener;
import app.updates.DataTestApp;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.sun.SunInfoActivity;
import com.fenvaro.jpweatherinfo.sun_moo_path.SunRiseAndSetTrendView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The moon screen names the day's phase; the sun screen draws the day between sunrise and sunset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class MoonAndSunScreensTest {
    /**
     * 1718971200000 ms after the epoch is 2024-06-21 12:00 UTC, which is 21:00 the same day in
     * Tokyo.
     */
    static final long JUNE_21_2024_NOON_UTC = 1718971200000L;

    @Test
    public void moonScreenShowsThePhaseOfTheDay() {
        Intent intent = MoonPhaseActivity.getActionIntent(RuntimeEnvironment.getApplication(), 35.68, 139.76,
                JUNE_21_2024_NOON_UTC, TimeZone.getTimeZone("Asia/Tokyo"));
        MoonPhaseActivity activity = Robolectric.buildActivity(MoonPhaseActivity.class, intent).setup().get();
        assertFalse(activity.binding.tvMoonPhase.getText().toString().isEmpty());
    }

    @Test
    public void sunScreenHasSunriseBeforeSunset() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SunInfoActivity.class)
                .putExtra(SunInfoActivity.KEY_TIME, JUNE_21_2024_NOON_UTC)
                .putExtra(SunInfoActivity.KEY_TIME_ZONE, "Asia/Tokyo")
                .putExtra(SunInfoActivity.KEY_LAT, 35.68)
                .putExtra(SunInfoActivity.KEY_LONGITUDE, 139.76)
                .putExtra(SunInfoActivity.KEY_CITY_NAME, "Tokyo");
        SunInfoActivity activity = Robolectric.buildActivity(SunInfoActivity.class, intent).setup().get();
        SunRiseAndSetTrendView path = activity.binding.includeInfoLayout.sunMovePathView;
        // Checks only that the times are set and ordered, not their exact values.
        assertTrue(path.sunriseTime > 0 && path.sunriseTime < path.sunsetTime);
    }

    @Test
    public void monthPickedOnTheThirtyFirstOpensThatMonth() {
        Intent intent = MoonPhaseActivity.getActionIntent(RuntimeEnvironment.getApplication(), 35.68, 139.76,
                JUNE_21_2024_NOON_UTC, TimeZone.getTimeZone("Asia/Tokyo"));
        MoonPhaseActivity activity = Robolectric.buildActivity(MoonPhaseActivity.class, intent).setup().get();
        // Advances the main looper clock 2 s so work posted or delayed during setup runs before
        // calendarHelper is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MoonCalendar calendar = activity.calendarHelper;
        // Set in the JVM default zone. The 31st matters because February 2024 has 29 days: a
        // lenient Calendar turns February 31 into March 2, which would land on the next page.
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.JANUARY, 31, 12, 0, 0);
        calendar.setSelectedDate(day.getTimeInMillis());
        // Twelve items labelled 1 to 12, with indexes 0 to 11.
        ArrayList<picker.PickerItem> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            months.add(new picker.PickerItem(String.valueOf(i + 1), i));
        }
        // Position and id 1 pick the second item, February, with null parent and view; the
        // expected page is (2024 − 1970) × 12 + 1 = 649.
        new PickerItemClickListener(calendar, new ListPopupWindow(activity), months, true).onItemClick(null, null, 1, 1);
        // February 2024: one page a month from January 1970
        assertEquals((2024 - 1970) * 12 + 1, calendar.binding.viewpageDateSelect.getCurrentItem());
    }
}
