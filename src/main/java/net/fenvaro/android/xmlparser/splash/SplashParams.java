/*
 * Bundles the splash screen's look into one Serializable value, so it can go into a Bundle or
 * Intent as a single object: drawable ids, colour ints and visibility flags. Every field is public
 * and starts at the default below, and each getter returns its field unchanged, so a subclass only
 * needs to overwrite the fields it wants different.
 */
package net.fenvaro.android.xmlparser.splash;

import android.graphics.Color;

import java.io.Serializable;

import sdk.common.ui.R;

/**
 * How a splash screen looks, as a subclass of AbstractSplashActivity gives it from initParams. The
 * defaults are those of SplashScreenActivity's extras; a colour of -1 means the theme's own.
 */
public class SplashParams implements Serializable {
    /** 0: fullscreen splash, 1: dialog splash. */
    public int splashType;
    /**
     * False unless set, as it has no initializer.
     */
    public boolean showFirstTime;
    public boolean appNameVisible = true;
    /**
     * A drawable id, not a string id, so the app name is given as an image.
     */
    public int appNameResource = R.drawable.ic_app_name;
    public int buttonBackgroundResource = R.drawable.drawable_splash_dialog_start_button;
    public int buttonTextColor = Color.WHITE;
    public int buttonDisableTextColor = Color.WHITE;
    public int agreeTextColor = Color.WHITE;
    public int privacyTextColor = -1;
    public int checkBoxUncheckedColor = -1;
    public int checkBoxCheckedColor = -1;
    public int backgroundResource = R.drawable.drawable_splash_bg;
    /**
     * The top image id stays set even when topVisibility is false; the two are kept as separate
     * fields.
     */
    public boolean topVisibility = true;
    public int topResource = R.drawable.ic_splash_top;

    public int getSplashType() {
        return splashType;
    }

    public boolean isShowFirstTime() {
        return showFirstTime;
    }

    public boolean isAppNameVisible() {
        return appNameVisible;
    }

    public int getAppNameResource() {
        return appNameResource;
    }

    public int getButtonBackgroundResource() {
        return buttonBackgroundResource;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getButtonDisableTextColor() {
        return buttonDisableTextColor;
    }

    public int getAgreeTextColor() {
        return agreeTextColor;
    }

    public int getPrivacyTextColor() {
        return privacyTextColor;
    }

    public int getCheckBoxUncheckedColor() {
        return checkBoxUncheckedColor;
    }

    public int getCheckBoxCheckedColor() {
        return checkBoxCheckedColor;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public boolean isTopVisibility() {
        return topVisibility;
    }

    public int getTopResource() {
        return topResource;
    }
}
