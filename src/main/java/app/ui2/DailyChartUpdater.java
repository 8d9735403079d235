/*
 * Runs off the UI thread to turn daily forecasts into a two-line temperature chart, then hands the
 * same list and chart to DailyDataApplier through runOnUiThread. For each day it converts the max
 * and min temperatures for display and records the day matching selectedId as the activity's
 * current tab. The scaled curve is written into the passed CurveData, which the applier later
 * gives to the tab adapter.
 */
package app.ui2;

import chart.CurveData;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherDailyBase;
import model.DailyForecast;
import app.util2.AppConfig;
import app.util2.ViewUtils;
import app.util2.WeatherFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

// Builds the daily temperature curve, then applies it on the UI thread
public final class DailyChartUpdater implements Runnable{
    public final ActivityWeatherDailyBase activity;
    public final List items;
    public final String selectedId;
    public final CurveData curveData;
    public final SimpleDateFormat weekdayFormat;
    public final SimpleDateFormat dateFormat;
    public DailyChartUpdater(ActivityWeatherDailyBase base,List list,String s,CurveData cd,SimpleDateFormat weekdayFormat,SimpleDateFormat dateFormat){
        this.activity=base;this.items=list;this.selectedId=s;this.curveData=cd;this.weekdayFormat=weekdayFormat;this.dateFormat=dateFormat;
    }
    @Override public final void run(){
        ActivityWeatherDailyBase act=activity;
        List values=items;
        ArrayList<Integer> max=new ArrayList<>();
        ArrayList<Integer> min=new ArrayList<>();
        for(int i=0;i<values.size();i++){
            DailyForecast d=(DailyForecast)values.get(i);
            String selected=selectedId;
            // A match sets act.currentTab; with no match it keeps its earlier value, and with
            // duplicate ids the last match wins. Example: ids a, b, c with selectedId b set
            // currentTab to 1.
            if(selected!=null&&selected.equals(d.id))act.currentTab=i;
            max.add(Integer.valueOf(WeatherFormat.convertTemperature(d.maxTemp)));
            min.add(Integer.valueOf(WeatherFormat.convertTemperature(d.minTemp)));
        }
        // Example: a scale of 2.0 gives 2.4, then 2.88 for textScale. A scale of -1 gives 1.0, then 1.2.
        float scale=AppConfig.getScaleFactor()==-1.0F?1.0F:AppConfig.getScaleFactor()*1.2F;
        float textScale=scale*1.2F;
        curveData.buildDualCurve(max,min,(int)ViewUtils.dpToPx(70.0F),(int)ViewUtils.dpToPx(100.0F),1.5F,textScale);
        // Adapter and view changes must run on the main thread, so only the finished list and
        // curve cross over.
        act.runOnUiThread(new DailyDataApplier(act,weekdayFormat,dateFormat,values,curveData));
    }
}
