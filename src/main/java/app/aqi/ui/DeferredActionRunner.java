/*
 * Runnable that performs one deferred UI step on a target object, chosen by the kind given at
 * construction; callers such as AqiMapFullTabListener post it with a delay. The steps range from
 * dismissing a map dialog and showing a load-failure layout to refilling a day-detail pager and
 * wiring hourly chart bounds into an adapter.
 */
package app.aqi.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.MultiTaskRunnable;
import app.weather.forecast.DailyPagerAdapter;
import app.weather.hourly.HourlyWeatherFragment;
import app.weather.ui.HourlyWeatherAdapter;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.weather.base.databinding.ActivityConstellationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityConstellationBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import com.fenvaro.weather.view.widget.MarqueeText;
import model.DailyForecast;
import chart.ChartUtils;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class DeferredActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object o = target;
        switch (kind) {
            case 0: {
                AqiMapHolder this_ = (AqiMapHolder) o;
                androidx.appcompat.app.AlertDialog dialog = this_.dialog;
                // The dialog is read when this runs, not when posted, and skipped if unset.
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                ActivityConstellationBase this_ = (ActivityConstellationBase) o;
                // Same steps as ActionRunner kind 2.
                this_.isLoading = false;
                ((ActivityConstellationBaseBinding) this_.viewBinding).errorTextTv.setText(this_.getString(R.string.load_failed_text));
                ((ActivityConstellationBaseBinding) this_.viewBinding).loadingErrorLayout.setVisibility(View.VISIBLE);
                ((ActivityConstellationBaseBinding) this_.viewBinding).progressCircular.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ((Toolbar) o).showOverflowMenu();
                break;
            }
            case 3: {
                ActivityWeatherDayDetail this_ = (ActivityWeatherDayDetail) o;
                DailyForecast day = this_.dailyItems.get(this_.position);
                // A null day leaves the title as it was, but the pager is still refilled.
                if (day != null) {
                    String dateText = this_.dateFormat.format(new Date(day.time));
                    // The title is the formatted date, a middle dot, and the city name.
                    String title = dateText + " \u00b7 " + this_.cityName;
                    this_.viewBinding.titleView.tvTitle.setText(title);
                }
                DailyPagerAdapter adapter = this_.dailyAdapter;
                List items = this_.dailyItems;
                // The adapter's own list is cleared and refilled, then the pager jumps to position
                // without smooth scrolling once the new pages exist.
                ArrayList list = adapter.items;
                list.clear();
                list.addAll(items);
                adapter.notifyDataSetChanged();
                this_.viewBinding.dailyPager.setCurrentItem(this_.position, false);
                this_.handler.postDelayed(new MultiTaskRunnable(2, this_), 500L);
                break;
            }
            default:
                HourlyWeatherFragment this_ = (HourlyWeatherFragment) o;
                // Screen width less 100 dp, in pixels: a 1080 px screen with 100 dp at 275 px
                // gives 805.
                this_.contentHeight = (int) (ChartUtils.getScreenWidth(this_.getContext()) - ChartUtils.dpToPx(100.0F));
                // tempTv's left edge less 120 dp; getLeft() reports the last layout pass, so a
                // left of 400 px with 120 dp at 330 px gives 70.
                int screenWidth = (int) (this_.binding.tempTv.getLeft() - ChartUtils.dpToPx(120.0F));
                HourlyWeatherAdapter adapter = this_.tabAdapter;
                int contentHeight = this_.contentHeight;
                RecyclerView hourlyRv = this_.binding.hourlyRv;
                LinearLayout dateView = this_.binding.dateView;
                MarqueeText dateTv = this_.binding.dateTv;
                adapter.leftBound = screenWidth;
                adapter.rightBound = contentHeight;
                adapter.headerView = dateView;
                adapter.headerTitle = dateTv;
                // The bounds and header views are set before the scroll listener is added, so its
                // first callback sees them.
                hourlyRv.addOnScrollListener(adapter.scrollListener);
                break;
        }
    }
}
