/*
 * Offers the notification styles as a single group and applies a choice by storing it in the
 * notification scheduler and the notification library, then telling every registered listener.
 */
package app.widget.theme;

import android.content.Context;

import java.util.ArrayList;

import app.gallery.ThemeListFragment;
import app.weather.notification.NotificationUpdateScheduler;
import app.weather.widget.ListenerRegistry;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;
import ixsanix.lib.appwidget.notification.NotificationLib;

/**
 * Theme list to select the notification theme.
 */
public class NotificationThemeFragment extends ThemeListFragment {
    @Override
    public final WidgetStyle getCurrentTheme() {
        // Migration runs before the stored key is read. A missing key defaults to the daily system
        // style, and a key not in STYLES_BY_KEY yields null.
        WidgetController.migrateOldWidgets();
        final var prefs = WidgetController.appContext.getSharedPreferences("NotificationWeather", Context.MODE_PRIVATE);
        final var style = prefs.getString("theme", WidgetStyle.NOTIFICATION_SYSTEM_DAILY.key);
        return WidgetStyle.STYLES_BY_KEY.get(style);
    }

    @Override
    public final ArrayList<WidgetStyle>[] getThemeGroups() {
        return new ArrayList[]{WidgetStyle.getByCategory(-1)};
    }

    @Override
    public final String[] getThemeGroupNames() {
        return new String[]{WidgetStyle.getCategoryLabel(-1)};
    }

    @Override
    public final void applyTheme(final WidgetStyle widgetStyle) {
        NotificationUpdateScheduler.setTheme(widgetStyle);
        // The bar draws the library's style of the same place: daily, hourly, then their background kinds.
        NotificationLib.saveStyle(WidgetStyle.getByCategory(-1).indexOf(widgetStyle));
        // indexOf gives -1 for a style outside category -1. The listeners are called while holding
        // the list's lock, so other code that synchronizes on it cannot change the list during the
        // loop.
        synchronized (ListenerRegistry.listeners) {
            for (final var listener : ListenerRegistry.listeners) {
                listener.onChanged();
            }
        }
    }
}
