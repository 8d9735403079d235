/*
 * Launch activity that picks the next screen. With no saved location it opens the subclass's
 * location activity; otherwise it opens the main activity with the launch extras copied over and
 * decides whether that activity should open the VIP purchase page. The constructor wires a
 * VipCountdownManager to a StoreObserver, and onCreate starts observing VIP state when the sale is
 * enabled. shouldShowVipSale clears vipSaleAvailable when no VIP view is due, and intentToActivity
 * later reads that flag.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;

import app.ui.click.ActionClickListener;

import app.main.ReviewLauncher;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import app.stack.ActivityStack;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import vip.banner.VipCountdownManager;
import vip.banner.StoreObserver;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

/**
 * Base launcher activity that forwards to the main or location activity.
 */
public abstract class ActivityWeatherLaunchBase extends AbstractLaunchActivity {
    public static final String SHOW_LAUNCHER_BG = "SHOW_LAUNCHER_BG";

    public final VipCountdownManager vipSaleConfig;
    /**
     * Starts true. Once shouldShowVipSale sets it to false, intentToActivity no longer adds the
     * purchase extra.
     */
    public boolean vipSaleAvailable;

    public ActivityWeatherLaunchBase() {
        VipCountdownManager config = new VipCountdownManager();
        config.inSale = false;
        config.storeObserver = new StoreObserver(config);
        vipSaleConfig = config;
        vipSaleAvailable = true;
    }

    public abstract boolean isEnableVipSale();

    @Override
    public final boolean shouldShowVipSale() {
        if (!isEnableVipSale()) {
            return false;
        }
        if (shouldShowVipView()) {
            return true;
        }
        vipSaleAvailable = false;
        return false;
    }

    public final boolean shouldShowVipView() {
        // No VIP view is shown without a saved location or for VIP users. While on sale, a view is
        // due at most once per 12 hours (43,200,000 ms), and a true result records the current
        // time, so a second call within that window returns false. Math.abs also treats a clock
        // set back by more than 12 hours as elapsed time. Outside a sale the stored flag decides,
        // defaulting to true on first run.
        if (!AppConfig.hasLocation() || ReviewLauncher.isVip(this)) {
            return false;
        }
        if (vipSaleConfig.inSale) {
            long lastShownTime = AppUtils.getLongPref(this, "KEY_LAST_AUTO_SHOW_VIP_VIEW");
            if (Math.abs(System.currentTimeMillis() - lastShownTime) > 12 * 3600 * 1000) {
                AppUtils.saveLongPref(this, "KEY_LAST_AUTO_SHOW_VIP_VIEW", System.currentTimeMillis());
                return true;
            }
            return false;
        }
        return AppUtils.getBooleanPref(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", true);
    }

    @Override
    public void finish() {
        // Does not call super.finish, so the activity stays open and only the transition is
        // cleared. forceFinish is what closes it.
        overridePendingTransition(0, 0);
    }

    public void forceFinish() {
        super.finish();
    }

    @Override
    public final Class<? extends Activity> getStartActivityClass() {
        return getMainClass();
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver,
                                   IntentFilter filter) {
        // From API 34, receivers registered at runtime must declare an export flag. Without one
        // the call throws. They are not exported.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU) {
            return super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            return super.registerReceiver(receiver, filter);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Resets the stored location position to 0 on every launch, before subclass setup in
        // createPrev.
        AppUtils.saveIntPref(AppConfig.appContext, "last_location_position", 0);
        createPrev();

        if (actionView != null) {
            actionView.setOnClickListener(new ActionClickListener(5, this));
        }

        if (isEnableVipSale()) {
            vipSaleConfig.observeVipState(this);
        }
    }

    public abstract void createPrev();

    public abstract Class<? extends Activity> getMainClass();

    /**
     * Activity started instead of the main class when {@link AppConfig#hasLocation()} is false.
     */
    public abstract Class<? extends Activity> getLocationClass();

    @Override
    public final void intentToActivity() {
        Log.d("intentToActivityA", "intentToActivity: " + AppConfig.hasLocation());
        // With no saved location, a null location class falls through to the main activity.
        if (!AppConfig.hasLocation() && getLocationClass() != null) {
            startActivity(new Intent(this, getLocationClass()));
            forceFinish();
            overridePendingTransition(0, 0);
        } else {
            if (getIntent() != null) {
                boolean isShortcutCome = getIntent().getBooleanExtra("shortcut_come", false);
                boolean isWidgetCome = getIntent().getBooleanExtra("widget_come", false);
                // A launch from a shortcut or widget disables full-screen ads through the shared
                // AdsHelper instance.
                if (isShortcutCome || isWidgetCome) {
                    AdsHelper.AdsHelperProvider.getInstance(getApplication()).allowFullscreenAd = false;
                }
            }
            Intent mainActivityIntent = new Intent(this, getMainClass());
            // All launch extras are forwarded, then SHOW_LAUNCHER_BG is forced to false.
            mainActivityIntent.putExtras(getIntent());
            mainActivityIntent.putExtra(SHOW_LAUNCHER_BG, false);
            if (isEnableVipSale() && vipSaleAvailable && shouldShowVipView()) {
                mainActivityIntent.putExtra("isShowVipPurchase", true);
                // The flag stored here feeds the outside-sale branch of shouldShowVipView. On sale
                // it stays true; outside a sale it is cleared, so the page is requested once and
                // not again until the flag is set true.
                if (vipSaleConfig.inSale) {
                    AppUtils.saveBooleanPref(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", true);
                } else {
                    AppUtils.saveBooleanPref(this, "KEY_NEED_SHOW_AD_PURCHASE_PAGE", false);
                }
            }
            startActivity(mainActivityIntent);

            for (LaunchListener listener : ActivityListeners.listeners) {
            }
            // Clears the transition animation before closing so the switch to the next screen is
            // instant.
            overridePendingTransition(0, 0);
            forceFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister this activity from the activity stack.
        ActivityStack.getInstance();
        ActivityStack.activities.remove(this);
    }
}
