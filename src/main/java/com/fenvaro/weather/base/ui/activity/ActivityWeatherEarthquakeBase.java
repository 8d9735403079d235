/*
 * Base screen for earthquake information. initView applies the subclass changeUi hook, sets the
 * title and flips the back arrow in right-to-left layouts. It then attaches the shared
 * AppGlobals.earthquakeBackground to the screen's earthquake fragment view and observes AppConfig.
 * initData wires the back button, and onDestroy undoes the attach.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.NavClickListener;

import app.ui2.ActivityUiObserver;

import app.globals.AppGlobals;

import app.util2.AppConfig;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherEarthQuakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherEarthquakeBase<T extends ActivityWeatherEarthQuakeBaseBinding>
        extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.earthquake_title));

        if (rtl) viewBinding.titleView.btnBack.setRotation(180f);
        // Must stay paired with the detach in onDestroy, or AppGlobals.earthquakeBackground keeps a reference
        // to this screen's fragment.
        AppGlobals.earthquakeBackground.attach(viewBinding.earthQuakeFragment);
        AppConfig.liveData.observe(this, new ActivityUiObserver(0, this));
    }

    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new NavClickListener(3, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The binding is still read after super.onDestroy so that the same fragment view initView
        // attached is the one detached.
        AppGlobals.earthquakeBackground.detach(viewBinding.earthQuakeFragment);
    }


}
