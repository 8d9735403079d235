/*
 * Shows the JMA report screen: changeUi lets a subclass adjust views first, then the title and RTL
 * back arrow are set. The report layout is attached to AppGlobals.reportTracker, and
 * AppConfig.liveData is observed for this activity's lifetime. onDestroy detaches the layout
 * again.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.MenuClickListener;

import app.ui2.ActivityObserver;

import app.globals.AppGlobals;

import app.util2.AppConfig;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityJmaReportBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityJmaReportBase<T extends ActivityJmaReportBaseBinding> extends BaseActivity<T> {
    public static final int DEFAULT_VALUE = 0;

    public abstract void changeUi();

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.jma_report_title));
        if (rtl) {
            viewBinding.titleView.btnBack.setRotation(180);
        }
        AppGlobals.reportTracker.attach(viewBinding.reportLayout);

        AppConfig.liveData.observe(this, new ActivityObserver(this, 0));
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MenuClickListener(3, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so viewBinding must still be valid at that point.
        AppGlobals.reportTracker.detach(viewBinding.reportLayout);
    }
}
