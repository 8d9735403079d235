package fenvaro.lib.weather.remote_view.services;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import app.weather.widget.WidgetController;
import app.weather.widget2.BaseWidget;
import app.weather.widget2.WidgetUpdateTask;
import fenvaro.lib.weather.remote_view.R;
import weather.notify.NotificationHelper;

/**
 * Runs the widgets' buttons: refresh shows the loading card and downloads the city's weather
 * again (the widget is drawn anew when the data arrives); change location moves the widget on to
 * the next of the user's cities.
 */
public class WeatherWidgetService extends Service {
    public static final String ACTION_REFRESH_DATA = "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA";
    public static final String ACTION_CHANGE_LOCATION = "fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_CHANGE_LOCATION";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Started through getForegroundService from API 26: it has to show itself while it works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(4120, new NotificationCompat.Builder(this, NotificationHelper.notificationTag(this, 4113))
                    .setSmallIcon(R.drawable.ic_notification_icon).setContentTitle(getString(R.string.LOADING)).build());
        }
        final String action = intent == null ? null : intent.getAction();
        final int appWidgetId = intent == null ? 0 : intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        final BaseWidget widget = BaseWidget.findByAppWidgetId(appWidgetId);
        WidgetController.submitTask(() -> {
            if (widget != null) {
                if (ACTION_REFRESH_DATA.equals(action)) {
                    widget.showLoading(appWidgetId);
                } else if (ACTION_CHANGE_LOCATION.equals(action)) {
                    changeLocation(widget, appWidgetId);
                }
            }
            stopSelf(startId);
        });
        return START_NOT_STICKY;
    }

    /** The widget shows the city after its current one in the user's list, the first after the last. */
    static void changeLocation(BaseWidget widget, int appWidgetId) {
        ArrayList<WeatherData> cities = new ArrayList<>(WeatherRepository.getCities());
        if (cities.isEmpty()) {
            return;
        }
        WeatherData current = widget.loadWeather(appWidgetId);
        int next = (cities.indexOf(current) + 1) % cities.size();
        BaseWidget.saveCityId(appWidgetId, cities.get(next).id);
        new WidgetUpdateTask(widget, appWidgetId, true).run();
    }
}
