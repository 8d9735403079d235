package app.widget.theme;

import android.appwidget.AppWidgetManager;
import android.os.Build;

import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

/**
 * Runs on the main thread; the kind picks the target. Kind 0, after a theme was applied to an
 * AppWidgetThemeFragment: when the launcher cannot pin a widget, the steps to add one by hand are
 * shown instead. Kind 1, after a GoWeatherRadarLayout's page finished: the layer panel is reset
 * to the saved layer. Kind 2, after an ActivityConstellationBase fetched its horoscopes: they are
 * shown.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                AppWidgetThemeFragment fragment = (AppWidgetThemeFragment) target;
                if (fragment.isAdded()) {
                    AppWidgetManager manager = AppWidgetManager.getInstance(fragment.requireContext());
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !manager.isRequestPinAppWidgetSupported()) {
                        new AppWidgetThemeFragment.AddWidgetDialogFragment().show(fragment.getChildFragmentManager(), "add_widget");
                    }
                }
                break;
            }
            case 1:
                ((GoWeatherRadarLayout) target).refreshLayerPanel();
                break;
            default:
                ((ActivityConstellationBase) target).showCachedHoroscope();
                break;
        }
    }
}
