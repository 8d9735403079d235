package fenvaro.lib.weather.remote_view.app_widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;

import app.weather.widget.WidgetController;
import app.weather.widget2.AutoSizeWidget;
import app.weather.widget2.BaseWidget;
import app.weather.widget2.WidgetUpdateTask;

/**
 * A provider of the newer widgets. The BaseWidget made for it at the app's start draws each of its
 * widgets on the widget pool, whenever the launcher asks or the widget's size changes.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /**
     * Makes the drawer of each provider at the app's start, in place of any earlier app's; the
     * theme list and the migration look them up.
     */
    public static void createWidgets() {
        BaseWidget.instances.clear();
        new AutoSizeWidget(BaseWidgetAuto.class);
        new AutoSizeWidget(BaseWidget2x2_A_Background.class);
        new AutoSizeWidget(BaseWidget2x2_A_Transparent.class);
        new AutoSizeWidget(BaseWidget2x2_B_Background.class);
        new AutoSizeWidget(BaseWidget2x2_B_Transparent.class);
        new BaseWidget5x2Styles.Styles5x2Widget();
    }

    public final BaseWidget widget() {
        return BaseWidget.findByProviderClass(getClass());
    }

    final void update(int appWidgetId) {
        BaseWidget widget = widget();
        if (widget != null) {
            WidgetController.submitTask(new WidgetUpdateTask(widget, appWidgetId, true));
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            update(appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        update(appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        BaseWidget widget = widget();
        for (int appWidgetId : appWidgetIds) {
            if (widget != null) {
                widget.removeWidgetState(appWidgetId);
            }
        }
    }
}
