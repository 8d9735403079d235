/*
 * Opens ActivityWeatherCurrent for a city whose only hour carries values 13, 14 and 15. It clicks
 * the row bound at position 1 and checks that the fragment tagged "forecast" holds that hour and
 * shows its condition, formatted temperature and a rounded second value. It then binds
 * ForecastFragment.PageAdapter for the same hour after giving the city a time zone that differs
 * from the device's, and the label must use the city's zone. The city is put in the static
 * repository list and set on AppConfig.liveData before the activity starts. tearDown takes the
 * activity through to destroy and removes the city again.
 */
package app.weather.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.AppConfig;
import app.util2.WeatherFormat;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import model.HourlyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class ForecastFragmentTest {
    private WeatherData data;
    private ActivityController<ActivityWeatherCurrent> controller;

    @After
    public void tearDown() {
        // The screen is closed through its whole life cycle before the city leaves the static list
        // that other tests share.
        controller.pause().stop().destroy();
        WeatherRepository.cityList.remove(data);
    }

    @Test
    public void anUnderlinedValueOfTheCurrentWeatherOpensTheHoursSummary() {
        LocationInfo place = new LocationInfo();
        place.id = 81;
        data = new WeatherData(place);
        HourlyForecast hour = new HourlyForecast();
        // The hour's cityId matches the location's id, 81.
        hour.cityId = 81;
        hour.time = System.currentTimeMillis();
        hour.putValue(13, "18");
        hour.putValue(14, "7.5");
        hour.putValue(15, "Breezy");
        data.hourlyForecasts.add(hour);
        WeatherRepository.cityList.add(data);
        // The value is set before setup, so it is already in place when the activity is created.
        AppConfig.liveData.setValue(data);
        controller = Robolectric.buildActivity(ActivityWeatherCurrent.class).setup();
        ActivityWeatherCurrent current = controller.get();

        // the rows follow the hour's values: 13, 14, 15; the second is underlined
        RecyclerView.Adapter rows = current.adapter;
        RecyclerView.ViewHolder row = rows.createViewHolder(new FrameLayout(current), 0);
        // Position 1 binds the second of the hour's values, 14.
        rows.bindViewHolder(row, 1);
        row.itemView.performClick();
        // Showing the fragment goes through a posted transaction; idling the main looper lets it
        // run, so findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();

        ForecastFragment summary = (ForecastFragment) current.getSupportFragmentManager().findFragmentByTag("forecast");
        assertEquals(hour, summary.forecast);
        // Expected text: the condition, two spaces, 18 through the temperature formatter, two
        // spaces, and 7.5 shown as "8".
        assertEquals("Breezy  " + WeatherFormat.formatTemperature("18") + "  8", summary.conditionView.getText().toString());

        // the hour reads in the city's time, not the device's
        place.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().getRawOffset() == 32_400_000 ? "UTC" : "Asia/Tokyo");
        ForecastFragment.PageAdapter page = new ForecastFragment.PageAdapter(Arrays.asList(hour), false);
        RecyclerView.ViewHolder label = page.createViewHolder(new FrameLayout(current), 0);
        page.bindViewHolder(label, 0);
        // The expected label is the short time format of the same instant in the city's zone.
        DateFormat cityTime = DateFormat.getTimeInstance(DateFormat.SHORT);
        cityTime.setTimeZone(place.timeZone);
        assertEquals(cityTime.format(new Date(hour.time)), ((TextView) label.itemView).getText().toString());
    }
}
