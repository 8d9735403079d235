/*
 * Checks that a first start with no city passes from the launcher screen to the guide.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenvaro.weather.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ActivityWeatherLaunchTest {

    @Test
    public void aFirstStartGoesFromTheLauncherToTheGuide() {
        // No @Config is given, so this runs under the manifest's application, Weather, which the
        // assertion pins down.
        assertEquals(Weather.class, RuntimeEnvironment.getApplication().getClass());
        ActivityController<ActivityWeatherLaunch> controller = Robolectric.buildActivity(ActivityWeatherLaunch.class).setup();
        ActivityWeatherLaunch launch = controller.get();
        // With no city yet the launcher waits its minimum time, then hands on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After three seconds of looper time, the first recorded start must name
        // ActivityLocalGuide.
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(ActivityLocalGuide.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
