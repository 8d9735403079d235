/*
 * Runnable that, when run, calls showLoading on its owning widget for one widget id, both fixed at
 * construction.
 */
package app.weather.widget2;

public final class WidgetRefreshTask implements Runnable {

    public final BaseWidget owner;

    public final int widgetId;

    public WidgetRefreshTask(BaseWidget baseWidget, int widgetId) {
        this.owner = baseWidget;
        this.widgetId = widgetId;
    }

    @Override
    public final void run() {
        this.owner.showLoading(this.widgetId);
    }
}
