/*
 * Links the Japanese city picker to the search activity: each selected item is logged and its city
 * passed to addCity, which applies the same checks and location request as a search result.
 */
package com.fenvaro.weather.base.ui.activity;

import citylist.CityListItem;

import android.util.Log;

import com.fenvaro.weather.base.ui.jp_cities.JpCityListSelectView;

public final class JpCitySelectListener extends JpCityListSelectView.SelectionCallback {

    private final ActivityCitiesSearchBase activity;

    public JpCitySelectListener(ActivityCitiesSearchBase activity) {
        this.activity = activity;
    }

    public void onItemSelectResult(String str, CityListItem dataBean) {
        Log.d("ActivityCitiesSearchBas", "onItemSelectResultFinish: " + str + "   " + dataBean.toString());
        activity.addCity(dataBean.city);

    }

}
