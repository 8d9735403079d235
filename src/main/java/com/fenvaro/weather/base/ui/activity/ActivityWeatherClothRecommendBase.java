/*
 * Base screen for clothing advice. initView sets the title, calls the subclass changeUiStyle hook
 * and then observes AppConfig.liveData with an ActivityDataObserver, while initData wires the back
 * button. Subclasses provide only the styling.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.ui2.ActivityDataObserver;
import app.ui.click.RadarClickListener;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherClothRecommendBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherClothRecommendBase<T extends ActivityWeatherClothRecommendBaseBinding>
        extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.clothing_advice_title));

        changeUiStyle();
        AppConfig.liveData.observe(this, new ActivityDataObserver(this, 1));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new RadarClickListener(2, this));
    }

    public abstract void changeUiStyle();

}
