/*
 * Holds one Runnable whose kind selects one of five jobs, with target and arg cast per kind as the
 * constructor comment lists. Kind 0 titles the daily screen, trims its forecasts and starts
 * DailyChartUpdater on the scheduled executor, which later applies the result through
 * DailyDataApplier on the UI thread. Kind 1 builds an hourly temperature curve and hands it to the
 * main-thread executor. Kind 2 forwards a worker's foreground info into a future, and kind 3
 * prepares the day detail screen. Any other kind builds the hourly fragment's headers and dual
 * curve, then refreshes the fragment if it is visible.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;

import app.aqi.ui.DeferredActionRunner;
import chart.CurveData;
import com.fenvaro.weather.base.databinding.ActivityWeatherDailyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import app.weather.ListUtils;
import app.daily.DailyDetailFragment;
import app.datasource.DatasourceMultiTask;
import dates.DateFormats;
import model.HeaderPosition;
import app.forecast.ForecastBuilder;
import app.weather.forecast2.HourlyDetailFragment;
import app.weather.hourly.HourlyWeatherFragment;
import model.DailyForecast;
import model.HourlyForecast;
import chart.ChartUtils;
import app.updates.WeatherData;
import app.util2.AppConfig;
import app.util2.AppExecutors;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.work.ForegroundInfo;
import com.fenvaro.weather.R;
import workrunner.WorkForegroundTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Runnables used by the weather screens and the work foreground update
public final class WeatherTaskRunnable implements Runnable{
    public final Object target;
    /**
     * Selects the branch in run; 0 to 3 each have their own case, and any other value runs the
     * hourly fragment setup.
     */
    public final int kind;
    public final Object arg;
    /**
     * The types depend on kind. 0 takes the daily activity with a ForecastBuilder, 1 the
     * datasource hourly fragment with a list of HourlyForecast, 2 a WorkForegroundTask with a
     * ResolvableFuture, 3 the day detail with a ForecastBuilder, and any other the hourly
     * weather fragment with WeatherData.
     */
    public WeatherTaskRunnable(Object target,int variant,Object arg){this.target=target;kind=variant;this.arg=arg;}
    @Override public final void run(){
        switch(kind){
        case 0:{
            // daily activity: prepare the chart data in the background
            ActivityWeatherDailyBase act=(ActivityWeatherDailyBase)target;
            ForecastBuilder b=(ForecastBuilder)arg;
            // A missing WeatherData or an empty daily list ends the task with no UI change.
            WeatherData wd=b.getWeatherData();
            if(wd!=null){
                List<DailyForecast> days=b.getDailyForecasts();
                if(!ListUtils.isEmpty(days)){
                    String title=act.getString(R.string.daily_forecast_title)+" · "+wd.location.name;
                    ((ActivityWeatherDailyBaseBinding)act.viewBinding).titleView.tvTitle.setText(title);
                    act.refreshContent();
                    // At most 15 days are charted: 20 days give subList(0,15), a view over the
                    // first 15, while 10 days are used as they are.
                    List<DailyForecast> list=days.size()>15?days.subList(0,15):days;
                    SimpleDateFormat weekdayFormat=DateFormats.weekdayFormat();
                    SimpleDateFormat dateFormat=DateFormats.dateFormat();
                    // Both formatters label dates in the location's time zone.
                    weekdayFormat.setTimeZone(wd.location.timeZone);dateFormat.setTimeZone(wd.location.timeZone);
                    // The page title serves as the id to select; DailyChartUpdater compares it
                    // with each day's id to set currentTab.
                    String selectedId=act.getPageTitle();
                    CurveData cd=new CurveData();
                    // The empty CurveData is filled on the scheduled executor, then passed on to
                    // the UI-thread applier.
                    AppExecutors.getInstance().scheduledExecutor.execute(new DailyChartUpdater(act,list,selectedId,cd,weekdayFormat,dateFormat));
                }
            }
            break;
        }
        case 1:{
            // hourly temperature curve
            com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment act=(com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment)target;
            ArrayList hours=(ArrayList)arg;
            ArrayList<Integer> dup=new ArrayList<>();
            // One converted temperature per hour, in list order, becomes a point of the single
            // curve.
            for(int i=0;i<hours.size();i++)dup.add(Integer.valueOf(WeatherFormat.convertTemperature(((HourlyForecast)hours.get(i)).temperature)));
            CurveData cd=new CurveData();
            float itemWidth=ChartUtils.dpToPx(70.0F);
            float height=ChartUtils.dpToPx(120.0F);
            // Each hour gets 70 dp of width and the curve gets 120 dp of height, so 24 hours span
            // 1680 dp.
            cd.buildCurve(dup,(int)itemWidth,(int)height);
            // The adapter update is handed to the main-thread executor along with the hours and
            // the built curve.
            AppExecutors.getInstance().mainThreadExecutor.execute(new DatasourceMultiTask(act,hours,cd,0));
            break;
        }
        case 2:{
            // work foreground update
            WorkForegroundTask w=(WorkForegroundTask)target;
            ResolvableFuture<ForegroundInfo> fut=(ResolvableFuture<ForegroundInfo>)arg;
            // A cancelled work future cancels this one with interruption instead of forwarding
            // the worker's foreground info.
            if(w.future.isCancelled())fut.cancel(true);
            else fut.setFuture(w.worker.getForegroundInfoAsync());
            break;
        }
        case 3:{
            // day detail: load daily list and scroll position
            ActivityWeatherDayDetail act=(ActivityWeatherDayDetail)target;
            ForecastBuilder b=(ForecastBuilder)arg;
            act.dailyItems=b.getDailyForecasts();
            if(!ListUtils.isEmpty(act.dailyItems)){
                // The static shared list is emptied and refilled with 30 newly inflated item views
                // on each run; the null parent with attach false leaves them detached.
                DailyDetailFragment.sharedList.clear();
                LayoutInflater inflater=LayoutInflater.from(act);
                for(int i=0;i<30;i++){
                    View v=inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2,null,false);
                    DailyDetailFragment.sharedList.add(v);
                }
                // Ids are compared as strings, and the last day that matches dailyId sets
                // act.position; with no match, position is unchanged.
                for(int i=0;i<act.dailyItems.size();i++){
                    DailyForecast di=act.dailyItems.get(i);
                    String did=act.dailyId;
                    if(did!=null&&did.equals(String.valueOf(di.id)))act.position=i;
                }
                // The follow-up UI step is queued on the main-thread executor only when days
                // exist.
                AppExecutors.getInstance().mainThreadExecutor.execute(new DeferredActionRunner(3,act));
            }
            break;
        }
        default:{
            // hourly weather fragment init
            HourlyWeatherFragment f=(HourlyWeatherFragment)target;
            // The hourly list is capped at 72 entries: 100 hours become a subList view of the
            // first 72.
            if(f.hourlyList.size()>72)f.hourlyList=f.hourlyList.subList(0,72);
            // The static pool is emptied and given ten new detached item views.
            HourlyDetailFragment.recycledItems.clear();
            LayoutInflater inflater=LayoutInflater.from(f.getContext());
            for(int i=0;i<10;i++){
                View v=inflater.inflate(R.layout.base_layout_daliy_hourly_detail_item2,null,false);
                HourlyDetailFragment.recycledItems.add(v);
            }
            f.timeFormat=DateFormats.hourFormat();
            f.dateFormat=DateFormats.dateFormat();
            WeatherData wd=(WeatherData)arg;
            f.timeFormat.setTimeZone(wd.location.timeZone);f.dateFormat.setTimeZone(wd.location.timeZone);
            String tempId=null;
            // tempId stays null when there is no activity or intent, and then no hour is selected
            // here.
            if(f.getActivity()!=null&&f.getActivity().getIntent()!=null)tempId=f.getActivity().getIntent().getStringExtra("hourlyId");
            f.colorConfig=new CurveData();
            f.pendingItems=new ArrayList<>();
            ArrayList<Integer> upper=new ArrayList<>();
            ArrayList<Integer> lower=new ArrayList<>();
            for(int i=0;i<f.hourlyList.size();i++){
                HourlyForecast hf=f.hourlyList.get(i);
                if(tempId!=null&&tempId.equals(String.valueOf(hf.id)))f.selectedIndex=i;
                String timeName=f.timeFormat.format(new Date(hf.time));
                // Index 0 gets the today header at offset 0; a later hour whose label reads 00:00
                // or 12 AM, which covers 24-hour and 12-hour formats, starts a new day.
                if(i==0)f.pendingItems.add(new HeaderPosition(0,0,f.getString(R.string.daily_list_today)));
                else if("00:00".equals(timeName)||"12 AM".equals(timeName)){
                    // first hour of a new day gets a date label
                    if(f.dayBoundaryIndex==-1)f.dayBoundaryIndex=i-1;
                    // The header sits at 70 dp times i and is tied to index i-1. For i = 5 the
                    // offset is five item widths, and dayBoundaryIndex keeps only the first such
                    // i-1.
                    f.pendingItems.add(new HeaderPosition((int)(ChartUtils.dpToPx(70.0F)*i),i-1,f.dateFormat.format(new Date(hf.time))));
                }
                // The actual temperature feeds the upper curve and the feels-like temperature
                // feeds the lower one.
                upper.add(Integer.valueOf(WeatherFormat.convertTemperature(hf.temperature)));
                lower.add(Integer.valueOf(WeatherFormat.convertTemperature(hf.feelsLike)));
            }
            // The scaling matches the daily chart, but buildDualCurve here gets 1.2F where the
            // daily chart passes 1.5F.
            float scale=AppConfig.getScaleFactor()==-1.0F?1.0F:AppConfig.getScaleFactor()*1.2F;
            f.colorConfig.buildDualCurve(upper,lower,(int)ViewUtils.dpToPx(70.0F),(int)ViewUtils.dpToPx(100.0F),1.2F,scale*1.2F);
            // Instead of refreshing, a hidden fragment keeps its content INVISIBLE and its empty
            // layout GONE.
            if(f.isVisible())f.refreshData();
            else{
                f.binding.hourlyContentLayout.setVisibility(View.INVISIBLE);
                f.binding.dataEmptyLayout.setVisibility(View.GONE);
            }
            break;
        }
        }
    }
}
