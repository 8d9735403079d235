/*
 * Opens PlatinumPromoteActivity the way its starter prepares it and checks the open button. With a
 * store app, the button starts a market link for the promoted package and the activity finishes.
 * With no store app it stays open, and with an empty package it closes at once.
 */
package fenvaro.lib.weather.ui_helper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fenvaro.lib.weather.ui_helper.R;

/** The platinum promotion opens the promoted app's store page, and closes without a package. */
@RunWith(RobolectricTestRunner.class)
public class PlatinumPromoteActivityTest {

    /**
     * Builds the extras through starter, adds the image and color resource extras, and runs the
     * activity through create, start and resume with setup.
     */
    private static ActivityController<PlatinumPromoteActivity> start(String packageName) {
        PlatinumPromoteActivity.PromoteArgs args = PlatinumPromoteActivity.starter(RuntimeEnvironment.getApplication(), packageName);
        args.extras.putInt("platinumIcon", 2131689473);
        args.extras.putInt("fgId", 2131689472);
        args.extras.putInt("bgId", 2131099727);
        args.extras.putInt("purchaseBg", 2131099728);
        args.extras.putInt("backIcon", 2131231167);
        args.extras.putInt("backBg", android.R.color.transparent);
        Intent intent = new Intent(args.context, PlatinumPromoteActivity.class).putExtras(args.extras);
        return Robolectric.buildActivity(PlatinumPromoteActivity.class, intent).setup();
    }

    @Test
    public void openOpensStorePageOfPromotedApp() {
        // Ten seconds after start, so the tap is no double tap for ClickGuard.
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 10000);
        PlatinumPromoteActivity activity = start("weather.radar.alert.platinum").get();
        activity.findViewById(R.id.btOpenPlatinum).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store intent carries the package given to start as the market details id.
        assertEquals("market://details?id=weather.radar.alert.platinum", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staysOpenWithoutAStoreApp() {
        SystemClock.setCurrentTimeMillis(SystemClock.elapsedRealtime() + 10000);
        // lastClickTime is static and may hold an earlier test's tap, so it is reset for this one.
        app.util.ClickGuard.lastClickTime = 0;
        // No app on the device opens a store page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        PlatinumPromoteActivity activity = start("weather.radar.alert.platinum").get();
        activity.findViewById(R.id.btOpenPlatinum).performClick();
        // The failed start leaves the activity open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutPackage() {
        // An empty package ends the activity during setup.
        assertTrue(start("").get().isFinishing());
    }
}
