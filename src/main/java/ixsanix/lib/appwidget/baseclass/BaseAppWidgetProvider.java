/*
 * Base for the library's widget providers: host callbacks for update, resize and deletion and the
 * app's own ACTION_UPDATE broadcast all end in update, which draws each widget on one thread
 * shared by all providers, a loading view first and then the full RemoteViews from the subclass.
 * The subclass keeps one saved AppWidgetConfig per provider. notifyUpdate compares the newest
 * widget id the system reports with the saved id to decide whether to move the config to the new
 * id, redraw, or call onDisabled.
 */
package ixsanix.lib.appwidget.baseclass;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import ixsanix.lib.appwidget.CowWeatherAppWidgetLib;
import ixsanix.lib.appwidget.R;
import ixsanix.lib.appwidget.database.AppWidgetConfig;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    public static final String TAG = BaseAppWidgetProvider.class.getSimpleName();
    /**
     * Static, so every provider subclass shares this one thread. A new update replaces the one
     * still waiting for the same provider and widget ids; updates of other providers or ids stay
     * queued.
     */
    public static final Executor singleExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>()) {
        @Override
        public synchronized void execute(Runnable command) {
            getQueue().remove(command);
            super.execute(command);
        }
    };

    /**
     * Built from the package name, so it matches what notifyAllWidget sends; it reads the
     * application, so it needs init to have run.
     */
    public static String ACTION_UPDATE() {
        return CowWeatherAppWidgetLib.getApplication().getPackageName() + ".widget.action.ACTION_UPDATE_REMOTE_VIEWS";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before init every broadcast is ignored, including the standard widget actions that
        // super.onReceive would route to onUpdate or onDeleted.
        if (CowWeatherAppWidgetLib.getApplication() == null) return;

        // The standard actions are dispatched first; the custom action is checked afterwards.
        super.onReceive(context, intent);

        if (ACTION_UPDATE().equals(intent.getAction())) notifyUpdate();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // A widget that the host placed, not the app's widget screen, has no saved row yet: it
        // gets the default one, on the newest id, as notifyUpdate reads it.
        if (getSavedAppWidgetConfig() == null && appWidgetIds.length > 0) {
            defaultSaveAppWidgetConfig(appWidgetIds[appWidgetIds.length - 1]);
        }
        update(appWidgetManager, appWidgetIds);
        Log.d(TAG, getClass().getSimpleName() + ".onUpdate:appWidgetIds=" + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        update(appWidgetManager, appWidgetId);
        Log.d(TAG, getClass().getSimpleName() + ".onAppWidgetOptionsChanged:appWidgetId=" + appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Re-checks the widgets that remain: if none are left, or the newest remaining id is below
        // the saved one, onDisabled runs.
        notifyUpdate();
        Log.d(TAG, getClass().getSimpleName() + ".onDeleted:appWidgetIds=" + Arrays.toString(appWidgetIds));
    }

    public synchronized void notifyUpdate() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(CowWeatherAppWidgetLib.getApplication());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(CowWeatherAppWidgetLib.getApplication().getPackageName(), getClass().getName()));

        // With no widgets of this provider left, onDisabled is called directly instead of
        // redrawing.
        if ((appWidgetIds == null) || (appWidgetIds.length == 0)) {
            onDisabled(CowWeatherAppWidgetLib.getApplication());
        } else {
            AppWidgetConfig appWidgetConfig = getSavedAppWidgetConfig();

            if (appWidgetConfig == null) return;

            boolean hasWidget = true;
            // The last id is taken as the newest. With a saved id of 12: [12] redraws; [15] first
            // moves the saved config to 15, then redraws; [9] is below 12, so onDisabled runs.
            int appWidgetId = appWidgetIds[appWidgetIds.length - 1];
            if (appWidgetId < appWidgetConfig.appWidgetId) {
                hasWidget = false;
            }
            if (appWidgetId > appWidgetConfig.appWidgetId) {
                // The boolean result is not checked; update reads the config again when it runs,
                // so it draws with whatever was saved.
                changeSaveAppWidgetId(appWidgetId);
                Log.d(TAG, "notifyUpdate: samsung old launcher, call changeSaveAppWidgetId " + appWidgetId);
            }

            if (hasWidget) {
                update(appWidgetManager, appWidgetIds);
            } else {
                onDisabled(CowWeatherAppWidgetLib.getApplication());
            }
        }
    }

    /**
     * Runs on singleExecutor, so a later call for the same provider and ids can cancel this one
     * while it is still queued.
     */
    private void update(final AppWidgetManager appWidgetManager, final int... appWidgetIds) {
        // equals and hashCode come from toString, the provider class name plus the id list, so the
        // remove in singleExecutor drops a waiting task with the same provider and ids. Two queued
        // updates for one provider with [7] collapse into one, but [7] and [7, 8] stay separate.
        singleExecutor.execute(new Runnable() {
            @Override
            public String toString() {
                return BaseAppWidgetProvider.this.getClass().getName() + Arrays.toString(appWidgetIds);
            }

            @Override
            public boolean equals(Object other) {
                return other != null && other.getClass() == getClass() && other.toString().equals(toString());
            }

            @Override
            public int hashCode() {
                return toString().hashCode();
            }

            @Override
            public void run() {
                // The config is read when the task runs, not when it is queued, so a
                // changeSaveAppWidgetId made in between is picked up.
                AppWidgetConfig appWidgetConfig = getSavedAppWidgetConfig();
                Log.v(TAG, BaseAppWidgetProvider.this.getClass().getSimpleName() + ".update.run:appWidgetConfig=" + appWidgetConfig);
                Log.v(TAG, BaseAppWidgetProvider.this.getClass().getSimpleName() + ".update.run:appWidgetIds=" + Arrays.toString(appWidgetIds));

                if (appWidgetConfig != null) {
                    for (int appWidgetId : appWidgetIds) {
                        try {
                            // The loading view is optional: a null from the subclass skips that
                            // first draw.
                            RemoteViews views = getLoadingRemoteViews(CowWeatherAppWidgetLib.getApplication(), appWidgetConfig, appWidgetId);
                            if (views != null) {
                                appWidgetManager.updateAppWidget(appWidgetId, views);
                            }

                            views = getRemoteViews(CowWeatherAppWidgetLib.getApplication(), appWidgetConfig, appWidgetId);
                            appWidgetManager.updateAppWidget(appWidgetId, views);
                        } catch (Exception e) {
                            CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(new Exception("exception update " + BaseAppWidgetProvider.this.getClass().getSimpleName() + " style=" + appWidgetConfig.style,e));
                        }
                    }
                } else {
                    try {
                        // With no saved config, every id shows the updating layout in one call.
                        RemoteViews remoteViews = new RemoteViews(CowWeatherAppWidgetLib.getApplication().getPackageName(), R.layout.co_widget_updating);
                        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
                    } catch (Exception e) {
                        CowWeatherAppWidgetLib.getCowDataStreamCallback().onReportException(e);
                    }
                }
            }
        });
    }

    /**
     * A null return means no config is saved yet; onUpdate and the update task both branch on
     * that.
     */
    public abstract AppWidgetConfig getSavedAppWidgetConfig();

    /**
     * Saves a default config bound to the given widget id; onUpdate calls it for the newest id
     * when nothing is saved.
     */
    public abstract AppWidgetConfig defaultSaveAppWidgetConfig(int appWidgetId);

    @Override
    public abstract void onDisabled(Context context);

    public abstract RemoteViews getLoadingRemoteViews(Context context, AppWidgetConfig appWidgetConfig, int appWidgetId);

    public abstract RemoteViews getRemoteViews(Context context, AppWidgetConfig appWidgetConfig, int appWidgetId);

    public abstract boolean changeSaveAppWidgetId(int newAppWidgetId);
}
