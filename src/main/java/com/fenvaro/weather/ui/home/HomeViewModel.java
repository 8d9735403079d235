/*
 * Home screen view model that wires two menu buttons to their screens, builds the overflow menu
 * entries, and settles which city drives notifications and which page is current when the city
 * list changes. onCitiesChangeBack runs initNotifyCityIdToLocal before it picks the page. That way
 * the notification and location ids in SettingConfigure are updated before the selected entry is
 * published through mWeatherData.
 */
package com.fenvaro.weather.ui.home;

import android.content.Context;
import android.view.View;

import ixsanix.app.weather.base.entities.CityEntity;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.WeatherViewModel;
import com.fenvaro.weather.bean.MenuItemBean;
import com.fenvaro.weather.ui.activity.AlarmsActivity;
import com.fenvaro.weather.ui.activity.WidgetsActivity;
import com.fenvaro.weather.utils.ActionStartUtil;
import com.fenvaro.weather.utils.SettingConfigure;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends WeatherViewModel {

    public void doListeningMenuClick(Context context, View view,View view2) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionStartUtil.actionStartWithAd(context, WidgetsActivity.class);
            }
        });

        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read when the button is tapped, not when the listener is set, so later
                // page changes are picked up.
                int cityId = SettingConfigure.getCurrentCityId();
                ActionStartUtil.actionStartWithAd(context, AlarmsActivity.class, cityId);
            }
        });
    }

    /**
     * Makes three passes over the list. The first picks the first location city if no notification
     * city is stored. The second falls back to the first non-null city. The third replaces a
     * notification city that WeatherData.findByCityId no longer finds with the location city. For
     * example, with no stored id and entries [A, B] where only B is a location city, the first
     * pass stores B's id and the later passes leave it. An empty list changes nothing and leaves
     * the id at -1.
     */
    public void initNotifyCityIdToLocal(List<WeatherData> weatherData) {
        // Prefer the location city as the city used for notifications
        if (SettingConfigure.getNotifyCityId() == -1) {
            for (WeatherData data : weatherData) {
                if (data != null && data.getCity() != null) {
                    if (data.getCity().isLocationCity()) {
                        SettingConfigure.setNotifyCityId(data.getCity().getCityId());
                        // Remember the location city id
                        SettingConfigure.saveLocationCityId(data.getCity().getCityId());
                        break;
                    }
                }
            }
        }

        // Read after the first pass, so it already holds any id that pass stored.
        int notifyCityId = SettingConfigure.getNotifyCityId();
        // No location city found: fall back to the first valid city
        if (notifyCityId == -1) {
            for (WeatherData data : weatherData) {
                if (data != null && data.getCity() != null) {
                    SettingConfigure.setNotifyCityId(data.getCity().getCityId());
                    break;
                }
            }
        }

        for (WeatherData data : weatherData) {
            if (data != null && data.getCity() != null) {
                // Non-location entries are skipped, and the break below means only the first
                // location city in the list is used.
                if (!data.getCity().isLocationCity()) {
                    continue;
                }
                // If the notification city no longer exists, use the location city instead
                if (WeatherData.findByCityId(notifyCityId) == null) {
                    SettingConfigure.setNotifyCityId(data.getCity().getCityId());
                }
                // Remember the location city id
                SettingConfigure.saveLocationCityId(data.getCity().getCityId());
                break;
            }
        }

    }

    public List<MenuItemBean<CityEntity>> makeMoreItemList(Context context) {
        List<MenuItemBean<CityEntity>> menuItemBeanList = new ArrayList<>();
        menuItemBeanList.add(new MenuItemBean<CityEntity>(R.mipmap.ic_home_gps, context.getString(R.string.co_find_my_location)));
        menuItemBeanList.add(new MenuItemBean<CityEntity>(R.mipmap.ic_home_setting, context.getString(R.string.co_settings)));
        menuItemBeanList.add(new MenuItemBean<CityEntity>(R.mipmap.ic_home_share, context.getString(R.string.co_share)));
        menuItemBeanList.add(new MenuItemBean<CityEntity>(R.mipmap.ic_home_rateforus, context.getString(R.string.co_rate_for_us)));
        return menuItemBeanList;
    }

    public void onCitiesChangeBack(List<WeatherData> weatherData) {
        SettingConfigure.setExistCities(true);
        initNotifyCityIdToLocal(weatherData);
        // Clamped into the list range with 0 as the fallback: a saved position of 5 with three
        // cities becomes 0. The list must hold at least one entry, since get(0) is still called.
        int position = SettingConfigure.getLastPosition();
        if (position < 0) {
            position = 0;
        }
        if (position >= weatherData.size()) {
            position = 0;
        }
        WeatherData updateData = weatherData.get(position);
        if (updateData != null && updateData.getCity() != null) {
            SettingConfigure.saveCurrentCityId(updateData.getCity().getCityId());
        }
        // Published even when the chosen entry is null, in which case the current city id keeps
        // its old value.
        mWeatherData.setValue(updateData);

    }
}
