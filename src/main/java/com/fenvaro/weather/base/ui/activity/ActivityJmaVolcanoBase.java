/*
 * Shows the JMA volcano screen: changeUi runs first for subclass tweaks, then the title and RTL
 * back arrow are set. The volcano layout is attached to AppGlobals.volcanoTracker, and
 * AppConfig.liveData is observed while the activity lives. onDestroy calls detach on
 * AppGlobals.volcanoLifecycle.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui2.ReportAlarmObserver;

import app.ui.ClickHandler;

import app.globals.AppGlobals;

import app.util2.AppConfig;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityJmaVolcanoBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

/**
 * 火山喷发
 */
public abstract class ActivityJmaVolcanoBase<T extends ActivityJmaVolcanoBaseBinding> extends BaseActivity<T> {

    public abstract void changeUi();

    @Override
    public final void initView() {
        // Subclass hook runs before the shared setup below.
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.jma_volcano_title));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        AppGlobals.volcanoTracker.attach(viewBinding.volcanoLayout);

        AppConfig.liveData.observe(this, new ReportAlarmObserver(this, 0));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickHandler(4, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppGlobals.volcanoLifecycle.detach(viewBinding.volcanoLayout);
    }
}
