/*
 * Robolectric tests of the helper that turns forecast updates into a city's reminder. The first
 * feeds a forecast straight to the helper's update listener and waits until the city's live data
 * has a value, then checks that value and that a tips strip bound to the same city shows it. The
 * second starts the real application and checks that the helper is registered as a data listener
 * and has an active job in its scope.
 */
package soldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import com.fenvaro.weather.Weather;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlin.sequences.SequencesKt;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import soldenor.data.model.ConstraintsItem;
import syvirel.TipsHorizontalView;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class SoldeNorHelperTest {

    @Test
    public void aForecastUpdateShowsTheCitysTipOnTheTipsStrip() throws InterruptedException {
        LocationInfo place = new LocationInfo();
        // Id 7 ties this city to getAlertLiveData(7) read below.
        place.id = 7;
        WeatherData data = new WeatherData(place);
        for (int i = 0; i < 24; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1000L * i;
            hour.temperature = hour.feelsLike = 20;
            // Only hour 5 gets "12" under key 25; every other hour gets "0".
            hour.putValue(25, i == 5 ? "12" : "0");
            data.hourlyForecasts.add(hour);
        }
        data.dailyForecasts.add(new DailyForecast());
        data.setFlag(WeatherData.UPDATE_FORECAST, false);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so the AppCompat activity and its views are created with
        // an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        TipsHorizontalView strip = new TipsHorizontalView(activity, null);
        strip.setMWeatherData(data);
        activity.setContentView(strip);

        MutableLiveData<ConstraintsItem> reminder = SoldeNorHelper.INSTANCE.getAlertLiveData(7);
        // The flag is set for the listener call only and put back in finally, so the static state
        // does not reach other tests.
        SoldeNorHelper.initialized = true;
        try {
            SoldeNorHelper.listener.onUpdateDataSucceed(data, WeatherData.UPDATE_FORECAST);
            // Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper
            // each round so posted updates land; it stops as soon as a value is set.
            for (int i = 0; i < 1000 && reminder.getValue() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            SoldeNorHelper.initialized = false;
        }

        // heavy rain (1) at hour 5 comes first, titled by its rule
        ConstraintsItem item = reminder.getValue();
        assertNotNull(item);
        assertEquals(1, item.type);
        assertEquals(RuntimeEnvironment.getApplication().getString(2131888605), item.title);
        // the strip shows the rule's tip
        assertEquals(item.title, strip.getTipsList().get(0).title);
        assertEquals(item.subtitle, strip.getTipsList().get(0).subtitle);
    }

    @Test
    @Config(application = Weather.class)
    public void theApplicationListensForUpdatesAndStartsTheHourlyCheck() {
        // With the real application, its startup must already have set the flag and registered the
        // listener.
        assertTrue(SoldeNorHelper.initialized);
        assertTrue(WeatherRepository.dataListeners.contains(SoldeNorHelper.listener));
        // the periodic update waits on the helper's scope for the next full hour
        Job scope = JobKt.getJob(SoldeNorHelper.scope.getCoroutineContext());
        // At least one child job of the helper's scope must be active.
        assertTrue(SequencesKt.any(scope.getChildren(), Job::isActive));
    }
}
