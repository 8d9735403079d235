package com.fenvaro.weather.base;

import android.util.TypedValue;

import com.fenvaro.weather.utils.SettingConfigure;

import fenvaro.app.weather.app_crisis.Crisis;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

/**
 * The older screens' name for the application; the running app is {@link ApplicationWeatherBase},
 * which extends it. Holds the state of the main screen's bottom: the system navigation bar and the
 * banner, which the pages pad themselves by.
 */
public abstract class App extends AbstractApplication {

    /** The bottom navigation's height, in dp. */
    private static final int BOTTOM_NAVIGATION_DP = 56;
    /** A banner's height, in dp. */
    private static final int BANNER_DP = 50;

    public int mNavHeight;
    private boolean mNavShowing;
    private boolean mBannerShowing;

    @Override
    public void onCreate() {
        super.onCreate();
        // The older screens' settings are read through the application set here.
        SettingConfigure.init(this);
        Crisis.init(this, false);
    }

    public static App getInstance() {
        return ApplicationWeatherBase.instance;
    }

    public int getNavHeight() {
        return mNavHeight;
    }

    public void setNavHeight(int navHeight) {
        mNavHeight = navHeight;
    }

    public void setNavShowing(boolean navShowing) {
        mNavShowing = navShowing;
    }

    public boolean isBannerShowing() {
        return mBannerShowing;
    }

    public void setBannerShowing(boolean bannerShowing) {
        mBannerShowing = bannerShowing;
    }

    /** What covers the bottom of a page: the bottom navigation, the banner if shown and the system bar if shown. */
    public int getMainBottomViewHeight() {
        int dp = BOTTOM_NAVIGATION_DP + (mBannerShowing ? BANNER_DP : 0);
        int px = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
        return px + (mNavShowing ? mNavHeight : 0);
    }
}
