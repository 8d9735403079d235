package net.fenvaro.android.xmlparser.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

import ads.AdsSource;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Base of the vendor's applications: the rate dialog's parameters and the app open ad state.
 */
public abstract class AbstractApplication extends Application {
    /** True while the app open ad screen is showing. */
    public static boolean sIsShowingAd;

    /** The vendor's configured value for a key; none is configured here, so every key reads "". */
    public static String get(int key) {
        return "";
    }

    /** Fetches the app open ad ahead of its showing and keeps it until then. */
    public static final class AdPrefetcher {
        public AppOpenAd appOpenAd;
        public boolean fetching;

        /** Asks for the ad of key 4329; an empty key means app open ads are off. */
        public void fetchAd(Context context, boolean nonPersonalized) {
            String adUnitId = get(4329);
            if (fetching || appOpenAd != null || adUnitId.isEmpty()) {
                return;
            }
            fetching = true;
            AdRequest.Builder builder = new AdRequest.Builder();
            AppOpenAd.load(context, adUnitId, builder.build(), new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    fetching = false;
                    appOpenAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    fetching = false;
                }
            });
        }

        public boolean isAdAvailable() {
            return appOpenAd != null;
        }

        public AppOpenAd getAppOpenAd() {
            return appOpenAd;
        }
    }

    static final AdPrefetcher adPrefetcher = new AdPrefetcher();

    public static AdPrefetcher getAdPrefetcher() {
        return adPrefetcher;
    }

    /** Shows the app open ad over the current activity when one is ready and none is showing. */
    public void showAdIfAvailable() {
        AdsHelper helper = AdsHelper.getInstance(this);
        Activity activity = helper.activityRef != null ? helper.activityRef.get() : null;
        if (!sIsShowingAd && activity != null) {
            helper.showAppOpenAd(activity, "", false, null);
        }
    }

    /** The ad networks the app sets up; empty when ads are removed. */
    public abstract List<AdsSource> adsSources();

    /** Package name and feedback address for the rate dialog. */
    public abstract Pair<String, String> rateParams();
}
