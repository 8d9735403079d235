/*
 * Kinds 0 and 1 inflate a detail-row view with no parent into a static pool, the daily one or the
 * hourly one. Kind 3 sets one shared width on three time-picker wheels. Kind 2 throws. Any other
 * kind, including negative values and values above 3, asks the target activity to rebuild its
 * menu. Each kind casts target to a different class, so the target must match the kind.
 */
package app.weather.forecast;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import app.daily.DailyDetailFragment;
import app.util2.ViewUtils;
import app.weather.forecast2.HourlyDetailFragment;
import app.weather.ui.HourlyForecastAdapter;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

// Runs one of several deferred tasks, chosen by kind.
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Pre-inflate an item view for later reuse.
                DailyForecastAdapter dailyAdapter = (DailyForecastAdapter) target;
                View dailyView = dailyAdapter.inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false);
                DailyDetailFragment.sharedList.add(dailyView);
                return;
            // The hourly counterpart of kind 0; the view goes to
            // HourlyDetailFragment.recycledItems.
            case 1:
                HourlyForecastAdapter hourAdapter = (HourlyForecastAdapter) target;
                View hourView = hourAdapter.inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2, null, false);
                HourlyDetailFragment.recycledItems.add(hourView);
                return;
            case 2:
                // Always fails with a NullPointerException.
                throw null;
            case 3:
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) target;
                int screenWidth = settingActivity.getResources().getDisplayMetrics().widthPixels;
                // The multiply happens before the integer divide by 5. For example, 1080px wide at
                // density 3: 1080*4/5 = 864, minus 90px is 774, divided by 3 gives 258px per
                // wheel.
                int itemWidth = (int) ((screenWidth * 4 / 5 - ViewUtils.dpToPx(30f)) / 3.0F);
                ViewGroup.LayoutParams hourParams = settingActivity.hourWheel.getLayoutParams();
                // The three params are changed in place with no setLayoutParams call.
                hourParams.width = itemWidth;

                ViewGroup.LayoutParams minuteParams = settingActivity.minuteWheel.getLayoutParams();
                minuteParams.width = itemWidth;

                ViewGroup.LayoutParams ampmParams = settingActivity.amPmWheel.getLayoutParams();
                ampmParams.width = itemWidth;
                return;
            default:
                ((ComponentActivity) target).invalidateMenu();
        }
    }
}
