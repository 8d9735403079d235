package soldenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import soldenor.data.model.ConstraintsItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class SoldeNorHelperTest {

    @Test
    public void aForecastUpdateShowsTheFirstTipOfTheCity() throws InterruptedException {
        LocationInfo place = new LocationInfo();
        place.id = 7;
        WeatherData data = new WeatherData(place);
        for (int i = 0; i < 24; i++) {
            HourlyForecast hour = new HourlyForecast();
            hour.time = 1000L * i;
            hour.temperature = hour.feelsLike = 20;
            hour.putValue(25, i == 5 ? "12" : "0");
            data.hourlyForecasts.add(hour);
        }
        data.dailyForecasts.add(new DailyForecast());
        data.setFlag(WeatherData.UPDATE_FORECAST, false);

        MutableLiveData<ConstraintsItem> reminder = SoldeNorHelper.INSTANCE.getAlertLiveData(7);
        SoldeNorHelper.initialized = true;
        try {
            SoldeNorHelper.listener.onUpdateDataSucceed(data, WeatherData.UPDATE_FORECAST);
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
    }
}
