/*
 * Draws home-screen widgets for one widget provider class and keeps each widget's city id and
 * theme key in a SharedPreferences file named after that class. Each BaseWidget adds itself to the
 * shared instances set when built. The static helpers map a widget id to the instance whose
 * ComponentName matches that id's provider, then read or write that instance's prefs.
 * refreshWidget either shows a download progress card while the theme's files are not ready, or
 * loads weather data and hands it, with the widget's size, to the subclass's updateRemoteViews.
 * Entries in the static themes and cityIds maps are moved into prefs the first time each widget id
 * is looked up.
 */
package app.weather.widget2;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.WidgetUtils;

import logging.DebugLog;

import app.updates.WeatherData;

import app.weather.util.DownloadManager;
import app.weather.util.WidgetPendingIntents;

import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;

import model.LocationInfo;

import app.updates.WeatherRepository;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.R;
import fenvaro.lib.weather.remote_view.services.WeatherWidgetService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses supply the default theme and the drawing. Equality uses only componentName, so the
 * instances set keeps at most one object per provider component. A later instance for the same
 * component is not added, and lookups keep returning the first one.
 */
public abstract class BaseWidget {
    /**
     * Every reader copies this set into an ArrayList before iterating it, because iterating a
     * synchronizedSet without holding its lock is not safe against concurrent adds.
     */
    public static final Set<BaseWidget> instances = Collections.synchronizedSet(new HashSet<>());
    /**
     * Per-widget themes waiting to be moved into prefs. getTheme reads it under the
     * BaseWidget.class lock and sets it to null once it is empty.
     */
    public static volatile SparseArray<WidgetStyle> themes = null;
    /**
     * Per-widget city ids waiting to be moved into prefs, drained by getCityId the same way themes
     * is drained by getTheme.
     */
    public static SparseIntArray cityIds = null;
    public static final String TAG = BaseWidget.class.getSimpleName();
    public final ApplicationWeatherBase context;
    public final AppWidgetManager appWidgetManager;
    public final ComponentName componentName;
    /**
     * Per-widget-id locks. removeWidgetState drops an id's entry while holding this array's
     * monitor.
     */
    public final SparseArray<ReentrantLock> locks = new SparseArray<>();
    public final Class<? extends AppWidgetProvider> providerClass;
    public final SharedPreferences prefs;
    /**
     * Limits the recursion in loadWeather. It is reset to 0 on every exit path, but one counter is
     * shared by all widget ids of this instance.
     */
    public int retryCount = 0;

    /**
     * Takes its context from WidgetController.appContext, so that field must be set before any
     * subclass is built.
     */
    public BaseWidget(Class<? extends AppWidgetProvider> providerClass) {
        this.context = WidgetController.appContext;
        this.appWidgetManager = AppWidgetManager.getInstance(context);
        this.providerClass = providerClass;
        this.componentName = new ComponentName(this.context, providerClass);
        instances.add(this);
        // The prefs file is the provider's simple name plus "_Settings". For example, a provider
        // FooProvider uses "FooProvider_Settings", with keys "cityId_<id>" and "themeName_<id>".
        this.prefs = context.getSharedPreferences(providerClass.getSimpleName() + "_Settings", Context.MODE_PRIVATE);
    }

    public static void refreshWidget(BaseWidget w, int wid, boolean refreshData) {
        AppWidgetProviderInfo info = w.appWidgetManager.getAppWidgetInfo(wid);
        // If the id has no provider info, or belongs to another provider, the else branch deletes
        // this id's stored city, theme and lock.
        if (info != null && w.componentName.equals(info.provider)) {

            WidgetStyle theme = getTheme(wid);
            // Widgets with no stored theme, or whose stored key is not in STYLES_BY_KEY, are drawn
            // with the subclass's default theme.
            if (theme == null)
                theme = w.getDefaultTheme();

            WidgetController.releaseCallbackOwner();

            final WidgetStyle.ThemeDownloadInfo arg = theme.themeInfo;
            // theme resources are not available yet: show the download progress card
            if (arg != null && (arg.status != 2 || !DownloadManager.isReady(theme))) {
                final WidgetStyle theme_download_progress_layout = theme;
                final WidgetStyle.ThemeDownloadInfo arg2 = theme_download_progress_layout.themeInfo;
                final String id = theme_download_progress_layout.key;
                if (arg2 != null) {
                    // The listener is registered before any download starts, so a finish for this
                    // theme's key causes a full redraw of this widget.
                    final CityListener listener = new CityListener(w, wid, theme_download_progress_layout);
                    synchronized (DownloadManager.callbacks) {
                        DownloadManager.callbacks.add(listener);
                    }

                    // A status of 2 with files not ready resubmits a DownloadTask. A status of 0
                    // starts a download. Any other status only registers the listener and shows
                    // the card.
                    if (arg2.status == 2)
                        WidgetController.submitTask(new DownloadManager.DownloadTask(theme_download_progress_layout));
                    else if (arg2.status == 0)
                        DownloadManager.startDownload(theme_download_progress_layout);

                    final Context context = w.context;

                    RemoteViews rvLoading = new RemoteViews(context.getPackageName(), R.layout.layout_download_progress_card_widget);
                    // The card title is the theme's title string followed by the formatted file
                    // size in parentheses.
                    rvLoading.setTextViewText(R.id.tvName, context.getString(theme_download_progress_layout.titleRes) + "(" + WidgetUtils.formatSize(arg2.fileSize) + ")");

                    AppWidgetProviderInfo appWidgetProviderInfo = w.appWidgetManager.getAppWidgetInfo(wid);
                    Intent intent1;
                    // With no provider info or no configure activity, the card opens the host's
                    // station activity in a new task. Otherwise it opens the provider's configure
                    // activity with the zip name.
                    if (appWidgetProviderInfo == null || appWidgetProviderInfo.configure == null) {
                        intent1 = new Intent(ApplicationWeatherBase.instance,
                                ((ApplicationWeatherBase.WidgetHostCallback) WidgetController.updateListener).getIntentStationClass());
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("to_widget_activity", true);
                    } else {
                        intent1 = new Intent().setComponent(appWidgetProviderInfo.configure);
                        intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
                        intent1.putExtra("update_zip", id);
                    }

                    // The request code 500000 + wid keeps each widget's card intent distinct. For
                    // example, widget 17 uses 500017. With FLAG_UPDATE_CURRENT, a shared code
                    // would overwrite the extras of another widget's intent.
                    PendingIntent pi = PendingIntent.getActivities(
                            context,
                            500000 + wid,
                            new Intent[]{intent1},
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    );
                    rvLoading.setOnClickPendingIntent(R.id.content, pi);

                    w.appWidgetManager.updateAppWidget(wid, rvLoading);
                }
            } else {
                final Context context = w.context;

                // In portrait, the width comes from the min-width option and the height from the
                // max-height option. In landscape, it is max width and min height.
                final boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

                Bundle bundle = w.appWidgetManager.getAppWidgetOptions(wid);
                // Bundle.getInt returns 0 for a missing option, which leads to the early return
                // below.
                int maxW = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
                int maxH = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
                int minW = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
                int minH = bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
                DebugLog.log("_BaseWidget.MANUFACTURER=" + Build.MANUFACTURER.toLowerCase() + ", MODEL=", Build.MODEL, TAG);

                float border = 0.0f;

                // The dp values are converted to pixels. For example, a min width of 250 dp at a
                // density of 2.0 gives 500. No border is subtracted because border is 0.
                float WT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, portrait ? minW : maxW, context.getResources().getDisplayMetrics());
                float HT = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, portrait ? maxH : minH, context.getResources().getDisplayMetrics());

                Log.d(TAG, "_BaseWidget.updateRemoteViews: appWidgetSize(" + wid + ")=" + WT + "x" + HT);
                float widthDp = WT - border;
                float heightDp = HT - border;
                // Drawing is skipped while the host has not yet reported a usable size. No update
                // is made, so the widget keeps what it showed before.
                if (widthDp <= 1 || heightDp <= 1)
                    return;

                WeatherData data = w.loadWeather(wid);
                // If either the hourly or the daily list has 4 or fewer entries, a forecast update
                // is requested, but the widget is still drawn now with the data at hand.
                if (data != null && (data.hourlyForecasts.size() <= 4 || data.dailyForecasts.size() <= 4)) {
                    data.requestUpdate(WeatherData.UPDATE_FORECAST, false);
                }
                // The literal "null" is only for the log line when no data was found.
                String cityName = data == null ? "null" : data.location.name;
                DebugLog.log(
                        new StringBuilder("[WeatherRemoteApi]onUpdateSingleWidget:appWidgetId=").append(wid)
                                .append(", canRefreshData=").append(refreshData)
                                .append(", city="),
                        cityName,
                        TAG
                );
                // Only this path calls the subclass's drawing. data may still be null here, so
                // updateRemoteViews must handle a missing forecast.
                w.updateRemoteViews(wid, theme, data, widthDp, heightDp);
            }
        } else {
            w.removeWidgetState(wid);
        }
    }

    /**
     * Returns 0 when no instance owns the id, or when no city was ever stored for it.
     */
    public static int getCityId(int appWidgetId) {
        BaseWidget w = BaseWidget.findByAppWidgetId(appWidgetId);
        if (w == null)
            return 0;

        WidgetController.migrateOldWidgets();

        // Double-checked access: the outer null test avoids the lock once the map has been
        // drained, and the inner test catches a concurrent drain.
        if (BaseWidget.cityIds != null) {
            synchronized (BaseWidget.class) {
                if (BaseWidget.cityIds != null) {
                    // SparseIntArray.get gives 0 for an absent key, so only positive ids are
                    // written to prefs, but the key is deleted either way.
                    int wCityId = BaseWidget.cityIds.get(appWidgetId);
                    BaseWidget.cityIds.delete(appWidgetId);
                    if (wCityId > 0)
                        saveCityId(appWidgetId, wCityId);

                    // Clearing the field to null lets later calls skip the lock entirely.
                    if (BaseWidget.cityIds.size() <= 0)
                        BaseWidget.cityIds = null;
                }
            }
        }

        return w.prefs.getInt("cityId_" + appWidgetId, 0);
    }

    /**
     * Returns null when no instance owns the id, when no name is stored for it or for the id just
     * below it, or when the name is not in STYLES_BY_KEY.
     */
    public static WidgetStyle getTheme(int appWidgetId) {
        BaseWidget w = BaseWidget.findByAppWidgetId(appWidgetId);
        if (w == null) {
            return null;
        }

        WidgetController.migrateOldWidgets();

        if (BaseWidget.themes != null) {
            synchronized (BaseWidget.class) {
                if (BaseWidget.themes != null) {
                    WidgetStyle wTheme = BaseWidget.themes.get(appWidgetId);
                    // The entry is removed whether or not it held a theme, so each id is moved at
                    // most once.
                    BaseWidget.themes.remove(appWidgetId);

                    if (wTheme != null) {
                        saveTheme(appWidgetId, wTheme);
                    }

                    if (BaseWidget.themes.size() <= 0) {
                        BaseWidget.themes = null;
                    }
                }
            }
        }

        String name = w.prefs.getString("themeName_" + appWidgetId, "");
        if (TextUtils.isEmpty(name)) {
            // For example, widget 12 with no "themeName_12" uses the value stored under
            // "themeName_11".
            name = w.prefs.getString("themeName_" + (appWidgetId - 1), ""); // use theme from pre-widget
        }

        if (TextUtils.isEmpty(name)) {
            return null;
        }

        return WidgetStyle.STYLES_BY_KEY.get(name);
    }

    /**
     * Matching is by the provider component reported by AppWidgetManager. Ids not bound to any
     * widget give null.
     */
    public static BaseWidget findByAppWidgetId(int wid) {
        AppWidgetManager manager = AppWidgetManager.getInstance(WidgetController.appContext);
        AppWidgetProviderInfo info = manager.getAppWidgetInfo(wid);
        if (info == null) {
            return null;
        }

        List<BaseWidget> copy = new ArrayList<>(instances);

        for (BaseWidget w : copy) {
            if (w.componentName.equals(info.provider)) {
                return w;
            }
        }

        return null;
    }

    public static BaseWidget findByProviderClass(Class<? extends AppWidgetProvider> provider) {
        List<BaseWidget> copy = new ArrayList<>(instances);
        for (BaseWidget w : copy) {
            // Matches a subclass or a superclass in either direction. If several instances match,
            // the result depends on the set's iteration order.
            if (w.providerClass.isAssignableFrom(provider) || provider.isAssignableFrom(w.providerClass))
                return w;
        }
        return null;
    }

    /**
     * Does nothing when no instance owns the id. apply writes to disk asynchronously.
     */
    public static void saveCityId(int appWidgetId, int cityId) {
        BaseWidget w = BaseWidget.findByAppWidgetId(appWidgetId);
        if (w == null)
            return;

        w.prefs.edit().putInt("cityId_" + appWidgetId, cityId).apply();
    }

    public static void saveTheme(int appWidgetId, WidgetStyle theme) {
        BaseWidget w = BaseWidget.findByAppWidgetId(appWidgetId);
        if (w == null)
            return;

        w.prefs.edit().putString("themeName_" + appWidgetId, theme.key).apply();
    }

    /**
     * Queues one forced update task for each bound widget of each instance, so the drawing runs
     * through WidgetController's task queue rather than on the caller.
     */
    public static void refreshAll() {
        // The older widgets' library draws its own widgets anew.
        CowWeatherAppWidgetLib.notifyAllWidget();
        List<BaseWidget> copy = new ArrayList<>(instances);

        for (BaseWidget w : copy) {
            int[] ids = w.appWidgetManager.getAppWidgetIds(w.componentName);
            for (int wid : ids) {
                WidgetController.submitTask(new WidgetUpdateTask(w, wid, true));
            }
        }
    }

    /**
     * Calling getCityId here also moves any leftover cityIds entry into prefs for each widget
     * checked.
     */
    public static void refreshByCityId(int cityId, boolean refreshData) {
        List<BaseWidget> copy = new ArrayList<>(instances);

        for (BaseWidget w : copy) {
            int[] ids = w.appWidgetManager.getAppWidgetIds(w.componentName);
            for (int wid : ids) {
                if (getCityId(wid) == cityId) {
                    WidgetController.submitTask(new WidgetUpdateTask(w, wid, refreshData));
                }
            }
        }
    }

    public abstract WidgetStyle getDefaultTheme();

    public abstract void updateRemoteViews(int wid, WidgetStyle widgetTheme, WeatherData data, float widthDp, float heightDp);

    /**
     * Resolves the widget's city through the host callback. When no data exists but the database
     * reports a positive replacement id, it stores that id and tries again. For example, city 5
     * with no data and replacement 8 saves 8 and reloads. After 50 replacements in a row it stops
     * and returns null.
     */
    public final WeatherData loadWeather(int appWidgetId) {
        int cityId = getCityId(appWidgetId);
        WeatherData data = ((ApplicationWeatherBase.WidgetHostCallback) WidgetController.updateListener).getWeatherData(cityId);
        if (data != null) {
            this.retryCount = 0;
            return data;
        }

        int i = ((ApplicationWeatherBase.WidgetHostCallback) WidgetController.updateListener).getCityIdVersionFromDB(cityId);
        if (i > 0) {
            // a replacement city id was found: store it and retry
            saveCityId(appWidgetId, i);
            this.retryCount++;
            if (this.retryCount >= 50) {
                this.retryCount = 0;
                return null;
            }
            return loadWeather(appWidgetId);
        }

        this.retryCount = 0;
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means two different subclasses are never equal, even if they
        // share a component.
        if (o == null || getClass() != o.getClass()) return false;
        BaseWidget that = (BaseWidget) o;
        return componentName.equals(that.componentName);
    }

    /**
     * Clears everything stored per widget id, so a reused id starts with no city or theme.
     */
    public final void removeWidgetState(int appWidgetId) {
        prefs.edit().remove("cityId_" + appWidgetId)
                .remove("themeName_" + appWidgetId)
                .apply();
        synchronized (locks) {
            locks.remove(appWidgetId);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(componentName);
    }

    public final void showLoading(int wid) {
        // On the main thread, the work is handed to a WidgetRefreshTask and the method returns, so
        // loadWeather never runs there.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            WidgetController.submitTask(new WidgetRefreshTask(this, wid));
            return;
        }

        WeatherData weatherData = loadWeather(wid);
        if (weatherData == null) {
            return;
        }

        LocationInfo location = weatherData.location;
        // The repository entry for the widget's location is asked for a forced forecast update. If
        // the repository has no entry, only the card is shown.
        WeatherData data = WeatherRepository.getWeather(location.id);
        if (data != null) {
            data.requestUpdate(WeatherData.UPDATE_FORECAST, true);
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.layout_sync_card_widget);
        views.setTextViewText(R.id.tv_city, location.name);
        views.setTextViewText(R.id.tv_sync_time, context.getString(R.string.LOADING));

        // The sync icon sends this action to WeatherWidgetService with the widget id. From Android
        // O the pending intent comes from WidgetPendingIntents, and before O from
        // PendingIntent.getService. Both use request code 300000 + wid.
        Intent intent = new Intent("fenvaro.app.weather.remote_view.app_widgets.BaseWidget.ACTION_REFRESH_DATA");
        intent.setClass(this.context, WeatherWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid);
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pi = WidgetPendingIntents.createServicePendingIntent(this.context, 300000 + wid, intent);
        } else {
            pi = PendingIntent.getService(this.context, 300000 + wid, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        views.setOnClickPendingIntent(R.id.iv_widget_sync, pi);
        // Tapping the card body starts the host's launch intents for this city, under request code
        // 200000 + wid so they do not collide with the sync or download intents.
        final Intent[] intents = ((ApplicationWeatherBase.WidgetHostCallback) WidgetController.updateListener).getLaunchIntents(location.id);
        views.setOnClickPendingIntent(
                R.id.content,
                PendingIntent.getActivities(context, 200000 + wid, intents, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
        );

        this.appWidgetManager.updateAppWidget(wid, views);
    }

    /**
     * Connects one widget's pending theme download to a redraw. Only the requested and finished
     * events do anything; the others are ignored.
     */
    public static final class CityListener implements DownloadManager.DownloadCallbacks {
        public final BaseWidget widget;
        public final int appWidgetId;
        public final WidgetStyle theme;

        public CityListener(BaseWidget widget, int appWidgetId, WidgetStyle theme) {
            this.widget = widget;
            this.appWidgetId = appWidgetId;
            this.theme = theme;
        }

        @Override
        public final void onDownloadStarted(String zipName) {

        }

        @Override
        public final void onDownloadPaused(String zipName) {

        }

        @Override
        public final void onDownloadResumed(String zipName) {

        }

        @Override
        public final void onDownloadRequested(String zipName) {
            // Only events for this listener's theme key are acted on, and a request for that key
            // starts its download.
            if (zipName.equals(theme.key))
                DownloadManager.startDownload(theme);
        }

        @Override
        public final void onDownloadFinished(String zipName) {
            // On finish, the listener's removal from DownloadManager.callbacks is queued as a task
            // instead of done inside the callback. A forced redraw of the widget is then queued.
            if (zipName.equals(theme.key)) {
                final CityListener myself = this;
                WidgetController.submitTask(new Runnable() {
                    @Override
                    public final void run() {
                        synchronized (DownloadManager.callbacks) {
                            DownloadManager.callbacks.remove(myself);
                        }
                    }
                });
                WidgetController.submitTask(new WidgetUpdateTask(widget, appWidgetId, true));
            }
        }

        @Override
        public final void onDownloadFailed(int retriesLeft, String zipName) {

        }

        @Override
        public final void onDownloadCancelled(String zipName) {

        }

        /**
         * Listeners compare equal by widget id alone, whatever their widget or theme, so removing
         * one removes any equal listener for the same id.
         */
        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            return o != null
                    && CityListener.class == o.getClass()
                    && appWidgetId == ((CityListener) o).appWidgetId
                    ;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(appWidgetId);
        }
    }
}
