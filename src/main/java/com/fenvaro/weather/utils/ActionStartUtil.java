/*
 * Opens app screens by class, handing each supported activity class to that activity's own static
 * actionStart, with overloads that also carry a city id, view/name pairs or a LifeIndexEntity. The
 * WithAd variants first ask the shared InterstitialAdManager to show an interstitial ad. The
 * screen then opens from the callback when the ad is closed, or straight away when
 * showInterstitialAd returns false.
 */
package com.fenvaro.weather.utils;

import android.content.Context;
import android.view.View;

import ixsanix.app.weather.base.entities.LifeIndexEntity;

import androidx.core.util.Pair;

import com.fenvaro.weather.ui.activity.AlarmsActivity;
import com.fenvaro.weather.ui.activity.CitiesManageActivity;
import com.fenvaro.weather.ui.activity.HealthActivity;
import com.fenvaro.weather.ui.activity.HealthItemActivity;
import com.fenvaro.weather.ui.activity.NotificationActivity;
import com.fenvaro.weather.ui.activity.NowActivity;
import com.fenvaro.weather.ui.activity.RadarActivity;
import com.fenvaro.weather.ui.activity.ReadyActivity;
import com.fenvaro.weather.ui.activity.SettingActivity;
import com.fenvaro.weather.ui.activity.WidgetsActivity;
import com.fenvaro.weather.ui.aqi.AqiActivity;
import com.fenvaro.weather.ui.share.ShareActivity;

import promotion.library.core.base.ads.InterstitialAdCallback;
import promotion.library.core.base.ads.InterstitialAdManager;

public class ActionStartUtil {
    /**
     * Matches by class identity, so an unlisted class, including a subclass of a listed one,
     * starts nothing and raises no error.
     */
    public static void actionStart(Context context, Class clazz) {
        if (clazz == CitiesManageActivity.class) {
            CitiesManageActivity.actionStart(context);

        } else if (clazz == SettingActivity.class) {
            SettingActivity.actionStart(context);
        } else if (clazz == NotificationActivity.class) {
            NotificationActivity.actionStart(context);
        } else if (clazz == ReadyActivity.class) {
            ReadyActivity.actionStart(context);
        } else if (clazz == WidgetsActivity.class) {
            WidgetsActivity.actionStart(context);
        } else if (clazz == ShareActivity.class) {
            ShareActivity.actionStart(context);
        }
    }

    /**
     * Same dispatch for screens that take a city id; passing SettingActivity.class here does
     * nothing, because only the two-argument overload handles it.
     */
    public static void actionStart(Context context, Class clazz, int cityId) {
        if (clazz == AlarmsActivity.class) {
            AlarmsActivity.actionStart(context, cityId);
        } else if (clazz == AqiActivity.class) {
            AqiActivity.actionStart(context, cityId);
        } else if (clazz == NowActivity.class) {
            NowActivity.actionStart(context, cityId);
        } else if (clazz == HealthActivity.class) {
            HealthActivity.actionStart(context, cityId);
        }
    }

    /**
     * Only HealthActivity and RadarActivity accept the pairs, and they are forwarded as given; any
     * other class starts nothing.
     */
    public static void actionStart(Context context, Class clazz, int cityId, Pair<View, String>... elements) {
        if (clazz == HealthActivity.class) {
            HealthActivity.actionStart(context, cityId, elements);
        } else if (clazz == RadarActivity.class){
            RadarActivity.actionStart(context, cityId, elements);
        }
    }

    public static void actionStartHealthItem(Context context, LifeIndexEntity lifeIndexEntity) {
        HealthItemActivity.actionStart(context, lifeIndexEntity);
    }

    public static void actionStartHealthItem(Context context, LifeIndexEntity lifeIndexEntity, Pair<View, String>... pairs) {
        HealthItemActivity.actionStart(context, lifeIndexEntity, pairs);
    }

    @SafeVarargs
    public static void actionStartHealthItemWithAd(Context context, LifeIndexEntity lifeIndexEntity, Pair<View, String>... pairs) {
        // When showInterstitialAd returns true the callback starts the screen once the ad closes;
        // when it returns false no ad was shown and the screen starts here.
        if (!InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdClosed() {
                actionStartHealthItem(context, lifeIndexEntity, pairs);
            }
        })) {
            actionStartHealthItem(context, lifeIndexEntity, pairs);
        }
    }

    /**
     * The context and class are captured by the callback and used only when the ad closes, so the
     * context must still be usable at that point.
     */
    public static void actionStartWithAd(Context context, Class clazz) {
        if (!InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdClosed() {
                actionStart(context, clazz);
            }
        })) {
            actionStart(context, clazz);
        }
    }

    /**
     * Same ad gate, wrapped around the city-id dispatch.
     */
    public static void actionStartWithAd(Context context, Class clazz, int cityId) {
        if (!InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdClosed() {
                actionStart(context, clazz, cityId);
            }
        })) {
            actionStart(context, clazz, cityId);
        }
    }

    /**
     * Same ad gate, wrapped around the city-id and pairs dispatch, with the pairs passed on
     * unchanged.
     */
    public static void actionStartWithAd(Context context, Class clazz, int cityId, Pair<View, String>... pairs) {
        if (!InterstitialAdManager.getInstance().showInterstitialAd(new InterstitialAdCallback() {
            @Override
            public void onInterstitialAdClosed() {
                actionStart(context, clazz, cityId, pairs);
            }
        })) {
            actionStart(context, clazz, cityId, pairs);
        }
    }
}
