/*
 * Routes LiveData emissions to five weather screens by kind, casting the target and the value to
 * the types that kind expects. The current weather, day detail, hourly and trend branches take
 * WeatherData. They use its location and either rebuild forecasts through a ForecastBuilder keyed
 * by city id or pass the data to the fragment. The windy radar branch sets a window background.
 * Day detail defers its loading through a posted WeatherTaskRunnable, while the trend branch
 * redraws only a visible fragment and otherwise shows its loading bar.
 */
package app.ui2;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.CurrentDetailAdapter;
import app.weather.ui.CurrentWeatherStubAdapter;
import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import app.weather.ListUtils;
import app.forecast.ForecastBuilder;
import app.weather.hourly.HourlyWeatherFragment;
import model.DailyForecast;
import model.HourlyForecast;
import model.LocationInfo;
import app.weather.detail.WeatherDetailFragment;
import app.updates.WeatherData;
import util.DayNightUtils;
import app.util2.WeatherFormat;
import com.fenvaro.weather.R;

import java.util.ArrayList;
import java.util.List;

// LiveData observers used across the weather screens
public final class WeatherDataObserver implements androidx.lifecycle.Observer{
    public final int kind;
    public final Object target;
    public WeatherDataObserver(int i,Object o){this.kind=i;this.target=o;}
    @Override public final void onChanged(Object data){
        Object o=target;
        switch(kind){
        case 0:{
            // current weather
            ActivityWeatherCurrentBase act=(ActivityWeatherCurrentBase)o;
            WeatherData w=(WeatherData)data;
            if(w!=null){
                ForecastBuilder b=new ForecastBuilder();
                b.setCityId(w.location.id);
                // The emitted object only supplies the city id; the title, icon and details come
                // from the builder's data, and nothing changes if the builder has none.
                WeatherData wd=b.getWeatherData();
                if(wd!=null){
                    LocationInfo loc=wd.location;
                    String title=act.getString(R.string.current_weather_title)+" · "+loc.name;
                    ((ActivityWeatherCurrentBaseBinding)act.viewBinding).titleView.tvTitle.setText(title);
                    HourlyForecast h=b.getHourly();
                    if(h!=null){
                        int icon=h.iconRes;
                        // the plain icon is used unless the day state is 3
                        boolean night=true;
                        try{
                            DailyForecast today=b.getDaily();
                            // The flag is true whenever the day state is anything but NIGHT, and
                            // it also stays true if getDayState throws, which selects the plain
                            // icon.
                            night=DayNightUtils.getDayState(b.getWeatherData().location,today)!=DayNightUtils.NIGHT;
                        }catch(Exception e){e.printStackTrace();}
                        try{
                            // In the NIGHT state, weather codes 1 and 3 switch to the share
                            // drawables 02 and 04; every other code keeps the forecast's icon.
                            if(night)((ActivityWeatherCurrentBaseBinding)act.viewBinding).ivMainIc.setImageResource(icon);
                            else if(h.weatherCode==1)((ActivityWeatherCurrentBaseBinding)act.viewBinding).ivMainIc.setImageResource(R.drawable.ic_share_weather_02);
                            else if(h.weatherCode==3)((ActivityWeatherCurrentBaseBinding)act.viewBinding).ivMainIc.setImageResource(R.drawable.ic_share_weather_04);
                            else ((ActivityWeatherCurrentBaseBinding)act.viewBinding).ivMainIc.setImageResource(icon);
                        }catch(Exception ex){
                            // Any failure while setting the chosen drawable falls back to the
                            // forecast's own icon.
                            ex.printStackTrace();
                            ((ActivityWeatherCurrentBaseBinding)act.viewBinding).ivMainIc.setImageResource(icon);
                        }
                        ((ActivityWeatherCurrentBaseBinding)act.viewBinding).tvMainDescribe.setText(h.description);
                        ((ActivityWeatherCurrentBaseBinding)act.viewBinding).tvMainTemp.setText(WeatherFormat.formatTemperature(h.temperature));
                        RecyclerView.Adapter adapter=act.adapter;
                        List items=new ArrayList();
                        // Copies the entries of h.values by position, valueAt(0) first, so the
                        // adapter list keeps that collection's order.
                        for(int i=0;i<h.values.size();i++)items.add(h.values.valueAt(i));
                        if(adapter instanceof CurrentDetailAdapter){
                            CurrentDetailAdapter cda=(CurrentDetailAdapter)adapter;
                            List l=new ArrayList(items);
                            // The hourly forecast itself becomes the adapter's callback, and the
                            // item list is replaced, not appended to.
                            cda.callback=h;cda.items.clear();cda.items.addAll(l);
                            cda.notifyDataSetChanged();
                        }else if(adapter instanceof CurrentWeatherStubAdapter){
                            new ArrayList(items);
                            // this adapter cannot take the data
                            throw null;
                        }
                    }
                }
            }
            break;
        }
        case 1:{
            // windy radar background
            ActivityWeatherWindyRadarBase2 act=(ActivityWeatherWindyRadarBase2)o;
            Integer color=(Integer)data;
            // The value is used directly as a drawable id, with no -1 check like the one in the
            // other background branches.
            act.getWindow().setBackgroundDrawableResource(color.intValue());
            break;
        }
        case 2:{
            // day detail
            ActivityWeatherDayDetail act=(ActivityWeatherDayDetail)o;
            WeatherData w=(WeatherData)data;
            if(w!=null){
                LocationInfo loc=w.location;
                act.cityName=loc.name;
                // Later date formatting on this screen shows times in the location's time zone.
                act.dateFormat.setTimeZone(loc.timeZone);
                ForecastBuilder b=new ForecastBuilder();
                b.setCityId(loc.id);
                // After 100 ms the handler runs WeatherTaskRunnable kind 3, which fills dailyItems
                // and the selected position from this builder.
                act.handler.postDelayed(new WeatherTaskRunnable(act,3,b),100L);
            }
            break;
        }
        case 3:{
            // hourly fragment
            HourlyWeatherFragment f=(HourlyWeatherFragment)o;
            WeatherData w=(WeatherData)data;
            if(w==null){/* no-op */}
            else{
                String s=f.getString(R.string.hourly_detail_title);
                String title=s+" · "+w.location.name;
                f.binding.textHourly.setText(title);
                // The fragment loads from the emitted WeatherData itself, not from a new builder.
                f.loadHourlyData(w);
            }
            break;
        }
        default:{
            // trend fragment
            WeatherDetailFragment f=(WeatherDetailFragment)o;
            WeatherData w=(WeatherData)data;
            if(w==null){/* no-op */}
            else{
                String title=f.getString(R.string.hourly_forecast_title)+" · "+w.location.name;
                f.binding.textTrend.setText(title);
                ForecastBuilder b=new ForecastBuilder();
                b.setCityId(w.location.id);
                // loadingData is set before the fetch, and this branch clears it only when the
                // unchanged-data check below stops early.
                f.loadingData=true;
                List<HourlyForecast> hoursForecast=b.getHourlyForecasts();
                f.hourlyForecasts=hoursForecast;
                // Null or empty hourly data hides the loading bar and shows the empty layout,
                // leaving dailyForecasts and the formatters' time zones as they were.
                if(ListUtils.isEmpty(hoursForecast)){
                    f.binding.loadingBar.setVisibility(View.GONE);
                    f.binding.dataEmptyLayout.setVisibility(View.VISIBLE);
                }else{
                    // The first hour's updateTime acts as the data version. Example: with
                    // lastUpdateTime 1000, an incoming 1000 and forceRefresh false, loadingData
                    // returns to false and break leaves the switch before any formatter or daily
                    // list is touched. A null first entry always proceeds.
                    HourlyForecast h=f.hourlyForecasts.get(0);
                    if(h!=null){
                        // skip the refresh when the data has not changed
                        if(f.forceRefresh||f.lastUpdateTime!=h.updateTime)f.lastUpdateTime=h.updateTime;
                        else{f.loadingData=false;break;}
                    }
                    // All three formatters take the location's time zone before the trend is
                    // drawn.
                    f.dateFormat.setTimeZone(w.location.timeZone);
                    f.hourFormat.setTimeZone(w.location.timeZone);
                    f.weekdayFormat.setTimeZone(w.location.timeZone);
                    f.dailyForecasts=b.getDailyForecasts();
                    // A hidden fragment is not redrawn; it shows the loading bar, and its content
                    // layout is INVISIBLE, so it still keeps its space.
                    if(f.isVisible())f.refreshTrend();
                    else{
                        f.binding.loadingBar.setVisibility(View.VISIBLE);
                        f.binding.trendContentLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
            break;
        }
        }
    }
}
