/*
 * Drives the widget providers, the widget service, the legacy settings migration, theme downloads
 * and theme pinning against Robolectric's shadow widget manager. Each test checks what that work
 * leaves behind: rendered views, started intents, the theme and city stored per widget id, and
 * files. city() puts a forecast into the static city list, placeWidget() binds an id to a provider
 * at a fixed size, and waitFor() polls for work that finishes on another thread. The city list and
 * settings cache are cleared after each test, and tests that change listeners, preferences or
 * servers undo that in finally blocks.
 */
package app.weather.widget2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvaro.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;

import app.updates.DataTestApp;
import app.updates.WeatherData;
import app.updates.WeatherDataApi;
import app.updates.WeatherRepository;
import app.util2.SettingsProvider;
import app.weather.legacy.LegacyWidgetDatabase;
import app.weather.util.DownloadManager;
import app.weather.widget.WidgetStyle;
import app.widget.theme.AppWidgetThemeFragment;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;
import ixsanix.lib.appwidget.WidgetUtils;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import request.RequestBuilders;
import server.WeatherStandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class WidgetsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    /**
     * Builds a city with one hour (18 degrees, code 2) and one day (21 max, 9 min), enough for a
     * widget to draw, and appends it to the static city list. The caller's tearDown must clear it
     * again; PlacedWidgetViewTest uses this too.
     */
    static WeatherData city(int id, String name) {
        LocationInfo info = new LocationInfo();
        info.id = info.cityId = id;
        info.name = name;
        WeatherData data = new WeatherData(info);
        HourlyForecast hour = new HourlyForecast();
        hour.temperature = 18;
        hour.weatherCode = 2;
        data.hourlyForecasts.add(hour);
        DailyForecast day = new DailyForecast();
        day.maxTemp = 21;
        day.minTemp = 9;
        data.dailyForecasts.add(day);
        WeatherRepository.cityList.add(data);
        return data;
    }

    /** A placed widget of 300 x 200 dp. */
    int placeWidget(int appWidgetId) {
        return placeWidget(appWidgetId, BaseWidgetAuto.class);
    }

    /**
     * Registers the id as bound to the given provider in the shadow manager and fixes its size by
     * giving equal min and max options. The id is returned so the call can be assigned directly.
     */
    int placeWidget(int appWidgetId, Class<?> provider) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider);
        shadowOf(manager).addBoundWidget(appWidgetId, info);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 200);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
        manager.updateAppWidgetOptions(appWidgetId, options);
        return appWidgetId;
    }

    /**
     * Polls up to 100 times, 50 ms apart, so for at most about five seconds. It returns without
     * failing if the condition never holds, leaving the caller's assertions to report it.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @After
    public void tearDown() {
        WeatherRepository.cityList.clear();
        SettingsProvider.Holder.INSTANCE.cache.clear();
    }

    @Test
    public void autoWidgetDrawsTheCurrentCityOnUpdate() throws Exception {
        city(78, "Nantes");
        SettingsProvider.Holder.INSTANCE.put(78, "current_city_id");
        int id = placeWidget(5);
        ShadowAppWidgetManager shadow = shadowOf(manager);

        // The view may be applied off this thread, so the test polls until the shadow manager
        // holds one.
        new BaseWidgetAuto().onUpdate(app, manager, new int[]{id});
        waitFor(() -> shadow.getViewFor(id) != null);

        View widget = shadow.getViewFor(id);
        ImageView picture = widget.findViewById(R.id.wrv_iv_bg);
        // The background must be a BitmapDrawable holding a bitmap; any other drawable type fails
        // the cast.
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        // The built-in theme's location, refresh and theme buttons.
        assertEquals(3, ((ViewGroup) widget.findViewById(R.id.wrv_ui_action_button_container)).getChildCount());
        // A tap opens the widget's city.
        picture.performClick();
        // getNextStartedActivity takes the intent that the click started; the default of 0 makes a
        // missing extra fail the check.
        assertEquals(78, shadowOf(app).getNextStartedActivity().getIntExtra("city_id", 0));
    }

    @Test
    public void themeButtonOfAWidgetWithNoConfigureActivityOpensTheWidgetScreen() throws Exception {
        city(78, "Nantes");
        SettingsProvider.Holder.INSTANCE.put(78, "current_city_id");
        int id = placeWidget(10);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        new BaseWidgetAuto().onUpdate(app, manager, new int[]{id});
        waitFor(() -> shadow.getViewFor(id) != null);

        ViewGroup buttons = shadow.getViewFor(id).findViewById(R.id.wrv_ui_action_button_container);
        // Index 2 is the third action button, the theme button in the order location, refresh,
        // theme.
        buttons.getChildAt(2).findViewById(R.id.wrv_ui_action_button_image_view).performClick();
        Intent tap = shadowOf(app).getNextStartedActivity();
        // A set component means the intent names its target class directly.
        assertNotNull(tap.getComponent());
        assertTrue(tap.getBooleanExtra("to_widget_activity", false));
    }

    @Test
    public void oldWidgetSettingsMoveToTheNewWidgets() {
        int id = placeWidget(6);
        File db = app.getDatabasePath(LegacyWidgetDatabase.NAME);
        // The database folder may not exist yet in the test sandbox, and opening the file needs
        // it.
        db.getParentFile().mkdirs();
        try (SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(db, null)) {
            old.execSQL("CREATE TABLE AppWidgetConfig (componentName TEXT, style INTEGER, cityId INTEGER)");
            // One legacy row: the old auto widget's component name, style 2 and city 78.
            old.execSQL("INSERT INTO AppWidgetConfig VALUES ('ixsanix.lib.appwidget.widgetauto.WidgetAuto', 2, 78)");
        }
        // Clears the static flag so the migration runs again on the next read of widget settings.
        LegacyWidgetDatabase.migrated = false;

        // Legacy style 2 is expected to map to the transparent auto theme.
        assertEquals(WidgetStyle.AUTO_TRANSPARENT, BaseWidget.getTheme(id));
        assertEquals(78, BaseWidget.getCityId(id));
        assertFalse(db.exists());
    }

    @Test
    public void locationButtonMovesTheWidgetToTheNextCity() throws Exception {
        city(78, "Nantes");
        city(79, "Brest");
        int id = placeWidget(7);
        // The widget starts on 78; 79 is the city after it in the list, in the order city() added
        // them.
        BaseWidget.saveCityId(id, 78);

        Intent click = new Intent(WeatherWidgetService.ACTION_CHANGE_LOCATION).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // Builds the service with the click intent and runs one start command (flags 0, start id
        // 1), as the system would on a button tap.
        Robolectric.buildService(WeatherWidgetService.class, click).create().startCommand(0, 1);
        // The change may complete asynchronously, so the test polls for the new city id.
        waitFor(() -> BaseWidget.getCityId(id) == 79);

        assertEquals(79, BaseWidget.getCityId(id));
    }

    @Test
    public void fiveByTwoWidgetDrawsItsBuiltInTheme() throws Exception {
        city(78, "Nantes");
        SettingsProvider.Holder.INSTANCE.put(78, "current_city_id");
        int id = placeWidget(8, BaseWidget5x2Styles.class);
        ShadowAppWidgetManager shadow = shadowOf(manager);

        new BaseWidget5x2Styles().onUpdate(app, manager, new int[]{id});
        waitFor(() -> shadow.getViewFor(id) != null);

        ImageView picture = shadow.getViewFor(id).findViewById(R.id.wrv_iv_bg);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
    }

    @Test
    public void themeNotYetDownloadedShowsItsDownloadCard() throws Exception {
        int id = placeWidget(9, BaseWidget5x2Styles.class);
        // SUMMER is saved for the widget without its files being downloaded, so the widget is
        // expected to show the download card instead of the theme.
        BaseWidget.saveTheme(id, WidgetStyle.SUMMER);
        ShadowAppWidgetManager shadow = shadowOf(manager);

        new BaseWidget5x2Styles().onUpdate(app, manager, new int[]{id});
        waitFor(() -> shadow.getViewFor(id) != null);

        TextView name = shadow.getViewFor(id).findViewById(R.id.tvName);
        // The card's name is the theme name followed by its download size in parentheses, as
        // WidgetUtils.formatSize renders it.
        assertEquals("Summer(" + WidgetUtils.formatSize(1237412L) + ")", name.getText().toString());
    }

    @Test
    public void themeFromTheSettingsServerIsRejectedByItsMd5() throws Exception {
        WeatherStandInServer server = new WeatherStandInServer(0);
        server.start();
        // One-element arrays let the anonymous listener and the lambdas write a result the test
        // can read.
        String[] failed = new String[1];
        DownloadManager.DownloadCallbacks listener = new DownloadManager.DownloadCallbacks() {
            @Override
            public void onDownloadFailed(int reason, String key) {
                failed[0] = key;
            }
        };
        try {
            WeatherDataApi.getPreferences().edit().putString(RequestBuilders.KEY_SERVER_URL, server.baseUrl()).commit();
            synchronized (DownloadManager.listeners) {
                DownloadManager.listeners.add(listener);
            }
            DownloadManager.startDownload(WidgetStyle.WAFU);
            waitFor(() -> {
                // Idling the main looper on each poll lets callbacks posted there run before the
                // check.
                shadowOf(Looper.getMainLooper()).idle();
                return failed[0] != null;
            });
            // The stand-in's own zip does not match the sum the style gives, so it is not kept.
            assertEquals(WidgetStyle.WAFU.key, failed[0]);
            // Status 0 and no theme file show that the rejected download left nothing behind.
            assertEquals(0, WidgetStyle.WAFU.themeInfo.status);
            assertFalse(DownloadManager.themeFile(WidgetStyle.WAFU).exists());
        } finally {
            // Removing the listener and stopping the server in finally keeps a failed assertion
            // from leaking them into later tests.
            synchronized (DownloadManager.listeners) {
                DownloadManager.listeners.remove(listener);
            }
            server.stop();
        }
    }

    @Test
    public void pinnedWidgetKeepsTheThemeItWasAddedWith() {
        AppWidgetThemeFragment themes = new AppWidgetThemeFragment();
        // Registered as the theme list's view registers it.
        ContextCompat.registerReceiver(app, themes.widgetCreatedReceiver,
                new IntentFilter(AppWidgetThemeFragment.ACTION_WIDGET_CREATED), ContextCompat.RECEIVER_NOT_EXPORTED);
        AppWidgetProviderInfo installed = new AppWidgetProviderInfo();
        installed.provider = new ComponentName(app, BaseWidget5x2Styles.class);
        shadowOf(manager).addInstalledProvider(installed);
        // Both are needed for the shadow manager to accept a pin request for the 5x2 provider.
        shadowOf(manager).setRequestPinAppWidgetSupported(true);
        // The launcher places the widget and answers with its new id.
        themes.applyTheme(WidgetStyle.NATURE);
        // Running the main looper delivers the widget-created broadcast to the registered
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();

        int[] ids = manager.getAppWidgetIds(new ComponentName(app, BaseWidget5x2Styles.class));
        // The last id returned is taken as the widget that was just pinned.
        assertEquals(WidgetStyle.NATURE, BaseWidget.getTheme(ids[ids.length - 1]));
    }
}
