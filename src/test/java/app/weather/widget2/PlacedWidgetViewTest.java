package app.weather.widget2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.fenvaro.weather.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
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
        WeatherRepository.cityList.clear();
        SettingsProvider.Holder.INSTANCE.cache.clear();
    }

    @Test
    public void placedWidgetShowsItsPictureAtTheWidgetSize() throws Exception {
        WidgetsTest.city(78, "Nantes");
        SettingsProvider.Holder.INSTANCE.put(78, "current_city_id");
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, BaseWidgetAuto.class);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        shadow.addBoundWidget(11, info);
        Bundle options = new Bundle();
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 300);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 200);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
        manager.updateAppWidgetOptions(11, options);

        new BaseWidgetAuto().onUpdate(app, manager, new int[]{11});
        WidgetsTest.waitFor(() -> shadow.getViewFor(11) != null);

        int width = (int) (300 * app.getResources().getDisplayMetrics().density);
        int height = (int) (200 * app.getResources().getDisplayMetrics().density);
        FrameLayout frame = new FrameLayout(app);
        frame.addView(shadow.getViewFor(11));
        frame.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, width, height);
        View picture = frame.findViewById(R.id.wrv_iv_bg);
        assertEquals(width, picture.getWidth());
        assertEquals(height, picture.getHeight());
    }
}
