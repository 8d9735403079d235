package ads.nativead.style

import android.app.Application
import android.content.Context
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads2.AdResultWrapper
import app.ads3.NativeMediaView
import app.database.ResourceCompat
import app.ui.listener.ClickDispatcher
import application.AdsApplication
import callbacks.AdCallback
import client.AdConfig
import client.AdRequestFactory
import client.RequestPayload
import com.google.android.gms.ads.internal.client.zzfw
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.ID
import com.google.android.gms.internal.ads.Ke
import com.google.android.gms.internal.ads.Tk
import com.google.android.gms.internal.ads.zf
import com.google.android.gms.internal.ads.zzblh
import functiontypes.BinaryFunction
import loader.AdFetcher
import loader.CollapsibleArgs
import loader.MediaOptions
import promotion.ads.loader.SizedAdLoader
import promotion.ads.loader.SizedHighQualityFallback
import results.AdResult
import util.AdExecutors
import util.AdLog

/**
 * Adapter for loading template-based native ads.
 */
abstract class NativeTemplateAdapter : SizedAdLoader() {

    /**
     * When the application reports no ads, the callback gets null and the method returns before
     * touching pendingContainers. This check only runs when the application context is an
     * AdsApplication; any other application loads as usual.
     */
    final override fun populateView(
        context: Context, adType: Int,
        container: ViewGroup,
        keyId: Int, iconRes: Int, callback: AdCallback
    ) {
        // Do not load if ads are disabled.
        val application = context.applicationContext
        if (application is Application && application is AdsApplication) {
            if (!application.hasAds()) {
                callback.deliver(null)
                return
            }
        }
        // The container is recorded before any request starts, so clearAd can drop it even when no
        // ad has been bound yet.
        pendingContainers.add(container)
        val commonQualityAdUnitId = getCommonQualityAdUnitId(context, adType)
        // An empty common-quality id means no request is made with it; the flow goes straight to
        // loadHighQuality with quality 1.
        if (TextUtils.isEmpty(commonQualityAdUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(tag, "High quality AdUnitId is empty")
            }
            loadHighQuality(adType, 1, iconRes, keyId, context, container, callback)
        } else {
            // The fallback carries the same container, icon, key and callback. It is handed to the
            // close listener together with quality 1.
            loadAd(
                context, container, commonQualityAdUnitId, 1, iconRes, keyId, callback,
                SizedHighQualityFallback(
                    this, context, adType, container, iconRes, keyId, callback
                )
            )
        }
    }

    /**
     * For a container with no stored AdResult, this only drops it from pendingContainers and
     * leaves its views alone.
     */
    final override fun clearAd(container: ViewGroup) {
        if (pendingContainers.contains(container)) {
            pendingContainers.remove(container)
        }
        val result = adViews[container] as AdResult?
        if (result != null) {
            // The result is cancelled before its views are removed and its entry is dropped.
            result.cancel()
            container.removeAllViews()
            adViews.remove(container)
        }
    }

    /**
     * Builds one loader for adUnitId and wires the close listener (quality plus fallback) and the
     * loaded listener. It then issues exactly one request, either on the background executor or
     * directly.
     */
    final override fun loadAd(
        context: Context, container: ViewGroup, adUnitId: String,
        quality: Int, iconRes: Int, keyId: Int,
        callback: AdCallback, fallback: BinaryFunction<*, *>
    ) {
        // Specify media options.
        val builder = MediaOptions.Builder()
        val adOptions = MediaOptions(builder)
        // Specify the location of AdChoice.
        val adChoicePosition = adChoicesPlacement
        val adLoaderBuilder = AdFetcher.Builder(context, adUnitId)
        try {
            // Set native ad options.
            adLoaderBuilder.service.setNativeAdOptions(
                zzblh(
                    4,
                    false,
                    -1,
                    false,
                    iconRes,
                    zzfw(adOptions),
                    false,
                    adChoicePosition,
                    0,
                    false,
                    1 - 1
                )
            )
        } catch (e: RemoteException) {
            // Failing to set options is only logged; the loader is still built and the request
            // still goes out.
            AdLog.warn("Failed to specify native ad options", e)
        }
        // Add the custom defined fallback.
        val closeListener = NativeAdCloseListener(callback, fallback, quality)
        adLoaderBuilder.setCloseListener(closeListener)
        // Add the custom defined native ad listener to bind View.
        val loadedListener = NativeAdLoadedListener(
            container, this, keyId, callback
        )
        adLoaderBuilder.setLoadedListener(loadedListener)
        // Building the ad loader.
        val adLoader = adLoaderBuilder.build()
        // Build the ad request.
        val requestBuilder = CollapsibleArgs
            .CollapsibleArgsBuilder()
        val adRequest = RequestPayload(requestBuilder.args)
        // Load the ad.
        val loaderContext = adLoader.context
        Ke.a(loaderContext)
        val preloadAdRequestInfo = zf.c.f() as Boolean
        // Only when both flags read true is the request handed to AdExecutors.background, with an
        // early return. In every other case the direct loadAd below runs.
        if (preloadAdRequestInfo) {
            val searchMetadata = Ke.pc
            val isRefreshTimeSufficient = AdConfig
                .settings
                .store
                .get(searchMetadata) as Boolean
            if (isRefreshTimeSufficient) {
                val productionExecutor = AdExecutors.background
                productionExecutor.execute(ID(adLoader, 3, adRequest))
                return
            }
        }
        // A failed direct load is only logged; the callback is not invoked from here.
        try {
            adLoader.service.loadAd(AdRequestFactory.create(loaderContext, adRequest))
        } catch (e: RemoteException) {
            AdLog.error("Failed to load ad.", e)
        }
    }

    /**
     * @return A specified layout id for target ad unit.
     */
    abstract fun getLayoutId(aspectRatio: Float): Int

    /**
     * @return the placement of AdChoice view.
     */
    open val adChoicesPlacement: Int
        get() {
            // Default AdChoices placement passed into the native ad options; subclasses may
            // override it.
            return 2
        }

    /**
     * Create layout params for adding native ad View to container.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams {
        // Full container width, with height following the inflated template.
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Inflates the template into a [NativeAdView], binds the native ad assets and delivers the result.
     */
    final fun bindNativeAd(
        container: ViewGroup, nativeAd: Tk,
        result: AdResultWrapper, iconRes: Int,
        callback: AdCallback
    ) {
        // The aspect ratio stays 1 when the ad has no media and becomes 0 if reading it fails.
        // getLayoutId therefore sees 1, the real ratio or 0.
        val nativeMediaView = nativeAd.i()
        var mediaAspectRatio = 1f
        if (nativeMediaView != null) {
            try {
                mediaAspectRatio = nativeMediaView.delegate.getAspectRatio()
            } catch (e: RemoteException) {
                AdLog.error("", e)
                mediaAspectRatio = 0f
            }
        }
        val resources = container.context
        val adManager = NativeAdView(resources)
        val bgColor = ResourceCompat.Colors.getColor(resources, 2131100586)
        adManager.setBackgroundColor(bgColor)
        val layoutParams = createLayoutParams()
        adManager.layoutParams = layoutParams
        val inflater = LayoutInflater.from(resources)
        val layoutId = getLayoutId(mediaAspectRatio)
        // attachToRoot is false so the template gets layout params from adManager, and it is then
        // added explicitly.
        val nativeView = inflater.inflate(layoutId, adManager, false)
        adManager.addView(nativeView)
        val mediaIconDrawableRes = adManager.findViewById<ImageView>(2131296384)
        // An iconRes of 0 means no icon, so the view is hidden. Safe calls cover templates without
        // that view.
        if (iconRes != 0) {
            mediaIconDrawableRes?.visibility = View.VISIBLE
            mediaIconDrawableRes?.setImageResource(iconRes)
            mediaIconDrawableRes?.setOnClickListener(
                ClickDispatcher(
                    10, callback
                )
            )
        } else {
            mediaIconDrawableRes?.visibility = View.GONE
        }
        // Assign native ad to view.
        populateNativeAdView(nativeAd, adManager)
        // The container's views are replaced only when the callback is ready; the result is
        // delivered either way.
        if (callback.isReady()) {
            container.removeAllViews()
            container.addView(adManager)
        }
        callback.deliver(result)
    }

    /**
     * Each asset is shown when the ad supplies it. Missing headline, body, icon or rating is GONE,
     * while missing media, call to action or advertiser is INVISIBLE and keeps its space.
     */
    open fun populateNativeAdView(nativeAd: Tk, adManager: NativeAdView) {
        // Set the media view. Media content will be automatically populated.
        var mediaView = adManager
            .findViewById<FrameLayout>(2131296391)
        // A new NativeMediaView is created on every bind; removeAllViews drops one left from an
        // earlier bind.
        if (mediaView != null) {
            val video = NativeMediaView(adManager.context)
            mediaView.removeAllViews()
            mediaView.addView(video, ViewGroup.LayoutParams(-1, -1))
            adManager.mediaView = video
        }
        // Set other ad assets.
        val tvTitleView = adManager
            .findViewById<TextView>(2131296387)
        // Asset views are registered on adManager before setNativeAd at the end, which is the
        // order the ads library expects.
        adManager.headlineView = tvTitleView
        val tvSubTitleView = adManager
            .findViewById<TextView>(2131296382)
        adManager.bodyView = tvSubTitleView
        val tvCallToActionView = adManager
            .findViewById<View>(2131296383)
        adManager.callToActionView = tvCallToActionView
        val mediaIconDrawable = adManager
            .findViewById<ImageView>(2131296381)
        adManager.iconView = mediaIconDrawable
        val tvAuthorView = adManager
            .findViewById<TextView>(2131296380)
        adManager.advertiserView = tvAuthorView
        val headlineView = adManager.headlineView
        if (headlineView != null) {
            val headline = nativeAd.b()
            if (headline != null) {
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView)
                    .text = nativeAd.b()
            } else {
                headlineView.visibility = View.GONE
            }
        }
        // These assets aren't guaranteed to be in every Tk, so we need to check that they
        // exist before showing them.
        val adMediaView = adManager.mediaView
        if (adMediaView != null) {
            val mediaContent = nativeAd.i()
            if (mediaContent != null) {
                if (mediaView != null) {
                    mediaView.visibility = View.VISIBLE
                }
                adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adMediaView.setMediaContent(nativeAd.i()!!)
            } else if (mediaView != null) {
                mediaView.visibility = View.INVISIBLE
            }
        }
        val bodyView = adManager.bodyView
        if (bodyView != null) {
            val body = nativeAd.a()
            if (body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView)
                    .text = nativeAd.a()
            } else {
                bodyView.visibility = View.GONE
            }
        }
        val callToActionView = adManager.callToActionView
        if (callToActionView != null) {
            val cta = nativeAd.h()
            if (cta != null) {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView)
                    .text = nativeAd.h()
            } else {
                callToActionView.visibility = View.INVISIBLE
            }
        }
        val iconView = adManager.iconView
        if (iconView != null) {
            val icon = nativeAd.c
            val iconDrawable = nativeAd.c?.c
            if (icon != null && iconDrawable != null) {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView)
                    .setImageDrawable(
                        nativeAd.c?.c!!
                    )
            } else {
                iconView.visibility = View.GONE
            }
        }
        val starRatingView = adManager.starRatingView
        if (starRatingView != null) {
            val starRating = nativeAd.j()
            if (starRating != null) {
                starRatingView.visibility = View.VISIBLE
                (starRatingView as RatingBar).rating = nativeAd.j()!!.toFloat()
            } else {
                starRatingView.visibility = View.GONE
            }
        }
        val advertiserView = adManager.advertiserView
        if (advertiserView != null) {
            val author = nativeAd.g()
            if (author != null) {
                advertiserView.visibility = View.VISIBLE
                (advertiserView as TextView)
                    .text = nativeAd.g()
            } else {
                advertiserView.visibility = View.INVISIBLE
            }
        }
        // This method tells the view which Tk to use.
        adManager.setNativeAd(nativeAd)
    }

    /**
     * Returns an empty string when the application is not an AdsApplication. populateView treats
     * an empty id as absent.
     */
    fun resolveAdUnitId(context: Context, adType: Int, keyId: Int): String {
        val application = context.applicationContext
        return if (application is Application && application is AdsApplication) {
            application.getAdsKey(adType, keyId)
        } else {
            ""
        }
    }

}
