/*
 * Sets up an alerts screen. initView sets the title and runs the subclass's changeUiStyle hook. It
 * registers the alert layout with the shared AppGlobals.alertModule and observes
 * AppConfig.liveData for the activity's lifetime. onDestroy unregisters the layout after the base
 * teardown.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;
import app.globals.AppGlobals;
import app.ui.ClickHandler;
import app.ui2.EarthquakeAlertObserver;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityAlertWithEarthquakeBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityAlertWithEarthquakeBase<T
        extends ActivityAlertWithEarthquakeBaseBinding> extends BaseActivity<T> {
    public final static int ZERO_VALUE = 0;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.weather_alerts_title));
        changeUiStyle();
        AppGlobals.alertModule.register(viewBinding.alertLayout);
        AppConfig.liveData.observe(this, new EarthquakeAlertObserver(this, 0));
        // In right-to-left layouts the back arrow is turned 180 degrees so it points toward the
        // reading start.
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180.0F);
        }
    }

    @Override
    public final void initData() {
        viewBinding
                .titleView.btnBack.setOnClickListener(new ClickHandler(3, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppGlobals.alertModule.unregister(viewBinding.alertLayout);
    }

    public abstract void changeUiStyle();
}
