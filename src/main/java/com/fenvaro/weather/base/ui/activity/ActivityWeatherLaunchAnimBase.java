/*
 * Adds an animated splash on top of ActivityWeatherLaunchBase. showLaunchAnimation inflates its
 * own layout and styles it from the subclass's LaunchAnimStyle, while getLaunchMode and
 * applyTiming pick the mode and durations from ad state, saved location and VIP status.
 * animBinding holds the inflated layout so onDestroy can stop the animation.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.ads.bridge.AdsLauncher;

import app.main.ReviewLauncher;

import android.content.res.ColorStateList;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.LayoutLauncherAnimViewBinding;

/**
 * Extension of ActivityWeatherLaunchBase that also shows a launch animation.
 * Subclasses configure the app name, text colors, indeterminate tint and icon size.
 */
public abstract class ActivityWeatherLaunchAnimBase extends ActivityWeatherLaunchBase {
    public LayoutLauncherAnimViewBinding animBinding;

    @Override
    public final int getLaunchMode() {
        // Once AdsLauncher is initialized, mode 0 is used even with a saved location. Otherwise
        // mode 3 requires a saved location.
        if (AdsLauncher.initialized) {
            return 0;
        }
        if (AppConfig.hasLocation()) {
            return 3;
        }
        return 0;
    }

    @Override
    public final void applyTiming() {
        // Without a saved location, or for VIP users, the timeout is 2000 ms. Otherwise the
        // overridable defaults give 6000 ms, and the minimum is 1500 ms either way.
        if (!AppConfig.hasLocation() || ReviewLauncher.isVip(this)) {
            timeoutDuration = 2000L;
            minDuration = 1500L;
        } else {
            applyDefaultDurations();
        }
    }

    public void applyDefaultDurations() {
        timeoutDuration = 6000L;
        minDuration = 1500L;
    }

    @Override
    public final void showLaunchAnimation() {
        // Any failure while inflating or styling is printed and swallowed, so the launch
        // continues. animBinding is assigned first, so onDestroy can still cancel the animation
        // after a later failure.
        try {
            animBinding = LayoutLauncherAnimViewBinding.inflate(getLayoutInflater());
            LaunchAnimStyle style = getAnimStyle();

            animBinding.ivAnim.setAnimation("loading_11.json");
            animBinding.ivAnim.setImageAssetsFolder("images");
            animBinding.ivAnim.playAnimation();

            animBinding.getRoot().setBackgroundResource(R.drawable.bg_launcher_anim);
            animBinding.tvAppName.setText(style.appName);
            animBinding.tvAppName.setTextColor(style.textColor);
            animBinding.tvLoadingCity.setTextColor(style.textColor);
            setContentView(animBinding.getRoot());

            // A size of zero or less keeps the layout's own icon size. Otherwise width and height
            // are both set to it, in pixels as given.
            if (style.iconSize > 0) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                        animBinding.ivAnim.getLayoutParams();
                if (params != null) {
                    params.height = style.iconSize;
                    params.width = style.iconSize;
                    animBinding.ivAnim.setLayoutParams(params);
                }
            }

            animBinding.progressBar.setIndeterminateTintList(style.indeterminateTint);
            animBinding.progressBar.setIndeterminate(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // animBinding stays null when inflation failed or the animation was never shown.
        if (animBinding != null) {
            animBinding.ivAnim.cancelAnimation();
        }
    }

    /**
     * Style of the launch animation screen.
     */
    public abstract LaunchAnimStyle getAnimStyle();

    public static final class LaunchAnimStyle {

        public int textColor;

        public ColorStateList indeterminateTint;

        public String appName;

        public int iconSize;
    }
}
