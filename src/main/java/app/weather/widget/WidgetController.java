/*
 * Holds process-wide widget state: the application context, a callback reference and a pair of
 * executors. migrateOldWidgets moves settings out of a legacy widget database a single time.
 * Notification entries set the notification theme, and 5x2 and auto entries give every placed
 * widget of the matching provider a style and city id, which then replace BaseWidget's theme and
 * city maps. It then deletes the legacy database and the old downloaded theme folder. submitTask
 * runs work on one executor and passes the Future to a monitor on another. appContext must be
 * assigned before migration runs.
 */
package app.weather.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenvaro.weather.base.ApplicationWeatherBase;

import fenvaro.lib.weather.remote_view.app_widgets.BaseWidget5x2Styles;
import fenvaro.lib.weather.remote_view.app_widgets.BaseWidgetAuto;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Future;

import app.weather.legacy.LegacyWidgetDatabase;
import app.weather.notification.NotificationUpdateScheduler;
import executors.TaskExecutors;
import app.weather.widget2.BaseWidget;

public final class WidgetController {
    /**
     * Dereferenced by migrateOldWidgets and WidgetStyle.getCategoryLabel, so it must be set before
     * either runs.
     */
    public static ApplicationWeatherBase appContext;
    public static ListenerRegistry.ApplicationCallback updateListener;
    public static final TaskExecutors executors;

    static {
        // Created once when the class loads and shared by every submitTask call.
        executors = new TaskExecutors();
    }

    public static void releaseCallbackOwner() {
        // Fails if the listener is not the application's callback.
        final ApplicationWeatherBase.RemoteCallbackImpl remoteCallbackImpl = (ApplicationWeatherBase.RemoteCallbackImpl) WidgetController.updateListener;
    }

    public static void migrateOldWidgets() {
        // The flag is checked and set under the class lock before any other work, so the body runs
        // at most once per process, even when the database is missing or a later step throws.
        synchronized (LegacyWidgetDatabase.class) {
            if (LegacyWidgetDatabase.migrated) {
                return;
            }
            LegacyWidgetDatabase.migrated = true;

            final File database = appContext.getDatabasePath("database.fenvaro.weather.widget.20190307");
            // With no legacy database the method returns here, so the themes download directory is
            // left in place as well.
            if (!database.exists()) {
                Log.d("a", "update: old database not exist");
                return;
            }

            final ArrayList<LegacyWidgetDatabase.WidgetConfig> configs = LegacyWidgetDatabase.readWidgetConfigs();
            final String app_TAG = "a";
            Log.d(app_TAG, "update: appWidgetConfigs=" + configs);

            // When configs is null no styles are applied, but the old database and theme files are
            // still deleted below.
            if (configs != null) {
                SparseArray<WidgetStyle> styles = new SparseArray<>();
                SparseIntArray cityIds = new SparseIntArray();

                for (final LegacyWidgetDatabase.WidgetConfig config : configs) {
                    // Legacy notification types: 0 is system daily, 1 system hourly, 2 background
                    // daily and 3 background hourly; any other value leaves the theme unchanged.
                    if ("WEATHER_NOTIFICATION_STYLE".equals(config.key)) {
                        int type = config.type;
                        if (type != 0) {
                            if (type != 1) {
                                if (type != 2) {
                                    if (type == 3) {
                                        NotificationUpdateScheduler.setTheme(WidgetStyle.NOTIFICATION_BACKGROUND_HOURLY);
                                    }
                                } else {
                                    NotificationUpdateScheduler.setTheme(WidgetStyle.NOTIFICATION_BACKGROUND_DAILY);
                                }
                            } else {
                                NotificationUpdateScheduler.setTheme(WidgetStyle.NOTIFICATION_SYSTEM_HOURLY);
                            }
                        } else {
                            NotificationUpdateScheduler.setTheme(WidgetStyle.NOTIFICATION_SYSTEM_DAILY);
                        }
                    }

                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(WidgetController.appContext);
                    // Type 0 maps to METAL, 1 to SUMMER, and 102 through 109 to the later themes;
                    // any other type leaves style null and the config is skipped.
                    if ("WidgetStyle5x2".equals(config.key)) {
                        int type = config.type;
                        WidgetStyle style = null;

                        switch (type) {
                        case 0:
                            style = WidgetStyle.METAL;
                            break;
                        case 1:
                            style = WidgetStyle.SUMMER;
                            break;
                        case 102:
                            style = WidgetStyle.WARM_CABIN;
                            break;
                        case 103:
                            style = WidgetStyle.GREEN_CITY;
                            break;
                        case 104:
                            style = WidgetStyle.TECH;
                            break;
                        case 105:
                            style = WidgetStyle.ILLUSTRATION;
                            break;
                        case 106:
                            style = WidgetStyle.WAFU;
                            break;
                        case 107:
                            style = WidgetStyle.BLACK_CALENDAR;
                            break;
                        case 108:
                            style = WidgetStyle.NATURE;
                            break;
                        case 109:
                            style = WidgetStyle.STAMP;
                        }

                        BaseWidget baseWidget = BaseWidget.findByProviderClass(BaseWidget5x2Styles.class);
                        if (style != null && baseWidget != null) {
                            // The config applies to every placed instance of the 5x2 provider, so
                            // a later WidgetStyle5x2 config overwrites earlier entries for the
                            // same widget ids.
                            for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(WidgetController.appContext, baseWidget.providerClass))) {
                                styles.put(id, style);
                                cityIds.put(id, config.cityId);
                            }
                        }
                    }

                    // Only type 0 (background) and type 2 (transparent) map to a style; type 1 and
                    // any other value skip the config.
                    if ("WidgetAuto".equals(config.key)) {
                        WidgetStyle style = null;
                        int type = config.type;
                        if (type != 0) {
                            if (type == 2) {
                                style = WidgetStyle.AUTO_TRANSPARENT;
                            }
                        } else {
                            style = WidgetStyle.AUTO_BACKGROUND;
                        }

                        BaseWidget baseWidget = BaseWidget.findByProviderClass(BaseWidgetAuto.class);
                        if (style != null && baseWidget != null) {
                            for (int id : appWidgetManager.getAppWidgetIds(new ComponentName(WidgetController.appContext, baseWidget.providerClass))) {
                                styles.put(id, style);
                                cityIds.put(id, config.cityId);
                            }
                        }
                    }
                }

                // The maps replace BaseWidget's only when non-empty, so a migration that matched
                // no widgets keeps the existing assignments.
                if (styles.size() > 0) {
                    BaseWidget.themes = styles;
                }

                if (cityIds.size() > 0) {
                    BaseWidget.cityIds = cityIds;
                }
            }

            // These deletions run whether or not any configs were found; their results are only
            // logged.
            Log.d(app_TAG, "update:delete old database:database.examplecorp.weather.widget.20190307, success=" + database.delete());
            Log.d(app_TAG, "update:delete old themes: success=" + LegacyWidgetDatabase.deleteRecursively(new File(WidgetController.appContext.getFilesDir().getAbsolutePath() + "/weather.widget/download")));
        }
    }

    /**
     * The caller gets no handle to the Future; it goes to a FutureMonitor that runs on
     * monitorExecutor, separate from taskExecutor.
     */
    public static void submitTask(final Runnable runnable) {
        final TaskExecutors executors = WidgetController.executors;
        final Future<?> future = executors.taskExecutor.submit(runnable);
        final TaskExecutors.FutureMonitor monitor = new TaskExecutors.FutureMonitor(future);
        executors.monitorExecutor.execute(monitor);
    }
}
