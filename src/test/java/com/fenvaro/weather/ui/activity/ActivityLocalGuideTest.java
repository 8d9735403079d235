package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.fenvaro.weather.ui.ActivityWeatherMain;

import app.util2.AppConfig;
import app.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLocalGuideTest {

    @Test
    public void theGuidePagesLeadToTheLocationStepAndSkippingOpensTheMainScreen() {
        ActivityController<ActivityLocalGuide> controller = Robolectric.buildActivity(ActivityLocalGuide.class).setup();
        ActivityLocalGuide guide = controller.get();
        // Opening the guide marks it as shown, so the launcher goes to the main screen next time.
        assertFalse(AppUtils.getBooleanPref(AppConfig.prefs, "KEY_APP_LAUNCH_GUIDE_SHOW", true));
        int pages = guide.getGuidePics().size();
        for (int i = 0; i < pages; i++) {
            guide.getViewBinding().tvNext.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(pages - 1, guide.getViewBinding().viewPager2.getCurrentItem());
        assertEquals(View.VISIBLE, guide.getViewBinding().divLocationView.getVisibility());

        guide.getViewBinding().divLocationView.getBinding().skipBtn.performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityWeatherMain.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("ACTION_NEXT", -1));
        assertTrue(guide.isFinishing());
        controller.pause().stop().destroy();
    }
}
