/*
 * Concrete application class that runs the inherited startup and describes the ad setup the base
 * class reads through adsSources. Each call to adsSources builds one ad source holding four groups
 * keyed 0 to 3: collapsible, interstitial, native and reward. Each group maps integer ids to
 * template objects. When ads are removed, the method returns an empty list, so callers get no
 * source to configure.
 */
package com.fenvaro.weather;

import app.util.AppUtils;

import app.util2.AppConfig;

import admob.AdParam;

import android.util.SparseArray;

import collapsible.CollapsibleAdGroup;
import collapsible.CollapsibleAd;
import collapsible.CollapsiblePlaceAd;
import collapsible.CollapsibleDynamicAd;
import collapsible.CollapsibleAlertAd;
import collapsible.CollapsibleAlertDetailsAd;
import app.collapsible.CollapsibleFragment;
import app.collapsible.CollapsibleBottomFragment;
import collapsible.CollapsibleDailyAd;
import collapsible.CollapsiblePlaceManageAd;
import collapsible.CollapsibleRadarAd;

import java.util.ArrayList;
import java.util.List;

import ads.interstitial.InterstitialAdManager;
import ads.interstitial.PrimaryInterstitialRule;
import ads.interstitial.SecondaryInterstitialRule;
import ads.interstitial.TertiaryInterstitialRule;

import ads.nativead.style.NativeAdViewManager;
import ads.nativead.style.NativeAdStyleFour;
import ads.nativead.style.NativeAdStyleFive;
import ads.nativead.style.NativeAdDefaultStyle;
import nativead.NativeAdStyleEleven;
import nativead.NativeAdStyleTwelve;
import nativead.NativeAdStyleThirteen;
import nativead.NativeAdStyleFourteen;
import ads.nativead.style.NativeAdStyleTwo;
import ads.nativead.style.ConstraintNativeTemplate;
import ads.nativead.style.NativeAdStyleOne;
import ads.nativead.style.NativeAdStyleThree;
import ads.nativead.style.AdMobNativeAdStyle;
import ads.nativead.style.NativeAdFlexibleStyle;

import reward.RewardAdGroup;
import reward.DefaultRewardAd;
import reward.SmartRewardAd;

import ads2.AdAdapter;

import ads.BaseAdsSource;
import ads.AdsSource;

public class Weather extends ApplicationWeather {

    @Override
    public boolean isAdsMuted() {
        return false;
    }

    @Override
    public int store() {
        return 0;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first so the whole parent startup completes, and the flag is then
        // reset to false on every launch, overwriting any earlier value.
        super.onCreate();
        AppUtils.saveBooleanPref(AppConfig.application, "weather_pro_v", false);
    }

    @Override
    public List<AdsSource> adsSources() {
        List<AdsSource> adsParams = new ArrayList<>();
        // Returns an empty list, not null, when ads are removed, so callers can iterate the result
        // without a check.
        if (!AppConfig.isAdsRemoved()) {
            BaseAdsSource adParams = new AdParam();
            // Groups go into this SparseArray owned by the ad source, so each put below keys a
            // group inside that source, and reusing a group key would replace the earlier group.
            SparseArray<AdAdapter> adGroups = adParams.adGroups;

            CollapsibleAdGroup collapsibleGroup = new CollapsibleAdGroup();
            SparseArray collapsibleTemplates = collapsibleGroup.templates;
            // Collapsible templates take ids 200 through 209, one new object each.
            collapsibleTemplates.put(200, new CollapsibleAd());
            collapsibleTemplates.put(201, new CollapsiblePlaceAd());
            collapsibleTemplates.put(202, new CollapsibleDynamicAd());
            collapsibleTemplates.put(203, new CollapsibleAlertAd());
            collapsibleTemplates.put(204, new CollapsibleAlertDetailsAd());
            collapsibleTemplates.put(205, new CollapsibleFragment());
            collapsibleTemplates.put(206, new CollapsibleBottomFragment());
            collapsibleTemplates.put(207, new CollapsibleDailyAd());
            collapsibleTemplates.put(208, new CollapsiblePlaceManageAd());
            collapsibleTemplates.put(209, new CollapsibleRadarAd());
            adGroups.put(0, collapsibleGroup);

            InterstitialAdManager interstitialGroup = new InterstitialAdManager();
            PrimaryInterstitialRule primaryRule = new PrimaryInterstitialRule();
            SparseArray interstitialTemplates = interstitialGroup.templates;
            // Interstitial ids are 100, 102 and 103, and 101 is not registered, so a get of 101 on
            // this group's templates returns null.
            interstitialTemplates.put(100, primaryRule);
            interstitialTemplates.put(102, new SecondaryInterstitialRule());
            interstitialTemplates.put(103, new TertiaryInterstitialRule());
            adGroups.put(1, interstitialGroup);

            NativeAdViewManager nativeGroup = new NativeAdViewManager();
            NativeAdStyleFour styleFour = new NativeAdStyleFour();
            SparseArray nativeTemplates = nativeGroup.templates;
            // Native ids 300 to 313 are put out of order, which does not change the result:
            // SparseArray keeps its keys sorted, so the mapping is the same as inserting in id
            // order.
            nativeTemplates.put(301, styleFour);
            nativeTemplates.put(302, new NativeAdStyleFive());
            nativeTemplates.put(309, new NativeAdDefaultStyle());
            nativeTemplates.put(313, new NativeAdStyleEleven());
            nativeTemplates.put(312, new NativeAdStyleTwelve());
            nativeTemplates.put(310, new NativeAdStyleThirteen());
            nativeTemplates.put(311, new NativeAdStyleFourteen());
            nativeTemplates.put(303, new NativeAdStyleTwo());
            nativeTemplates.put(300, new ConstraintNativeTemplate());
            nativeTemplates.put(304, new NativeAdStyleOne());
            nativeTemplates.put(308, new NativeAdStyleThree());
            nativeTemplates.put(305, new AdMobNativeAdStyle());
            nativeTemplates.put(306, new NativeAdFlexibleStyle());
            adGroups.put(2, nativeGroup);

            RewardAdGroup rewardGroup = new RewardAdGroup();
            DefaultRewardAd defaultReward = new DefaultRewardAd();
            SparseArray rewardTemplates = rewardGroup.templates;
            // Reward templates take ids 400 and 401.
            rewardTemplates.put(400, defaultReward);
            rewardTemplates.put(401, new SmartRewardAd());
            adGroups.put(3, rewardGroup);

            // The single source is added only after all four groups are filled, and fresh objects
            // are built on every call.
            adsParams.add(adParams);
        }
        return adsParams;
    }
}
