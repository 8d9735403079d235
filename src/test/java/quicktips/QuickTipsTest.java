/*
 * Robolectric tests of the rain quick-tip rules, which must name the clock hour at which rain
 * starts or stops. city builds a day of hourly forecasts with rain in a chosen window. tip hands a
 * rule that city's hour and day phenomena lists with UTC as the zone. The test sets the 12-hour
 * preference first, so the expected times are formatted as "h:mm a" in the same zone.
 */
package quicktips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import com.fenvaro.weather.R;
import model.HourlyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class QuickTipsTest {

    /** 24 hours from the current one; standard code 1 is clear, 6 rain. */
    private static WeatherData city(int rainFrom, int rainTo) {
        WeatherData data = new WeatherData(new LocationInfo());
        // Integer division then multiplication truncates now to the start of its hour; 7,250,000
        // ms becomes 2 × 3,600,000 = 7,200,000.
        long hour = System.currentTimeMillis() / 3600000L * 3600000L;
        for (int i = 0; i < 24; i++) {
            HourlyForecast h = new HourlyForecast();
            h.time = hour + i * 3600000L;
            h.temperature = 20;
            // The rain window is half-open, so city(2, 5) rains at hours 2, 3 and 4 only.
            h.weatherCode = i >= rainFrom && i < rainTo ? 6 : 1;
            data.hourlyForecasts.add(h);
        }
        return data;
    }

    private static String tip(QuickTipBuilder rule, WeatherData data) {
        // The rule receives the helper's lists as they are; the zone passed is UTC so its
        // formatting matches the test's formatter.
        List<Phenomenon> hours = data.phenomenaHelper.getHourPhenomenaList(48);
        return rule.build(TimeZone.getTimeZone("UTC"), hours, data.phenomenaHelper.getDayPhenomenaList(5));
    }

    @Test
    public void rainTipsNameTheHourTheWeatherTurns() {
        // the user has set the 12-hour clock
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SETTING_TIME_FORMAT_24", false).commit();
        WeatherData data = city(2, 5);
        SimpleDateFormat hhmm = new SimpleDateFormat("h:mm a", Locale.getDefault());
        hhmm.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The expected start is hour 2, the first rainy hour of city(2, 5).
        String start = hhmm.format(new Date(data.hourlyForecasts.get(2).time));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.smart_quick_rain_start, start),
                tip(new FirstPriorityTip(), data));
        // it is dry now, so there is no rain to stop, and the day is not dry either
        assertNull(tip(new SecondPriorityTip(), data));
        assertNull(tip(new NinthPriorityTip(), data));

        // Rain falls at hours 0 and 1, so the first dry hour, and the expected stop time, is hour
        // 2.
        WeatherData raining = city(0, 2);
        String stop = hhmm.format(new Date(raining.hourlyForecasts.get(2).time));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.smart_quick_rain_stop, stop),
                tip(new SecondPriorityTip(), raining));
        // Rain already under way is expected to give no start tip.
        assertNull(tip(new FirstPriorityTip(), raining));
    }
}
