/*
 * Connects the BaseAppWidgetProvider callbacks to a config row in AppWidgetConfigDataBaseImp. When
 * a widget is placed, defaultSaveAppWidgetConfig disables any existing row, inserts a fresh one,
 * and reads it back. saveStyle, saveCityId and changeSaveAppWidgetId read the row, change one
 * field and write it back, and do nothing if no row exists. onDisabled disables the row again.
 */
package ixsanix.lib.appwidget.widgetauto;

import android.content.Context;

import ixsanix.lib.appwidget.baseclass.BaseAppWidgetProvider;
import ixsanix.lib.appwidget.database.AppWidgetConfig;
import ixsanix.lib.appwidget.database.newimp.AppWidgetConfigDataBaseImp;

/**
 * The auto-size widget: one instance at most, so its config is the single row stored under
 * {@link #getWidgetComponentName()}.
 */
public abstract class WidgetAuto extends BaseAppWidgetProvider {

    public static String getWidgetComponentName() {
        // Uses WidgetAuto's own class name even when called through a subclass, so all subclasses
        // share this one key.
        return WidgetAuto.class.getName();
    }

    public static AppWidgetConfig getAppWidgetConfig() {
        return AppWidgetConfigDataBaseImp.queryAppWidgetConfig(getWidgetComponentName());
    }

    /** Stores the row of a newly placed widget, replacing any earlier one. */
    public static synchronized void saveAppWidgetRecord(int appWidgetId) {
        // Runs before the insert. Disabling afterwards would also hit the new row, since both rows
        // use the same component name.
        AppWidgetConfigDataBaseImp.disableAppWidgetConfig(getWidgetComponentName());
        AppWidgetConfig config = new AppWidgetConfig();
        config.appWidgetId = appWidgetId;
        config.componentName = getWidgetComponentName();
        // Stays -1 until saveCityId stores a chosen city.
        config.cityId = -1;
        AppWidgetConfigDataBaseImp.insertAppWidgetConfig(config);
    }

    /**
     * Synchronized with the other savers, so their read-modify-write steps on the row do not
     * interleave. If no row exists, nothing is saved.
     */
    public static synchronized void saveStyle(int style) {
        AppWidgetConfig config = getAppWidgetConfig();
        if (config != null) {
            config.style = style;
            AppWidgetConfigDataBaseImp.updateAppWidgetConfig(config);
        }
    }

    public static synchronized void saveCityId(int cityId) {
        AppWidgetConfig config = getAppWidgetConfig();
        if (config != null) {
            config.cityId = cityId;
            AppWidgetConfigDataBaseImp.updateAppWidgetConfig(config);
        }
    }

    /**
     * Writes the given config as it is, with no lookup and no null check, and without the class
     * lock the other savers take.
     */
    public static void saveArgs(AppWidgetConfig config) {
        AppWidgetConfigDataBaseImp.updateAppWidgetConfig(config);
    }

    @Override
    public AppWidgetConfig getSavedAppWidgetConfig() {
        return getAppWidgetConfig();
    }

    @Override
    public AppWidgetConfig defaultSaveAppWidgetConfig(int appWidgetId) {
        saveAppWidgetRecord(appWidgetId);
        // Returns the row read back from the store; the object built in saveAppWidgetRecord stays
        // local to that method.
        return getAppWidgetConfig();
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance is removed, so the next placement starts from a new row.
        AppWidgetConfigDataBaseImp.disableAppWidgetConfig(getWidgetComponentName());
    }

    @Override
    public boolean changeSaveAppWidgetId(int newAppWidgetId) {
        // Returns false when no row exists, telling the caller that no id was moved.
        AppWidgetConfig config = getAppWidgetConfig();
        if (config == null) {
            return false;
        }
        config.appWidgetId = newAppWidgetId;
        saveArgs(config);
        return true;
    }
}
