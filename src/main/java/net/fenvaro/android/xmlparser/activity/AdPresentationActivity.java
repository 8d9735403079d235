/*
 * Hosts an app-open ad that the application has prefetched, and shares the static sIsShowingAd
 * flag and ad prefetcher held by AbstractApplication. onCreate builds an AppOpenAdView and calls
 * showAppOpenAd, which attaches the view only when these conditions hold: an ad id is configured,
 * the prefetcher has an ad ready, and the user is neither premium nor ad-free. Leaving through
 * back or through the presentation callback clears the flag and asks the prefetcher for the next
 * ad.
 */
package net.fenvaro.android.xmlparser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.appopen.AppOpenAdView;

import d.e.b.a.a.n.b_2;

import sdk.promotion.common.utils.AppUtils;
import sdk.promotion.res.R;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class AdPresentationActivity extends Activity {

    public AppOpenAdView appOpenAdView;
    public b_2 presentationCallback;
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared before the refetch so the application sees that no ad is on screen.
        AbstractApplication.sIsShowingAd = false;
        prefetchAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_presentation);
        adContainer = findViewById(R.id.layout_ad_frame);
        appOpenAdView = new AppOpenAdView(this);
        showAppOpenAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AbstractApplication.sIsShowingAd = false;
        adContainer = null;
        appOpenAdView = null;
        // Drops the view and callback references once the activity is gone; the flag is cleared
        // here as well, covering exits that skip the other paths.
        presentationCallback = null;
    }

    public final void prefetchAd() {
        // An empty or null id means no app-open ad is set up, so nothing is fetched.
        String appOpenAdId = AbstractApplication.get(4329);
        if (TextUtils.isEmpty(appOpenAdId)) {
            return;
        }
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        AbstractApplication.getAdPrefetcher().fetchAd(getApplicationContext(),
                consentInformation.a());
    }

    public final void showAppOpenAd() {
        String appOpenAdId = AbstractApplication.get(4329);
        if (TextUtils.isEmpty(appOpenAdId)) {
            return;
        }
        // If any condition fails, the container stays empty and the activity remains open until
        // back is pressed.
        if (AbstractApplication.getAdPrefetcher().isAdAvailable()
                && !AppUtils.isPremium(this) && !AppUtils.isAdsRemoved(this)) {
            presentationCallback = new b_2() {
                @Override
                public void a() {
                    // The isFinishing check keeps the flag reset, the prefetch and finish from
                    // repeating once the activity is already closing.
                    if (!isFinishing()) {
                        AbstractApplication.sIsShowingAd = false;
                        prefetchAd();
                        finish();
                    }
                }
            };
            appOpenAdView.setAppOpenAd(AbstractApplication.getAdPrefetcher().getAppOpenAd());
            appOpenAdView.setAppOpenAdPresentationCallback(presentationCallback);
            // Clearing the container first leaves exactly one ad view in it.
            adContainer.removeAllViews();
            adContainer.addView(appOpenAdView);
        }
    }

}
