package com.fenvaro.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;

import app.location.WeatherLocator;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather3.WeatherIndexFragment;
import layer.WeatherLayerFragment;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityWeatherMainTest {
    final ArrayList<WeatherData> citiesBefore = new ArrayList<>(WeatherRepository.cityList);

    @After
    public void forgetTheCitiesThatTheScreenLocated() {
        WeatherLocator.stopAll();
        WeatherRepository.cityList.retainAll(citiesBefore);
    }

    @Test
    public void theMainScreenOpensOnHomeAndTheLayerTabShowsTheRadar() {
        ActivityController<ActivityWeatherMain> controller = Robolectric.buildActivity(ActivityWeatherMain.class).setup();
        ActivityWeatherMain main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Fragment" + R.id.nav_home) instanceof WeatherIndexFragment);
        ActivityWeatherMainBinding binding = main.getViewBinding();
        assertEquals(View.GONE, binding.layoutRadar.getVisibility());

        // The tab bar goes through the screen's own listener.
        binding.navView.setSelectedItemId(R.id.nav_layer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Fragment" + R.id.nav_layer) instanceof WeatherLayerFragment);
        assertEquals(R.id.nav_layer, main.getCurrentFragmentId());
        assertEquals(View.VISIBLE, binding.layoutRadar.getVisibility());
        assertEquals(View.INVISIBLE, binding.navHostFragmentActivityWeatherMain.getVisibility());
        controller.pause().stop().destroy();
    }
}
