package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AppOpenAdView, not the real SDK: a plain, empty FrameLayout;
 * no app-open ad is ever shown in it.
 */
public class AppOpenAdView extends FrameLayout {
    public AppOpenAd appOpenAd;
    public d.e.b.a.a.n.b_2 presentationCallback;

    public AppOpenAdView(Context context) {
        super(context);
    }

    public void setAppOpenAd(AppOpenAd ad) {
        appOpenAd = ad;
    }

    public void setAppOpenAdPresentationCallback(d.e.b.a.a.n.b_2 callback) {
        presentationCallback = callback;
    }
}
