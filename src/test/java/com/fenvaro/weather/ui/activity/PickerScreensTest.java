/*
 * Robolectric tests for the widget theme list, notification style, background shade and
 * data-source screens, each checking that a pick is stored and shown. A test keeps its
 * ActivityController and any city in fields, so close() can tear the screen down and reset static
 * state the next test would otherwise inherit: the city list, the SettingsProvider cache,
 * NotificationLib.currentStyle, NotifyManager.periodicCreated and AppConfig. tapCard serves tests
 * that tap a style card in the list fragment a screen hosts.
 */
package com.fenvaro.weather.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.util.AppUtils;
import app.util2.AppConfig;
import app.weather.notify.NotifyManager;
import app.weather.notify.WeatherNotificationTest;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;

import ixsanix.lib.appwidget.baseclass.BaseWidgetStyleFragment;
import ixsanix.lib.appwidget.notification.NotificationLib;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The style, shadow and data-source screens save what the user picks there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class PickerScreensTest {
    /**
     * Null until a test builds a screen, which close() checks before tearing down.
     */
    private ActivityController<?> controller;
    private WeatherData city;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        WeatherRepository.cityList.remove(city);
        // Clearing the settings cache and calling AppConfig.refresh makes the next test read
        // settings again instead of values cached here.
        app.util2.SettingsProvider.Holder.INSTANCE.cache.clear();
        NotificationLib.currentStyle = -1;
        NotifyManager.periodicCreated = false;
        AppConfig.refresh();
    }

    /** Taps the card at a position of the style list that the screen hosts. */
    static void tapCard(androidx.fragment.app.FragmentActivity activity, int position) {
        // The style list is the fragment under the tag ActivityWidgetNotificat.
        BaseWidgetStyleFragment list = (BaseWidgetStyleFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ActivityWidgetNotificat");
        RecyclerView recycler = list.recyclerView;
        // Laid out 1080 by 4000 so rows far down the list get view holders;
        // findViewHolderForAdapterPosition returns null for a row that was not laid out.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void widgetScreenListsTheWidgetThemesAndTheNewMarkGoes() {
        android.content.SharedPreferences remote = app.weather.widget.WidgetController.appContext.getSharedPreferences("WeatherRemoteApi", 0);
        // The prefs file is emptied so WIDGET_THEME_VERSION starts absent and the -1 default would
        // show; opening the screen must write 4.
        remote.edit().clear().commit();
        controller = Robolectric.buildActivity(ActivityWeatherWidget.class).setup();
        app.gallery.ThemeListFragment themes = (app.gallery.ThemeListFragment) ((ActivityWeatherWidget) controller.get())
                .getSupportFragmentManager().findFragmentByTag("ActivityWidgetNotificat");

        // More than three themes must be listed.
        assertTrue(themes.recyclerView.getAdapter().getItemCount() > 3);
        // the settings row and the main screen's widget button drop their "new" mark at version 4
        assertEquals(4, remote.getInt("WIDGET_THEME_VERSION", -1));
    }

    @Test
    public void notificationScreenSavesTheTappedStyleAndRedrawsTheBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager has to be initialized for tests before getInstance can be used under
        // Robolectric.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        city = new WeatherNotificationTest().city(20, 25, 22);
        WeatherNotificationTest.week(city);
        controller = Robolectric.buildActivity(ActivityWeatherNotification.class).setup();

        // Position 3 is the fourth card.
        tapCard((ActivityWeatherNotification) controller.get(), 3);

        // The static style is reset before the read, so the 3 returned comes from what the tap
        // stored rather than from a value left in the field.
        NotificationLib.currentStyle = -1;
        assertEquals(3, NotificationLib.getCurrentStyle());
        // get blocks on the future of the work infos; the first job tagged tag_main_bar must be
        // enqueued.
        assertEquals(WorkInfo.State.ENQUEUED,
                WorkManager.getInstance(app).getWorkInfosByTag("tag_main_bar").get().get(0).getState());
        // The bar's job drew the city in the fourth style.
        assertEquals(ixsanix.lib.appwidget.R.layout.notification_style4_micro,
                WeatherNotificationTest.mainBar().contentView.getLayoutId());
    }

    @Test
    public void shadowSliderSavesItsValueAndShadesTheBackground() {
        controller = Robolectric.buildActivity(ActivityBackgroundAlpha.class).setup();
        ActivityBackgroundAlphaBaseBinding binding =
                (ActivityBackgroundAlphaBaseBinding) ((ActivityBackgroundAlpha) controller.get()).viewBinding;

        // setProgress alone moves the bar; the ACTION_UP touch that follows stands for the finger
        // lifting, after which the value is expected to be saved.
        binding.backgroundAlphaSeek.setProgress(73);
        binding.backgroundAlphaSeek.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // Progress 73 becomes 0.73, saved under setting_background_alpha with 0.5 as the read
        // default and set as the shade's alpha; floats are compared within 1e-6.
        assertEquals(0.73f, AppUtils.getFloatPref(AppConfig.application, "setting_background_alpha", 0.5f), 1e-6);
        assertEquals(0.73f, binding.viewShadowBackground.getAlpha(), 1e-6);
        assertEquals("73 %", binding.backgroundAlphaValue.getText().toString());
        // the shade is painted and lies on the screen, so the preview shows the change
        assertTrue(binding.viewShadowBackground.getBackground() != null
                && binding.viewShadowBackground.getBottom() <= binding.getRoot().getHeight());
    }

    @Test
    public void dataSourceScreenSavesTheCheckedSource() {
        controller = Robolectric.buildActivity(ActivityWeatherDataSource.class).setup();
        ActivityWeatherDataSource screen = (ActivityWeatherDataSource) controller.get();
        ActivityWeatherDataSourceBinding binding = (ActivityWeatherDataSourceBinding) screen.viewBinding;
        // The test app's source is 4, the third button.
        assertTrue(((RadioButton) binding.settingRadioGroup.getChildAt(2)).isChecked());

        ((RadioButton) binding.settingRadioGroup.getChildAt(1)).setChecked(true);
        // Checking the second button, index 1, and pressing OK is expected to store source 3 and
        // close the screen.
        binding.settingOkayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, WeatherRepository.getDataSource());
        assertTrue(screen.isFinishing());
    }
}
