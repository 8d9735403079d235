package app.runnables;

import android.view.View;

import java.util.ArrayList;

import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.view.msn.MsnView;

import app.daily.DailyDetailFragment;
import app.util2.DisplaySettings;
import app.weather.forecast.DailyForecastAdapter;

/**
 * Work that screens hand on to run later. Kind 0 follows a tap on the MSN map: the page may have
 * switched its layer, so the next draw reads the layer from the page's address again. Kinds 2 and 3
 * show the scene of the JMA report and of the earthquake screen once it has its city and colour, as
 * the volcano screen shows its own.
 * Kind 5 builds the rows of a day page of the daily tab off the main thread: the day header and
 * the day's values, an ad row, then, when the day has a night half, a divider, the night header
 * and the night's values; the page's refreshTask then hands them to its adapter.
 */
public final class DelayedResetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedResetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MsnView view = (MsnView) target;
            view.layerSyncPending = true;
            view.invalidate();
        } else if (kind == 2) {
            ((ActivityJmaReportBase<?>) target).viewBinding.reportLayout.setVisibility(View.VISIBLE);
        } else if (kind == 3) {
            ((ActivityWeatherEarthquakeBase<?>) target).viewBinding.earthQuakeFragment.setVisibility(View.VISIBLE);
        } else if (kind == 5) {
            DailyDetailFragment fragment = (DailyDetailFragment) target;
            boolean animated = fragment.getContext() != null && DisplaySettings.useIconPack(fragment.getContext());
            ArrayList<Object> rows = new ArrayList<>();
            rows.add(header(fragment, 2, animated));
            rows.addAll(fragment.buildItems(true));
            rows.add(new DailyForecastAdapter.Item(5));
            if (fragment.dailyItem.hasNight) {
                rows.add(new DailyForecastAdapter.Item(4));
                rows.add(header(fragment, 3, animated));
                rows.addAll(fragment.buildItems(false));
            }
            synchronized (fragment.items) {
                fragment.items.clear();
                fragment.items.addAll(rows);
            }
            fragment.handler.post(fragment.refreshTask);
        }
    }

    private static DailyForecastAdapter.Item header(DailyDetailFragment fragment, int viewType, boolean animated) {
        DailyForecastAdapter.Item item = new DailyForecastAdapter.Item(viewType);
        item.day = fragment.dailyItem;
        item.useIconUrl = animated;
        return item;
    }
}
