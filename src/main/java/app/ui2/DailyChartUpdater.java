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
    public DailyChartUpdater(ActivityWeatherDailyBase base,List list,String s,CurveData cd,SimpleDateFormat f1,SimpleDateFormat f2){
        this.activity=base;this.items=list;this.selectedId=s;this.curveData=cd;this.weekdayFormat=f1;this.dateFormat=f2;
    }
    /**
     * Runs off the UI thread. It fills the max and min series in list order, then posts the result
     * with runOnUiThread.
     */
    @Override public final void run(){
        ActivityWeatherDailyBase act=activity;
        List values=items;
        ArrayList<Integer> max=new ArrayList<>();
        ArrayList<Integer> min=new ArrayList<>();
        for(int i=0;i<values.size();i++){
            DailyForecast d=(DailyForecast)values.get(i);
            String c2=selectedId;
            // currentTab takes the last matching index and is left unchanged when nothing matches.
            if(c2!=null&&c2.equals(d.id))act.currentTab=i;
            max.add(Integer.valueOf(WeatherFormat.convertTemperature(d.maxTemp)));
            min.add(Integer.valueOf(WeatherFormat.convertTemperature(d.minTemp)));
        }
        // Example: a scale of 2.0 gives 2.4, then 2.88 for w3. A scale of -1 gives 1.0, then 1.2.
        float w2=AppConfig.getScaleFactor()==-1.0F?1.0F:AppConfig.getScaleFactor()*1.2F;
        float w3=w2*1.2F;
        // Passes 1.5 where the hourly chart passes 1.2.
        curveData.buildDualCurve(max,min,(int)ViewUtils.dpToPx(70.0F),(int)ViewUtils.dpToPx(100.0F),1.5F,w3);
        act.runOnUiThread(new DailyDataApplier(act,weekdayFormat,dateFormat,values,curveData));
    }
}
