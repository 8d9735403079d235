/*
 * Checks that three views pick up the city added with id 81: the JMA map card, the earthquake
 * card, and the earthquake screen. The two cards are given that city through the forecast their
 * holder binds, and the screen through the current weather event. The city joins the static list
 * before each test and leaves it afterwards. At the same point the current weather value, read
 * when the test object was built, is restored.
 */
package app.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.events.WeatherEvents;
import app.forecast.ForecastBuilder;
import app.globals.AppGlobals;
import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.holder.EarthQuakeHolder;
import app.weather.holder.JmaMapHolder;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.ui.activity.ActivityWeatherEarthquake;

import fenvaro.lib.weather.ui_helper.scene_helper.jma._JmaMapWebView;

import model.Earthquake;
import model.LocationInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The scenes that show one city get that city from the screen or card that holds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class SceneCityTest {
    WeatherData city;
    /**
     * Read when the test object is built, before any test changes it, so removeCity can put it
     * back.
     */
    WeatherData current = WeatherEvents.currentWeather.getValue();

    @Before
    public void addCity() {
        LocationInfo tokyo = new LocationInfo();
        tokyo.setId(81);
        tokyo.countryCode = "JP";
        tokyo.latitude = 35.68;
        tokyo.longitude = 139.69;
        city = new WeatherData(tokyo);
        WeatherRepository.cityList.add(city);
    }

    @After
    public void removeCity() {
        WeatherRepository.cityList.remove(city);
        WeatherEvents.currentWeather.setValue(current);
    }

    @Test
    public void jmaMapCardShowsTheCityOfItsForecast() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        JmaMapHolder holder = new JmaMapHolder(LayoutInflater.from(activity).inflate(2131493047, list, false));
        ForecastBuilder forecast = new ForecastBuilder();
        // The forecast carries only the city id; the holder has to look the city up by it.
        forecast.setCityId(81);

        holder.bindData(forecast);

        _JmaMapWebView map = holder.binding.jmaMapLayout.findViewById(2131296562);
        // The map inside the card holds the very city object from the list.
        assertSame(city, map.weatherData);
    }

    @Test
    public void earthquakeCardShowsTheCityOfItsForecastOnceShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        EarthQuakeHolder holder = new EarthQuakeHolder(LayoutInflater.from(activity).inflate(com.fenvaro.weather.R.layout.base_layout_main_holder_earth_quake, list, false));
        // The row is attached to the activity's window, as it would be on screen, before the card
        // is shown.
        list.addView(holder.itemView);
        ForecastBuilder forecast = new ForecastBuilder();
        forecast.setCityId(81);

        holder.bindData(forecast);
        holder.onShow();
        // onShow followed by 3.6 s of looper time lets any delayed binding of the card run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));

        // The card scene is found by its layout in the earthquake module's map of scenes.
        EarthquakeMapCard card = (EarthquakeMapCard) AppGlobals.earthquake.scenes.get(holder.binding.earthQuakeLayout);
        assertSame(city, card.quakeData);
    }

    @Test
    public void earthquakeScreenShowsTheCurrentCityInReadableRows() {
        ActivityWeatherEarthquake screen = Robolectric.buildActivity(ActivityWeatherEarthquake.class).setup().get();
        // The screen follows currentWeather. Setting it after setup and idling 1.1 s lets the
        // change reach the scene.
        WeatherEvents.currentWeather.setValue(city);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        FrameLayout layout = ((ActivityWeatherEarthQuakeBaseBinding) screen.viewBinding).earthQuakeFragment;
        EarthquakeSceneHolder scene = (EarthquakeSceneHolder) AppGlobals.earthquakeBackground.scenes.get(layout);
        assertSame(city, scene.quakeData);
        // The fragment layout is visible once it has a city.
        assertEquals(View.VISIBLE, layout.getVisibility());

        // The screen gives its scene the text colour: the rows' place and time are white.
        scene.listAdapter.items.add(new Earthquake());
        scene.listAdapter.notifyDataSetChanged();
        RecyclerView list = scene.binding.baseEarthquakeRecyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Color.WHITE, ((TextView) row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_title2)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((TextView) row.findViewById(fenvaro.lib.weather.ui_helper.R.id.base_alert_item_title3)).getCurrentTextColor());
    }
}
