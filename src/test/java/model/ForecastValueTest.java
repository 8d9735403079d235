/*
 * Checks that WeatherFormat renders an hour's stored values in the units chosen in the settings,
 * after AppConfig.refresh loads them.
 */
package model;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.util2.WeatherFormat;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ForecastValueTest {

    @After
    public void forgetTheSettings() {
        AppConfig.refresh();
    }

    @Test
    public void detailRowsShowTheWindDewPointAndRainInTheUnitsOfTheSettings() {
        AppUtils.saveIntPref(AppConfig.application, "setting_wind_unit", 1);
        AppUtils.saveIntPref(AppConfig.application, "setting_temperature_unit", 1);
        AppUtils.saveIntPref(AppConfig.application, "setting_rainfall_unit", 2);
        AppConfig.refresh();
        HourlyForecast hour = new HourlyForecast();
        hour.putValue(15, 36.0);
        hour.putValue(12, 10.0);
        hour.putValue(21, 40);
        hour.putValue(10, 10.0);
        hour.putValue(25, 12.7);
        // 36 km/h is 22.4 mph, shown rounded as 22mph.
        assertEquals("22mph", WeatherFormat.formatValue(hour.getValue(15)));
        // 10 degrees Celsius is 10 × 9 / 5 + 32 = 50 degrees Fahrenheit.
        assertEquals("50\u00b0", WeatherFormat.formatValue(hour.getValue(12)));
        assertEquals("40%", WeatherFormat.formatValue(hour.getValue(21)));
        assertEquals("50\u00b0", WeatherFormat.formatValue(hour.getValue(10)));
        // 12.7 mm / 25.4 = 0.5 in.
        assertEquals("0.5in", WeatherFormat.formatValue(hour.getValue(25)));
    }
}
