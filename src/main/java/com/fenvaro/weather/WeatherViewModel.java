/*
 * Shares weather state through static LiveData fields, so every WeatherViewModel instance and
 * every static caller sees the same values. Static refresh methods post values taken from the
 * WeatherData list or passed in by the caller, and instance getters expose them as read-only
 * LiveData to observers. postValue hands delivery to the main thread, so refresh methods can run
 * on any thread. findLocatedCity's getValue only sees values already delivered.
 */
package com.fenvaro.weather;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ixsanix.app.weather.base.entities.CityEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.bean.WeatherBackground;
import com.fenvaro.weather.utils.SettingConfigure;
import com.fenvaro.weather.utils.WeatherTool;

import java.util.List;

public class WeatherViewModel extends ViewModel {
    /**
     * Being static, these fields live for the process and outlive any single ViewModel being
     * cleared.
     */
    public static final MutableLiveData<WeatherData> mWeatherData = new MutableLiveData<>();
    public static final MutableLiveData<Object> mGiftAdView = new MutableLiveData<>();
    public static final MutableLiveData<WeatherBackground> mNavigationColor = new MutableLiveData<>();
    public static final MutableLiveData<WeatherBackground> mBackgroundBitmap = new MutableLiveData<>();

    public static final MutableLiveData<List<WeatherData>> mWeatherLiveDataList = new MutableLiveData<>();

    /**
     * 刷新地理位置天气
     *
     */
    public static void refreshLocationWeather() {
        try {
            // Posts the first located city and saves its id as the current city. If no entry is
            // located, nothing is posted.
            for(WeatherData weatherData : WeatherData.getWeatherDataList()){
                if(weatherData != null && weatherData.getCity() != null && weatherData.getCity().isLocated()){
                    SettingConfigure.saveCurrentCityId(weatherData.getCity().getCityId());
                    mWeatherData.postValue(weatherData);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // If the scan throws, it falls back to posting the entry whose id matches the saved
            // current city id.
            for(WeatherData weatherData : WeatherData.getWeatherDataList()){
                if(weatherData != null && weatherData.getCity() != null && weatherData.getCity().getCityId() == SettingConfigure.getCurrentCityId()){
                    mWeatherData.postValue(weatherData);
                    break;
                }
            }

        }

    }


    public LiveData<WeatherData> getWeatherData() {
        return mWeatherData;
    }


    public LiveData<Object> getGiftAdView() {
        return mGiftAdView;
    }

    public LiveData<WeatherBackground> getNavigationColor() {
        return mNavigationColor;
    }

    public LiveData<WeatherBackground> getBackgroundBitmap() {
        return mBackgroundBitmap;
    }


    public static void refreshGiftAdView() {
        try {
            // Observers receive null as the refresh signal.
            mGiftAdView.postValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void refreshNavigationColor(WeatherBackground weatherBackground) {
        try {
            mNavigationColor.postValue(weatherBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void refreshBackgroundBitmap(WeatherBackground weatherBackground) {
        try {
            mBackgroundBitmap.postValue(weatherBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public LiveData<List<WeatherData>> getWeatherLiveDataList() {
        return mWeatherLiveDataList;
    }

    public static void refreshWeatherLiveData() {
        try {
            // Observers get the list reference that getWeatherDataList returns.
            mWeatherLiveDataList.postValue(WeatherData.getWeatherDataList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static CityEntity findLocatedCity() {
        // Returns null when no list has been delivered yet or no entry is located. A list posted
        // but not yet dispatched is not seen.
        if (mWeatherLiveDataList.getValue() != null && !WeatherTool.isEmpty(mWeatherLiveDataList.getValue())) {
            List<WeatherData> temps = mWeatherLiveDataList.getValue();
            for (WeatherData weatherData : temps) {
                if (weatherData != null && weatherData.getCity() != null && weatherData.getCity().isLocated()) {
                    return weatherData.getCity();
                }
            }
        }
        return null;
    }

    public static void refreshWeather(int position) {
        try {
            // An out-of-range position throws here before anything is saved, so the fallback below
            // posts the previously saved current city.
            WeatherData weatherData = WeatherData.getWeatherDataList().get(position);
            SettingConfigure.saveCurrentCityId(weatherData.getCity().getCityId());
            mWeatherData.postValue(weatherData);
        } catch (Exception e) {
            e.printStackTrace();
            for(WeatherData weatherData : WeatherData.getWeatherDataList()){
                if(weatherData != null && weatherData.getCity() != null && weatherData.getCity().getCityId() == SettingConfigure.getCurrentCityId()){
                    mWeatherData.postValue(weatherData);
                    break;
                }
            }
        }
    }


}
