/*
 * City management screen on the shared manage base. It supplies the location list adapter and the
 * city list from the weather repository, and in changeUi it restyles the search box, subscribes a
 * style observer and paints the background.
 */
package com.fenvaro.weather.ui.activity;

import app.updates.WeatherRepository;
import app.ui2.WeatherPageObserver;
import app.weather.forecast.LocationListAdapter;

import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;

import events.StyleEvents;

import chart.ChartUtils;

import java.util.ArrayList;

public class ActivityWeatherManage extends ActivityWeatherManageBase<ActivityWeatherManageBaseBinding> {
    public static final int DEFAULT_VALUE = 0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityWeatherManage.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start also work from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public final void initLocationData() {
        // Assigns the adapter field inherited from the base, with this activity as the adapter's
        // context.
        adapter = new LocationListAdapter(this);
    }

    @Override
    public final void changeUi() {
        viewBinding.searchView.setBackgroundResource(R.drawable.cw_drawable_location_search_background_radius_20dp);
        // The cast needs the search view's parent to be a ConstraintLayout; any other parent type
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams searchLayoutParams = (ConstraintLayout.LayoutParams) viewBinding.searchView.getLayoutParams();
        // The height of 40 dp and side margins of 10 dp are converted to pixels and truncated to
        // ints.
        searchLayoutParams.height = (int) ChartUtils.dpToPx(40);
        searchLayoutParams.leftMargin = (int) ChartUtils.dpToPx(10);
        searchLayoutParams.rightMargin = (int) ChartUtils.dpToPx(10);
        // Setting the params back applies the new height and margins and asks for a new layout.
        viewBinding.searchView.setLayoutParams(searchLayoutParams);

        StyleEvents.liveData.observe(this, new WeatherPageObserver(this, 3));
        viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.cw_color_bg_setting_activity));
    }

    @Override
    public final ArrayList getCityList() {
        return WeatherRepository.getCities();
    }
}
