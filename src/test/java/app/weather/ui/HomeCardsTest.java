package app.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.forecast.ForecastBuilder;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util2.WeatherFormat;
import app.weather.forecast.MainRecyclerAdapter;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class HomeCardsTest {
    private WeatherData data;

    @After
    public void tearDown() {
        WeatherRepository.cityList.remove(data);
    }

    @Test
    public void theHeaderCardShowsTheCitysHourAndDay() {
        LocationInfo place = new LocationInfo();
        place.setId(55);
        data = new WeatherData(place);
        long now = System.currentTimeMillis();
        HourlyForecast hour = new HourlyForecast();
        hour.time = now / 3600000L * 3600000L;
        hour.temperature = 21.4;
        hour.description = "Sunny";
        data.hourlyForecasts.add(hour);
        DailyForecast today = new DailyForecast();
        today.time = now - 1000L;
        today.maxTemp = 25;
        today.minTemp = 12;
        data.dailyForecasts.add(today);
        WeatherRepository.cityList.add(data);

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);

        ForecastBuilder city = new ForecastBuilder();
        city.setCityId(55);
        MainRecyclerAdapter adapter = new MainRecyclerAdapter();
        list.setAdapter(adapter);
        adapter.updateConfig(city);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(WeatherFormat.formatTemperature(21.4), adapter.headerHolder.binding.mainHeaderTemp.getText().toString());
        assertEquals("Sunny", adapter.headerHolder.binding.mainHeaderDesc.getText().toString());
        assertEquals(WeatherFormat.formatTemperature(25), adapter.headerHolder.binding.mainHeaderMaxTamp.getText().toString());
    }
}
