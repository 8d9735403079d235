/*
 * Writes preferences through AppUtils under the keys the settings screens use, then checks what
 * the app reads back. The temperature unit changes formatted temperatures, and the pro flag turns
 * on the paid state and turns off ads. AppConfig.refresh runs before and after each test so no
 * earlier read or value carries over.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.util.AppUtils;

/** Settings written the way the settings screens write them, read back by the app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AppConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void clearCache() {
        AppConfig.refresh();
    }

    @Test
    public void temperatureUnitSettingChangesShownTemperatures() {
        // Under the default unit 0.0 formats as "0°". After the unit is set to 1, the same value
        // reads "32°", the Fahrenheit value of 0 °C.
        assertEquals("0\u00b0", WeatherFormat.formatTemperature(0.0));
        AppUtils.saveIntPref(app, "setting_temperature_unit", 1);
        // There is no refresh between the save and this read, so the new unit must reach the
        // formatter as soon as it is saved.
        assertEquals("32\u00b0", WeatherFormat.formatTemperature(0.0));
        // A string that is not a number formats as "--" rather than throwing.
        assertEquals("--", WeatherFormat.formatTemperature("n/a"));
    }

    @Test
    public void paidStateIsUnpaidUntilSet() {
        assertFalse(AppConfig.isPremium());
        assertFalse(AppConfig.isAdsRemoved());
        // The application's hasAds follows the same flag: true before the pro key is set, false
        // after.
        assertTrue(((DataTestApp) app).hasAds());
        AppUtils.saveBooleanPref(app, "weather_pro_v", true);
        assertTrue(AppConfig.isAdFree());
        assertFalse(((DataTestApp) app).hasAds());
    }
}
