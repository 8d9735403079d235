/*
 * Robolectric tests, run under DataTestApp, of the location prompt ActivityWeatherLocation and of
 * the splash's privacy link. The prompt tests build it through startPrompt and press its allow or
 * skip button. The privacy test feeds the intent the splash started into PrivacyActivity and reads
 * what its WebView loaded. close() destroys whichever screens were built and stops WeatherLocator.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.location.WeatherLocator;
import app.updates.DataTestApp;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.splash.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The screens of the first start: the location prompt and the privacy page of the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class FirstStartScreensTest {
    private ActivityController<?> controller;
    /**
     * The splash is held apart from controller, so both it and PrivacyActivity get destroyed.
     */
    private ActivityController<?> splash;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (splash != null) {
            splash.pause().stop().destroy();
        }
        WeatherLocator.stopAll();
    }

    private ActivityWeatherLocation startPrompt() {
        controller = Robolectric.buildActivity(ActivityWeatherLocation.class).setup();
        return (ActivityWeatherLocation) controller.get();
    }

    @Test
    public void allowStartsLocatingAndShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and GPS is enabled before the prompt starts, so the allow tap
        // can start locating.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityWeatherLocation prompt = startPrompt();
        ActivityLocationBaseBinding binding = (ActivityLocationBaseBinding) prompt.viewBinding;

        binding.allowLocationBtn.performClick();

        // The status must read 1 right after the click, with no looper idling. By then the button
        // has given way to the locating animation.
        assertEquals(1, (int) WeatherLocator.statusData.getValue());
        assertEquals(View.GONE, binding.allowLocationBtn.getVisibility());
        assertEquals(View.VISIBLE, binding.locatingAnimView.getVisibility());
    }

    @Test
    public void skipGoesOnToTheMainScreenToAddACity() {
        ActivityWeatherLocation prompt = startPrompt();

        ((ActivityLocationBaseBinding) prompt.viewBinding).skipBtn.performClick();

        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        // The skip passes GO_TO_MANAGE under ACTION_NEXT, and -1 as the default makes a missing
        // extra fail.
        assertEquals(ActivityLocationBase.GO_TO_MANAGE, next.getIntExtra(ActivityLocationBase.ACTION_NEXT, -1));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void privacyShowsThePageTheSplashLinksTo() {
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // The tap only records the intent on the splash's shadow, and nothing is started.
        splash.get().findViewById(sdk.common.ui.R.id.tv_privacy_policy).performClick();
        Intent intent = shadowOf(splash.get()).getNextStartedActivity();

        // PrivacyActivity is built from that same intent, so it gets exactly the extras the link
        // sent.
        controller = Robolectric.buildActivity(PrivacyActivity.class, intent).setup();
        PrivacyActivity privacy = (PrivacyActivity) controller.get();

        // The WebView is taken as the first child of the content frame.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        // The shadow keeps the URL last passed to loadUrl, and only its ending is checked.
        assertTrue(url, url.endsWith("/privacy.txt"));
    }
}
