/*
 * A Runnable whose run performs WidgetController's one-time legacy widget migration.
 */
package app.weather.widget;

public final class WidgetUpdateTask implements Runnable {
    @Override
    public void run() {
        WidgetController.migrateOldWidgets();
    }
}
