/*
 * Opens the air quality screen for one city. When the cityId extra is missing, onCreate falls back
 * to the current city and loads that city's WeatherData. It reads the first filtered hourly entry
 * for a weather code and a day flag, then passes the city, flag and code to AqiFragment as
 * arguments. If no city entity can be resolved, the activity finishes straight away. The blurred
 * background follows the view model and crossfades each changed bitmap over the old one.
 */
package com.fenvaro.weather.ui.aqi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ixsanix.app.weather.base.entities.CityEntity;
import ixsanix.app.weather.base.entities.HourlyWeatherEntity;

import androidx.fragment.app.FragmentTransaction;

import app.updates.WeatherData;

import com.PinkiePie;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.BaseActivity;
import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;

import app.ui.common.util.StatusBarUtils;

import java.util.List;

public class AqiActivity extends BaseActivity {

    /**
     * onCreate reads the id back under the same "cityId" key, and -1 there means "use the current
     * city".
     */
    public static void actionStart(Context context, int cityId) {
        Intent intent = new Intent(context, AqiActivity.class);
        intent.putExtra("cityId", cityId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aqi);
        PinkiePie.DianePie();
        mBlurBackgroundView = findViewById(R.id.blur_image);
        mWeatherViewModel.getBackgroundBitmap().observe(this, new Observer<WeatherBackground>() {
            @Override
            public void onChanged(WeatherBackground parcelImage) {
                // Unchanged backgrounds are skipped.
                if (!parcelImage.isChange) {
                    return;
                }
                BitmapDrawable newBgDrawable = new BitmapDrawable(getResources(), parcelImage.bitmap);
                Drawable oldBgDrawable = mBlurBackgroundView.getDrawable();
                // Fading starts from the newest layer of any running transition, so transitions
                // never nest.
                if (oldBgDrawable instanceof TransitionDrawable) {
                    oldBgDrawable = ((TransitionDrawable) oldBgDrawable).getDrawable(1);
                }
                if (oldBgDrawable != null) {
                    TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{oldBgDrawable, newBgDrawable});
                    mBlurBackgroundView.setImageDrawable(transitionDrawable);
                    transitionDrawable.startTransition(1000);
                } else {
                    mBlurBackgroundView.setImageBitmap(parcelImage.bitmap);
                }
            }
        });
        Intent intent = getIntent();
        int cityId = intent.getIntExtra("cityId", -1);
        // -1 is the default when the extra is absent. If the configured current city id is also
        // -1, weatherData stays null and the activity finishes below.
        if (cityId == -1) {
            cityId = SettingConfigure.getCurrentCityId();
        }
        WeatherData weatherData = cityId != -1 ? WeatherData.fromCityId(cityId) : null;

        // These defaults go to the fragment when there is no hourly data: daylight true and
        // weather code -1.
        boolean isDayLight = true;
        int weatherCode = -1;
        CityEntity mCityEntity = null;
        if (weatherData != null) {
            mCityEntity = weatherData.getCityEntity();
            List<HourlyWeatherEntity> hourWeathers = WeatherTool.filterHourlyWeathers(weatherData.getHourlyWeathers());
            if (!WeatherTool.isEmpty(hourWeathers)) {
                // The first entry of the filtered list is taken as the current hour. What the
                // filter keeps is decided in WeatherTool.
                HourlyWeatherEntity currentHourlyWeather = hourWeathers.get(0);
                weatherCode = currentHourlyWeather.getWeatherCode();
                isDayLight = currentHourlyWeather.isDay();
            }
        }
        // The finish comes after the observer is registered but before the status bar and fragment
        // are set up, and the return skips both.
        if (mCityEntity == null) {
            finish();
            return;
        }
        StatusBarUtils.applyStatusBar(this, false, 0);
        Fragment fragment = new AqiFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cityEntity", mCityEntity);
        bundle.putBoolean("isLight", isDayLight);
        bundle.putInt("weather_code", weatherCode);
        fragment.setArguments(bundle);
        // After recreation the fragment manager restores the existing AqiFragment, so adding
        // another here would stack a second copy. The new fragment is built either way but
        // committed only on first creation.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager
                    .add(R.id.fragment, fragment);
            fragmentManager.commit();
        }
    }

    @Override
    public void onAppInfoLoaded() {

    }
}
