/*
 * Shows a radar view inside this activity, with a back button and two LiveData observers tied to
 * its lifecycle. actionStart is the entry point that launches it. The screen closes itself
 * whenever it is paused, because onPause calls onBackPressed.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.MenuClickListener;

import launch.ActivityLauncher;

import app.ui2.ActivityObserver;
import app.ui2.RadarObserver;

import android.content.Context;

import com.fenvaro.weather.base.databinding.ActivityMsnRadarBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import app.globals.AppGlobals;

import app.util2.AppConfig;
import events.StyleEvents;

public class ActivityMsnRadarBase extends BaseActivity<ActivityMsnRadarBinding> {
    public static final int DEFAULT_TYPE = 0;

    public static void actionStart(Context context) {
        ActivityLauncher.start(context, ActivityMsnRadarBase.class);
    }

    @Override
    public final void initView() {
        viewBinding.btnBack.setOnClickListener(new MenuClickListener(4, this));

        StyleEvents.liveData.observe(this, new ActivityObserver(this, 1));

        // The radar container is bound together with this activity's Lifecycle.
        AppGlobals.viewUtils.bindRadarView(viewBinding.radarRoot, getLifecycle());

        AppConfig.msnRadar.observe(this, new RadarObserver(this, 0));
    }

    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    public final void initData() {

    }

    @Override
    public void onBackPressed() {
        // Only delegates to super, so back handling is that of BaseActivity.
        super.onBackPressed();
    }

    // Leaves the radar screen as soon as it goes to the background.
    @Override
    public void onPause() {
        super.onPause();
        onBackPressed();
    }
}
