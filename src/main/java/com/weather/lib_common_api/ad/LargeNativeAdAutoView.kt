/*
 * Requests a native ad when the view is attached to a window and clears ads when it is detached,
 * using the loading, loaded and adView state held by AdViewBase. Attaching again while a load is
 * running or an ad is already shown does nothing, so only one request is made per attachment
 * cycle.
 */
package com.weather.lib_common_api.ad

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import adcallback.AdLoadCallback
import adview.AdViewBase
import app.main.ReviewLauncher
import com.fenvaro.promotion.ads.helper.AdsHelper

open class LargeNativeAdAutoView : AdViewBase {
    open var textIdAndColorMap: MutableMap<Int, Int>? = null
    open var bgIdAndColorMap: MutableMap<Int, Int>? = null

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Screens whose raw system height is under 1850 pixels never request an ad.
        if (Resources.getSystem().getDisplayMetrics().heightPixels < 1850) {
            return
        }
        if (ReviewLauncher.shouldSkip(getContext())) {
            return
        }
        // A non-null adView means an ad is already in place. Setting the flags before the request
        // lets a second attach during loading stop here.
        if (this.loading || this.adView != null) {
            return
        }
        this.loading = true
        this.loaded = false
        val callback = AdLoadCallback(16, this)
        // Both branches pass the same context, sources and callback. Only the integer 311 or 310
        // differs.
        if (this.useApplicationBranch) {
            val adsHelper = AdsHelper.getInstance(getContext().getApplicationContext() as Application)
            val nativeAdSources = adsHelper.nativeAdSources
            if (!nativeAdSources.isEmpty()) {
                adsHelper.loadAd(getContext(), nativeAdSources.listIterator(), this, 311, 1, 0, callback)
            }
        } else {
            val adsHelper = AdsHelper.getInstance(getContext().getApplicationContext() as Application)
            val nativeAdSources = adsHelper.nativeAdSources
            if (!nativeAdSources.isEmpty()) {
                adsHelper.loadAd(getContext(), nativeAdSources.listIterator(), this, 310, 1, 0, callback)
            }
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAds()
    }
}
