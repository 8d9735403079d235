package com.fenvaro.promotion.ads.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.AdsSource;
import callback.AdLoadCallback;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the vendor's ad helper (com.fenvaro.promotion AdsHelper), not the real SDK. It
 * holds only the members that the app calls. It takes the application's ad sources (none when
 * ads are removed), but no ad network is reached: every load reports a failure to its listener,
 * every show reports that nothing was shown, and the caller's flow goes on. Consent is never
 * obtained, so the sources are never initialised and ads are never requested.
 *
 * The app reaches the one helper of an application through three accessor forms:
 * {@link #getInstance}/{@link #provide}, {@link AdsHelperProvider} and {@link #Companion}.
 */
public class AdsHelper {

    /**
     * Listener of a load; the stand-in calls onFailure, as no ad ever fills. The app's loaders also
     * hand it a result (null when ads are off), ask whether its view may take an ad, and tell it
     * when the user closed the ad.
     */
    public interface LoadListener {
        void onFailure(String error);

        default void deliver(Object result) {
        }

        default boolean isReady() {
            return true;
        }

        default void dismiss() {
        }
    }

    /** Consent requests are answered with no consent, so canRequestAds stays false. */
    public static final class ConsentManager {
        public void requestConsent(Activity activity, Object config, Object callback, Object builder) {
        }
    }

    public static final class Companion {
        public AdsHelper getInstance(Application application) {
            return AdsHelper.getInstance(application);
        }

        public AdsHelper get(Application application) {
            return AdsHelper.getInstance(application);
        }

        public AdsHelper getHelper(Application application) {
            return AdsHelper.getInstance(application);
        }
    }

    public static final Companion Companion = new Companion();

    public static final class AdsHelperProvider {
        public static AdsHelper getInstance(Application application) {
            return AdsHelper.getInstance(application);
        }

        public static AdsHelper get(Application application) {
            return AdsHelper.getInstance(application);
        }
    }

    static final String NO_FILL = "No fill: ads are not served in this build";

    private static AdsHelper instance;

    public final Application application;
    public final List<Object> adSources = new ArrayList<>();
    public final List<Object> nativeAdSources = new ArrayList<>();
    public final List<Class<?>> activityClasses = new ArrayList<>();
    public final AtomicBoolean adsInitialized = new AtomicBoolean();
    public final ConsentManager consentManager = new ConsentManager();
    public WeakReference<Activity> activityRef;
    public NativeAd cachedAd;
    public ViewGroup adContainer;
    public Object loadedAd;
    public boolean adsEnabled;
    public boolean pendingReload;
    public boolean skipOnce;
    public boolean showOnLaunch;
    public boolean allowFullscreenAd;
    public boolean firstCome;
    public boolean consentRequested;

    public AdsHelper(Application application) {
        this.application = application;
        if (application instanceof AbstractApplication) {
            for (AdsSource source : ((AbstractApplication) application).adsSources()) {
                adSources.add(source);
                activityClasses.addAll(source.getAdActivities());
            }
        }
    }

    /** One helper per application; a new application (as in each test) gets a new helper. */
    public static synchronized AdsHelper getInstance(Application application) {
        if (instance == null || instance.application != application) {
            instance = new AdsHelper(application);
        }
        return instance;
    }

    public static AdsHelper provide(Application application) {
        return getInstance(application);
    }

    // Loads: nothing fills, so each listener hears of the failure at once.

    private static void fail(Object callback) {
        if (callback instanceof LoadListener) {
            ((LoadListener) callback).onFailure(NO_FILL);
        } else if (callback instanceof AdShowCallback) {
            ((AdShowCallback) callback).onAdFailed();
        } else if (callback instanceof AdLoadCallback) {
            ((AdLoadCallback) callback).onFailed(NO_FILL);
        } else if (callback instanceof ads.callback.AdLoadCallback) {
            ((ads.callback.AdLoadCallback<?>) callback).onAdError(NO_FILL);
        } else if (callback instanceof ads.callback.AdEventListener) {
            ((ads.callback.AdEventListener<?>) callback).onAdError(NO_FILL);
        } else if (callback instanceof app.ads.AdEventListener) {
            ((app.ads.AdEventListener) callback).onAdFailed(NO_FILL);
        }
    }

    public void loadAds(Context context, ListIterator<?> sources, ViewGroup container, int slot, String scenario,
                        int width, int height, int flags, Object callback) {
        fail(callback);
    }

    public void loadAd(Context context, ListIterator<?> sources, ViewGroup container, int slot, int count,
                       int flags, Object callback) {
        fail(callback);
    }

    public void loadAd(Context context, ViewGroup container, int slot, boolean reload, Object callback) {
        fail(callback);
    }

    public void loadAd(Context context, ViewGroup container, String scenario, int slot, boolean reload,
                       Object callback) {
        fail(callback);
    }

    public void loadNativeAd(Context context, ViewGroup container, int slot, boolean reload, Object callback) {
        fail(callback);
    }

    public static void loadNativeAd(AdsHelper helper, Context context, ViewGroup container, String scenario,
                                    int slot) {
    }

    public void loadAdInto(Context context, FrameLayout container) {
    }

    public static void preloadAll(AdsHelper helper) {
    }

    public static void reloadAd(AdsHelper helper) {
        helper.pendingReload = false;
    }

    public boolean canRequestAds() {
        return false;
    }

    public void initializeAds() {
    }

    // Shows: nothing is loaded, so nothing is shown.

    public boolean canShowAd() {
        return false;
    }

    public boolean showInterstitial(Activity activity, String scenario, boolean force, Object callback) {
        fail(callback);
        return false;
    }

    public boolean showInterstitialAd(Activity activity, String scenario, boolean force, Object callback) {
        return showInterstitial(activity, scenario, force, callback);
    }

    public boolean showInterstitialAd(Activity activity) {
        return showInterstitial(activity, "", false, null);
    }

    public boolean showAppOpenAd(Activity activity, String scenario, boolean force, Object callback) {
        return showInterstitial(activity, scenario, force, callback);
    }

    public static boolean showAd(AdsHelper helper, Activity activity) {
        return helper.showInterstitial(activity, "", false, null);
    }

    public void showBanner(Activity activity, ViewGroup container, String scenario, int slot, boolean reload,
                           Object callback) {
        fail(callback);
    }

    public void showBannerAd(Context context, ViewGroup container, String scenario, int slot, boolean reload,
                             Object callback) {
        fail(callback);
    }

    public void showNativeAd(Context context, ViewGroup container, int slot, boolean reload, Object callback) {
        fail(callback);
    }

    public void showAds(Activity activity, ViewGroup container) {
    }

    public void show(Context context, ViewGroup container) {
    }

    public void dismissLaunchAd() {
    }

    // Activities and containers: the helper keeps the current activity; views it never filled
    // have nothing to release but their children.

    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void attachActivity(AdsHelper helper, Activity activity) {
        helper.attachActivity(activity);
    }

    public void bind(Activity activity) {
        attachActivity(activity);
    }

    public void destroyAd(ViewGroup container, int slot) {
        container.removeAllViews();
    }

    public void destroyBannerAd(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void destroyNativeAd(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void removeNativeAd(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void releaseBanner(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void releaseAdView(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void remove(ViewGroup container, int slot) {
        destroyAd(container, slot);
    }

    public void release() {
        activityRef = null;
        adContainer = null;
        cachedAd = null;
    }
}
