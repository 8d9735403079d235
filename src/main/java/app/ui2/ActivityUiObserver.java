/*
 * Routes one LiveData observer to five screen updates chosen by kind. The target and the emitted
 * value are cast to the types that kind expects, so a mismatched pair throws ClassCastException.
 * Kind 0 posts a UiUpdateRunnable on the earthquake root view after 500 ms, and kinds 1 and 2 set
 * the window background from a drawable id. Kind 3 titles the hourly detail screen and posts a
 * DeferredUiTask, and any other kind shows or hides the daily banner.
 */
package app.ui2;

import android.view.View;
import app.aqi.ui.UiUpdateRunnable;
import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherEarthquakeBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityDatasourceSwitch;
import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;
import app.daily.DailyFragment;
import app.forecast.ForecastBuilder;
import app.swipe.DeferredUiTask;
import app.updates.WeatherData;
import com.fenvaro.weather.R;

// Miscellaneous activity data observers
public final class ActivityUiObserver implements androidx.lifecycle.Observer{
    /**
     * Values 0 to 3 each select a branch; every other value, including negatives, falls to the
     * banner branch and needs a DailyFragment target.
     */
    public final int kind;
    public final Object target;
    public ActivityUiObserver(int i,Object o){this.kind=i;this.target=o;}
    @Override public final void onChanged(Object data){
        Object o=target;
        switch(kind){
        case 0:{
            // earthquake activity
            ActivityWeatherEarthquakeBase act=(ActivityWeatherEarthquakeBase)o;
            WeatherData w=(WeatherData)data;
            ((ActivityWeatherEarthQuakeBaseBinding)act.viewBinding).activityRoot.postDelayed(new UiUpdateRunnable(act,2,w),500L);
            break;
        }
        case 1:{
            // switch datasource base
            ActivitySwitchDatasourceBase act=(ActivitySwitchDatasourceBase)o;
            Integer i=(Integer)data;
            // -1 means keep the current background; any other value is used as a drawable resource
            // id.
            if(i.intValue()!=-1)act.getWindow().setBackgroundDrawableResource(i.intValue());
            break;
        }
        case 2:{
            // datasource switch activity
            ActivityDatasourceSwitch act=(ActivityDatasourceSwitch)o;
            Integer i=(Integer)data;
            if(i.intValue()!=-1)act.getWindow().setBackgroundDrawableResource(i.intValue());
            break;
        }
        case 3:{
            // hour detail
            ActivityWeatherHourDetail act=(ActivityWeatherHourDetail)o;
            WeatherData w=(WeatherData)data;
            // A null emission changes nothing on this screen.
            if(w==null){/* no-op */}
            else{
                String title=act.getString(R.string.hourly_detail_title)+" · "+w.location.name;
                act.viewBinding.titleView.tvTitle.setText(title);
                ForecastBuilder b=new ForecastBuilder();
                b.setCityId(w.location.id);
                // The builder, keyed only by the city id, is handed to the task that act.handler
                // runs 100 ms later.
                act.handler.postDelayed(new DeferredUiTask(act,b,1),100L);
            }
            break;
        }
        default:{
            // daily fragment banner visibility
            DailyFragment f=(DailyFragment)o;
            Boolean vis=(Boolean)data;
            // GONE takes the banner out of layout, so true shows it and false also frees its
            // space.
            f.binding.layoutBanner.setVisibility(vis.booleanValue()?View.VISIBLE:View.GONE);
            break;
        }
        }
    }
}
