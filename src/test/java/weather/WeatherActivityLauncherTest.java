/*
 * Robolectric test that launchWithInterstitial, given a screen class, starts that screen exactly
 * once.
 */
package weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvaro.weather.ui.activity.ActivityWeatherManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.updates.DataTestApp;

/** The screens open a detail screen through the interstitial step; the ad never fills. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WeatherActivityLauncherTest {

    @Test
    public void aScreenOpensOnceWhenTheInterstitialFails() {
        // A plain Activity is enough to act as the caller.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeatherActivityLauncher.launchWithInterstitial(activity, ActivityWeatherManage.class);

        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(ActivityWeatherManage.class.getName(), started.getComponent().getClassName());
        // The queue holds nothing after the first start, so the screen was not started twice.
        assertNull(shadow.getNextStartedActivity());
    }
}
