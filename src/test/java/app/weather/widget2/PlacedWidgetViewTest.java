/*
 * Places the auto widget in the shadow widget manager at a chosen size, renders it through its own
 * update and lays the resulting view out in a frame of that size, as a launcher would. place()
 * does the setup each test needs, and the tests then check sizes and text wrapping of views found
 * by id in the laid-out frame. The city and the current-city setting go into static stores, which
 * tearDown empties after each test.
 */
package app.weather.widget2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextClock;

import com.fenvaro.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.updates.DataTestApp;
import app.updates.WeatherRepository;
import app.util2.SettingsProvider;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

/** A placed widget as its host shows it: the applied views laid out in a frame of the widget's size. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DataTestApp.class)
public class PlacedWidgetViewTest {
    final Application app = RuntimeEnvironment.getApplication();
    final AppWidgetManager manager = AppWidgetManager.getInstance(app);

    @After
    public void tearDown() {
        // The city list and the settings cache are static, so without this the Nantes entry and
        // the current city would carry into later tests.
        WeatherRepository.cityList.clear();
        SettingsProvider.Holder.INSTANCE.cache.clear();
    }

    /** Places the auto widget at a size in dp and lays its applied views out in a frame of that size. */
    FrameLayout place(int id, int widthDp, int heightDp) throws Exception {
        WidgetsTest.city(78, "Nantes");
        // Makes city 78 the current city, which the auto widget is expected to draw.
        SettingsProvider.Holder.INSTANCE.put(78, "current_city_id");
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, BaseWidgetAuto.class);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        shadow.addBoundWidget(id, info);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, widthDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, heightDp);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, heightDp);
        // Min and max get the same value, so the widget has one fixed size in dp rather than a
        // range.
        manager.updateAppWidgetOptions(id, options);

        new BaseWidgetAuto().onUpdate(app, manager, new int[]{id});
        // Rendering may finish off this thread, so the test polls for the view; waitFor returns
        // after about five seconds even if none appeared.
        WidgetsTest.waitFor(() -> shadow.getViewFor(id) != null);

        // The options are in dp but layout is in pixels: at a density of 2, 300 dp becomes 600 px,
        // and the cast drops any fraction.
        int width = (int) (widthDp * app.getResources().getDisplayMetrics().density);
        int height = (int) (heightDp * app.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(app);
        frame.addView(shadow.getViewFor(id));
        // EXACTLY forces the frame to the widget's size, as a host cell would, whatever size the
        // child views ask for.
        frame.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, width, height);
        return frame;
    }

    @Test
    public void placedWidgetShowsItsPictureAtTheWidgetSize() throws Exception {
        FrameLayout frame = place(11, 300, 200);
        View picture = frame.findViewById(R.id.wrv_iv_bg);
        assertEquals(frame.getWidth(), picture.getWidth());
        assertEquals(frame.getHeight(), picture.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void narrowWidgetShowsEachClockOnOneLine() throws Exception {
        // Native graphics measures text for real, so the line counts reflect actual wrapping at
        // 110 dp wide.
        ViewGroup clocks = place(12, 110, 250).findViewById(R.id.wrv_ui_clock_container);
        assertEquals(2, clocks.getChildCount());
        for (int i = 0; i < clocks.getChildCount(); i++) {
            TextClock clock = clocks.getChildAt(i).findViewById(R.id.wrv_ui_clock_text_view);
            // The clock's text is the failure message, so a wrapped clock shows what it was
            // displaying.
            assertEquals(clock.getText().toString(), 1, clock.getLineCount());
        }
    }
}
