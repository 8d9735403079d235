package com.google.android.gms.ads.appopen;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AppOpenAdView, not the real SDK: a plain, empty FrameLayout;
 * no app-open ad is ever shown in it.
 */
public class AppOpenAdView extends FrameLayout {
    public AppOpenAdView(Context context) {
        super(context);
    }
}
