package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.stack.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityIntentStationTest {

    @Test
    public void aWidgetTapWithNoMainScreenRunningStartsTheLauncherWithItsExtras() {
        // No screen of the app is running yet.
        ActivityStack.activities.clear();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), ActivityIntentStation.class)
                .putExtra("widget_come", true).putExtra("city_id", 7);
        ActivityIntentStation station = Robolectric.buildActivity(ActivityIntentStation.class, tap).setup().get();

        Intent next = shadowOf(station).getNextStartedActivity();
        assertEquals(ActivityWeatherLaunch.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("widget_come", false));
        assertEquals(7, next.getIntExtra("city_id", -1));
        assertTrue(station.isFinishing());
    }
}
