/*
 * One observer serves two screens, chosen by observerKind. Kind 0 expects an Integer drawable
 * resource and sets it as the health activity's window background unless the value is -1. Any
 * other kind expects WeatherData and, when that is non-null, puts a new AqiFragment for that city
 * into the AQI activity's container. The activity passed in must match the kind, because it is
 * cast to the matching subclass.
 */
package app.ui2;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHealthBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;

import app.aqi.ui.AqiFragment;
import app.updates.WeatherData;
import com.fenvaro.weather.R;

public final class WeatherActivityObserver2 implements Observer {
    public final int observerKind;
    public final BaseActivity activity;

    public WeatherActivityObserver2(BaseActivity activity, int observerKind) {
        this.observerKind = observerKind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (observerKind) {
            case 0: {
                // A null value would fail when unboxed, so kind 0 needs a non-null Integer.
                Integer backgroundRes = (Integer) value;
                Activity healthActivity = (ActivityWeatherHealthBase) activity;
                if (backgroundRes.intValue() != -1) {
                    healthActivity.getWindow().setBackgroundDrawableResource(backgroundRes);
                }
                return;
            }
            default: {
                WeatherData weatherData = (WeatherData) value;
                FragmentActivity aqiActivity = (ActivityWeatherAqi) activity;
                if (weatherData != null) {
                    int cityId = weatherData.locationInfo.id;
                    Fragment fragment = new AqiFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives the city id and two display flags as arguments; both
                    // flags are fixed to false here.
                    bundle.putInt("CITY_ID", cityId);
                    bundle.putBoolean("IS_DARK_THEME", false);
                    bundle.putBoolean("IS_FULL_HOLDER", false);
                    fragment.setArguments(bundle);
                    if (!fragment.isAdded()) {
                        FragmentManager fragmentManager = aqiActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // R.id.share_aqi_container is the container view that hosts the fragment
                        transaction.replace(R.id.share_aqi_container, fragment, null);
                        // commitAllowingStateLoss lets the replace go ahead even after the
                        // activity has saved its state; the change may be lost if that state is
                        // later restored.
                        transaction.commitAllowingStateLoss();
                    }
                }
                return;
            }
        }
    }
}
