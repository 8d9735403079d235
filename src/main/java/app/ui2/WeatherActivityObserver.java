/*
 * Maps LiveData emissions onto one of four activity screens, chosen by kind and cast from the
 * shared BaseActivity field. Kinds 0 and 2 treat the value as a window background drawable id.
 * Kind 1 moves the main screen to the emitted location, and any other kind sets the share screen's
 * scroll view background.
 */
package app.ui2;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherAqiBase;
import com.fenvaro.weather.ui.ActivityWeatherMain;
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;
import model.LocationInfo;
import app.updates.WeatherData;

public final class WeatherActivityObserver implements androidx.lifecycle.Observer{
    public final int kind;
    public final BaseActivity activity;
    /**
     * Unlike the other observers, this constructor takes the activity first and the kind second.
     */
    public WeatherActivityObserver(BaseActivity base,int i){
        this.kind=i;this.activity=base;
    }
    @Override public final void onChanged(Object o){
        BaseActivity a=activity;
        switch(kind){
        case 0:{
            ActivityWeatherAqiBase aqi=(ActivityWeatherAqiBase)a;
            Integer res=(Integer)o;
            if(res.intValue()!=-1)aqi.getWindow().setBackgroundDrawableResource(res.intValue());
            break;
        }
        case 1:{
            ActivityWeatherMain m=(ActivityWeatherMain)a;
            WeatherData w=(WeatherData)o;
            // A null WeatherData leaves the main screen untouched.
            if(w!=null){
                LocationInfo loc=w.location;
                double lat=loc.latitude,lon=loc.longitude;
                // The saved coordinates are rewritten only when either one differs under exact
                // double comparison; selectPosition runs either way, so an unchanged location is
                // still reselected.
                if(lon!=m.getSavedLongitude()||lat!=m.getSavedLatitude()){
                    m.setSavedLatitude(lat);m.setSavedLongitude(lon);
                }
                m.selectPosition(loc);
            }break;
        }
        case 2:{
            ActivityWeatherSettings st=(ActivityWeatherSettings)a;
            Integer in=(Integer)o;
            if(in.intValue()!=-1)st.getWindow().setBackgroundDrawableResource(in.intValue());
            break;
        }
        default:{
            // case 3: share activity background
            ActivityWeatherShare sh=(ActivityWeatherShare)a;
            Integer id=(Integer)o;
            // Here the drawable goes on the scroll view, not the window; -1 again means no change.
            if(id.intValue()!=-1)sh.viewBinding.scrollView.setBackgroundResource(id.intValue());
            break;
        }
        }
    }
}
