/*
 * Runs on the UI thread to publish prepared daily forecasts: it refreshes the animated icon, then
 * fills the tab adapter with formatters, items and curve. It gives the pager adapter the same
 * list, jumps to the current tab, and swaps the loading bar for the app bar.
 */
package app.ui2;

import android.view.View;
import app.weather.ui.DailyForecastAdapter;
import app.weather.ui.DailyPagerAdapter;
import chart.CurveData;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;

import java.text.SimpleDateFormat;
import java.util.List;

// Pushes the prepared daily data into the adapters
public final class DailyDataApplier implements Runnable{
    public final ActivityWeatherDailyBase activity;
    public final SimpleDateFormat weekdayFormat;
    public final SimpleDateFormat dateFormat;
    public final List items;
    public final CurveData curveData;
    /**
     * The parameter named month is stored as weekdayFormat, and sdf is stored as dateFormat.
     */
    public DailyDataApplier(ActivityWeatherDailyBase base,SimpleDateFormat month,SimpleDateFormat sdf,List list,CurveData cd){
        this.activity=base;this.weekdayFormat=month;this.dateFormat=sdf;this.items=list;this.curveData=cd;
    }
    @Override public final void run(){
        ActivityWeatherDailyBase act=activity;
        DailyForecastAdapter adapter=act.tabAdapter;
        act.updateAnimIcon();
        SimpleDateFormat month=weekdayFormat;
        SimpleDateFormat sdf=dateFormat;
        // Formatters, list and curve are all assigned before notifyDataSetChanged() is called.
        adapter.weekdayFormat=month;
        adapter.dateFormat=sdf;
        adapter.loading=false;
        // Clearing before addAll replaces the contents instead of appending, so a repeated run
        // does not duplicate days.
        adapter.items.clear();
        List list=items;
        adapter.items.addAll(list);
        adapter.curveData=curveData;
        adapter.notifyDataSetChanged();
        DailyPagerAdapter pa=act.pagerAdapter;
        // The pager is filled before setCurrentItem below, so act.currentTab points at a page that
        // exists; false jumps there without a scroll animation.
        pa.items.clear();pa.items.addAll(list);pa.notifyDataSetChanged();
        ((ActivityWeatherDailyBaseBinding)act.viewBinding).dailyPager.setCurrentItem(act.currentTab,false);
        ((ActivityWeatherDailyBaseBinding)act.viewBinding).appBar.setVisibility(View.VISIBLE);
        ((ActivityWeatherDailyBaseBinding)act.viewBinding).loadingBar.setVisibility(View.GONE);
    }
}
