/*
 * Activity that keeps all behaviour of ActivityAlwaysReadyBase and adds a static launcher and
 * styling. changeUiStyle colours the cards and icons and registers an observer on the style
 * LiveData with this activity as lifecycle owner. It then sets the screen background and turns the
 * back button around for right-to-left layouts.
 */
package com.fenvaro.weather.ui.activity;

import launch.ActivityLauncher;

import app.ui2.WeatherManageObserver;

import android.content.Context;
import com.fenvaro.weather.R;
import android.graphics.Color;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import events.StyleEvents;

public class ActivityAlwaysReady extends ActivityAlwaysReadyBase<ActivityAlwaysReadyBaseBinding> {
    public static final int REQUEST_CODE = 0;

    public static void actionStart(Context context) {
        // Starts this activity through ActivityLauncher; no extras are added here.
        ActivityLauncher.start(context, ActivityAlwaysReady.class);
    }

    /**
     * The four cards all get the same background color, and the three icons are tinted white.
     */
    @Override
    public void changeUiStyle() {
        this.viewBinding.cardViewOne.setBackgroundColor(getResources().getColor(R.color.card_background));
        this.viewBinding.cardViewTwo.setBackgroundColor(getResources().getColor(R.color.card_background));
        this.viewBinding.cardViewThree.setBackgroundColor(getResources().getColor(R.color.card_background));
        this.viewBinding.cardViewFour.setBackgroundColor(getResources().getColor(R.color.card_background));
        this.viewBinding.ivSunscreenIcon.setColorFilter(Color.WHITE);
        this.viewBinding.ivCoatIcon.setColorFilter(Color.WHITE);
        this.viewBinding.ivUmbrellaIcon.setColorFilter(Color.WHITE);
        // The observer is bound to this activity's lifecycle; each call to changeUiStyle registers
        // a new observer instance.
        StyleEvents.liveData.observe(this, new WeatherManageObserver(this, 2));
        this.viewBinding.activityRoot.setBackgroundColor(getResources().getColor(R.color.screen_background));
        if (this.rtl) {
            // Rotating by 180 degrees makes the back arrow point the other way when rtl is set.
            this.viewBinding.titleView.btnBack.setRotation(180.0f);
        }
    }
}
