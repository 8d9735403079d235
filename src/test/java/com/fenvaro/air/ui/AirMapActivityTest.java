/*
 * Launches AirMapActivity with LAT, LNG and a false IS_LIGHT extra, then checks that its model
 * holds the latitude and is in full state and that the map slot holds an AqiSupportMapFragment.
 * Clicking the view with id Ids.btn_back must leave the activity finishing.
 */
package com.fenvaro.air.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.updates.DataTestApp;
import lib.air.core.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The full air map: it opens on the place it is given, takes gestures, and its back button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class AirMapActivityTest {

    @Test
    public void opensOnThePlaceAndLeavesOnBack() {
        // LAT and LNG are plain string keys; the model's latitude must match 35.68 to within 1e-9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AirMapActivity.class)
                .putExtra("LAT", 35.68).putExtra("LNG", 139.76).putExtra(AirMapActivity.IS_LIGHT, false);
        AirMapActivity activity = Robolectric.buildActivity(AirMapActivity.class, intent).setup().get();
        assertEquals(35.68, activity.airMapModel.latitude, 1e-9);
        assertTrue(activity.airMapModel.fullState);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(com.fenvaro.weather.R.id.aqi_map_fragment) instanceof AqiSupportMapFragment);
        activity.findViewById(Ids.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
