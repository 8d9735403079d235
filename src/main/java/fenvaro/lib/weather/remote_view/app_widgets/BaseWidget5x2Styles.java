/*
 * Defines the provider of the 5x2 widget and the drawer that paints its chosen theme into a single
 * bitmap. The drawer's constructor ties it to BaseWidget5x2Styles, and METAL is the theme used
 * when none was picked. Each update inflates the theme's layout, binds the weather and sizes it to
 * the widget. It then renders the layout as the background image of a shared RemoteViews layout
 * and places live clocks, overlays and one tap target over that image.
 */
package fenvaro.lib.weather.remote_view.app_widgets;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import java.util.TimeZone;

import app.updates.WeatherData;
import app.weather.util.WeatherWidgetViews;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;
import app.weather.widget2.BaseWidget;
import fenvaro.lib.weather.remote_view.R;

/** The 5x2 widget in the theme picked for it. */
public class BaseWidget5x2Styles extends BaseWidgetProvider {

    /** Draws the theme's layout at the widget's size as one picture, with live clocks and buttons. */
    public static final class Styles5x2Widget extends BaseWidget {
        public Styles5x2Widget() {
            super(BaseWidget5x2Styles.class);
        }

        @Override
        public WidgetStyle getDefaultTheme() {
            return WidgetStyle.METAL;
        }

        @Override
        public void updateRemoteViews(int appWidgetId, WidgetStyle style, WeatherData data, float widthDp, float heightDp) {
            View view = LayoutInflater.from(context).inflate(style.descriptionRes, null);
            // The dp sizes are truncated, not rounded, so 180.7 becomes 180.
            int width = (int) widthDp;
            int height = (int) heightDp;
            WeatherWidgetViews.measureView(view, width, height);
            WeatherWidgetViews.applyTheme(view, style.zipName);
            WeatherWidgetViews.bindWeather(view, style.zipName, data, false, false);
            // As the auto widget does: the days go when not one whole day fits below the hours.
            WeatherWidgetViews.measureView(view, width, height);
            ViewGroup days = view.findViewById(R.id.wrv_div_daily);
            // Example: a day column 80 high whose first row is also 80 high is hidden, while a
            // first row 60 high keeps it. getChildAt(0) requires the daily column to hold at least
            // one child.
            if (days.getHeight() <= days.getChildAt(0).getHeight()) days.setVisibility(View.GONE);
            WeatherWidgetViews.layoutView(view, width, height);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.remoteview_widget_base_2x2);
            remoteViews.setViewPadding(R.id.wrv_layout_root, width, height, 0, 0);
            remoteViews.setViewPadding(R.id.wrv_layout_small, 0, 0, 0, 0);
            remoteViews.setImageViewBitmap(R.id.wrv_iv_bg, WeatherWidgetViews.renderBitmap(view));
            // Without data, the clocks fall back to the device's default time zone.
            WeatherWidgetViews.bindTimeViews(view, remoteViews, 1.0f, data != null ? data.locationInfo.timeZone : TimeZone.getDefault());
            WeatherWidgetViews.bindOverlays(appWidgetId, view, remoteViews, 1.0f, style.zipName, true);
            WeatherWidgetViews.bindExtraViews(remoteViews, view);
            // The update listener must be a RemoteCallbackImpl, or this cast throws
            // ClassCastException. With no data, the tap opens the default activities instead of a
            // city's.
            ApplicationWeatherBase.RemoteCallbackImpl callback = (ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener;
            Intent[] intents = data != null ? callback.getCityIntents(data.locationInfo.cityId) : callback.getDefaultIntents();
            // Offsetting the request code by the widget ID gives each widget its own
            // PendingIntent, so widget 7 gets 200007. With a shared code, FLAG_UPDATE_CURRENT
            // would replace the intents and every widget would open the same city.
            remoteViews.setOnClickPendingIntent(R.id.wrv_iv_bg, PendingIntent.getActivities(context, appWidgetId + 200000, intents,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
