package consentflow;

import android.app.Activity;

import com.fenvaro.promotion.ads.helper.AdsHelper;

import kotlin.jvm.internal.Ref;

import promotion.PromoCallback;

/**
 * Stand-in for the vendor consent library's result callback (not the real library). When consent
 * is answered, ads start once if they may be requested. The stand-in consent manager never
 * answers, so in this build ads never start.
 */
public final class ConsentResultCallback {
    public final Ref.BooleanRef storeFlag;
    public final AdsHelper adsHelper;
    public final Activity activity;
    public final PromoCallback callback;

    public ConsentResultCallback(Ref.BooleanRef storeFlag, AdsHelper adsHelper, Activity activity, PromoCallback callback) {
        this.storeFlag = storeFlag;
        this.adsHelper = adsHelper;
        this.activity = activity;
        this.callback = callback;
    }

    public void onConsentResult() {
        if (adsHelper.canRequestAds() && !adsHelper.adsInitialized.getAndSet(true)) {
            adsHelper.initializeAds();
            callback.onAdsReady();
        }
    }
}
