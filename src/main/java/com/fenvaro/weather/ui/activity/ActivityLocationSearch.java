/*
 * City-search subclass whose changeUi registers a style observer bound to this activity. It also
 * gives the search view a drawable background and a 40 dp height, and sets the root's background
 * colour.
 */
package com.fenvaro.weather.ui.activity;

import app.ui2.LiveDataObserver;

import com.fenvaro.weather.base.databinding.ActivityCitiesSearchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;

import chart.ChartUtils;
import com.fenvaro.weather.R;
import events.StyleEvents;

public class ActivityLocationSearch extends ActivityCitiesSearchBase<ActivityCitiesSearchBaseBinding> {
    public static final int REQUEST_CODE = 0;

    @Override
    public void changeUi() {
        StyleEvents.liveData.observe(this, new LiveDataObserver(this, 2));
        this.viewBinding.searchView.setBackgroundResource(R.drawable.location_search_background);
        // 40 dp is converted to pixels by ChartUtils.dpToPx and truncated to int; the existing
        // LayoutParams object is edited in place.
        this.viewBinding.searchView.getLayoutParams().height = (int) ChartUtils.dpToPx(40.0f);
        this.viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.screen_background));
    }
}
