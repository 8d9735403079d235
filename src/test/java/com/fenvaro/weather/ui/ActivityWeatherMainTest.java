package com.fenvaro.weather.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenvaro.weather.R;
import com.fenvaro.weather.databinding.ActivityWeatherMainBinding;

import app.weather3.WeatherIndexFragment;
import layer.WeatherLayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityWeatherMainTest {

    @Test
    public void theMainScreenOpensOnHomeAndTheLayerTabShowsTheRadar() {
        ActivityWeatherMain main = Robolectric.buildActivity(ActivityWeatherMain.class).setup().get();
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
    }
}
