/*
 * Runs the action picked from a theme's popup menu on the theme the row click stored in the
 * fragment's selectedTheme. The row id chooses among passing the theme to startDownload, taking it
 * out of the download queue, applying it, or resetting the widgets that use it and requesting an
 * update. The popup is dismissed afterwards in every case.
 */
package app.gallery;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.weather.util.DownloadManager;
import app.weather.util.ThemeNameEvent;
import app.weather.widget.WidgetController;
import app.weather.widget.WidgetStyle;
import app.weather.widget2.BaseWidget;
import app.weather.widget2.WidgetUpdateTask;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {

    public final ThemeListFragment fragment;

    public MenuItemClickListener(final ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            final AdapterView<?> parent,
            final View view,
            final int position,
            final long id
    ) {
        final WidgetStyle theme = fragment.selectedTheme;
        // With no selected theme no action runs, but the popup is still dismissed below.
        if (theme != null) {
            switch ((int) id) {
                case 1: {
                    WidgetController.releaseCallbackOwner();
                    // When startDownload returns false the user gets the busy snackbar instead.
                    if (!DownloadManager.startDownload(theme)) {
                        ThemeListFragment.showBusySnackbar(fragment);
                    }
                    break;
                }
                case 2: {
                    final ArrayList<WidgetStyle> q = DownloadManager.downloadQueue;
                    // Locked on the shared queue so that the contains, get and remove calls all
                    // see one consistent list.
                    synchronized (q) {
                        if (q.contains(theme)) {
                            final WidgetStyle head = q.get(0);
                            // The head of the queue is left in place and only marked with status
                            // 3, while any other queued entry is removed and reset to status 0.
                            // Either way a ThemeNameEvent with the theme's key is posted to the
                            // main handler.
                            if (head.equals(theme)) {
                                final WidgetStyle.ThemeDownloadInfo info = head.themeInfo;
                                if (info != null) {
                                    info.status = 3;
                                    DownloadManager.mainHandler.post(
                                            new ThemeNameEvent(theme.key)
                                    );
                                }
                            } else {
                                final WidgetStyle.ThemeDownloadInfo info = q.remove(q.indexOf(theme)).themeInfo;
                                if (info != null) {
                                    info.status = 0;
                                    DownloadManager.mainHandler.post(
                                            new ThemeNameEvent(theme.key)
                                    );
                                }
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    WidgetController.releaseCallbackOwner();
                    fragment.applyTheme(theme);
                    fragment.themeAdapter.notifyDataSetChanged();
                    break;
                }
                case 4: {
                    // UPDATE
                    for (final BaseWidget w : new ArrayList<>(BaseWidget.instances)) {
                        for (final int appWidgetId : w.appWidgetManager.getAppWidgetIds(
                                w.componentName
                        )) {
                            final WidgetStyle prevTheme = BaseWidget.getTheme(appWidgetId);
                            // Every placed widget showing this theme is switched to its widget's
                            // default theme and queued for redraw before the update request is
                            // submitted.
                            if (theme.equals(prevTheme)) {
                                BaseWidget.saveTheme(appWidgetId, w.getDefaultTheme());
                                WidgetController.submitTask(
                                        new WidgetUpdateTask(
                                                w,
                                                appWidgetId,
                                                true
                                        )
                                );
                            }
                        }
                    }
                    WidgetController.submitTask(new DownloadManager.UpdateRequestTask(theme));
                }
            }
        }
        fragment.popupMenu.dismiss();
    }
}
