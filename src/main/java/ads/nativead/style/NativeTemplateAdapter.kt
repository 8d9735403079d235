/*
 * Loads native ads for a container through the Google Mobile Ads AdLoader and renders them into a
 * template layout chosen by a subclass. populateView checks whether the application has ads
 * enabled and records the container as pending. It then requests the common quality unit with a
 * SizedHighQualityFallback attached, or goes straight to loadHighQuality when that id is empty.
 * loadAd builds one AdLoader with a close listener carrying the fallback and a loaded listener
 * carrying the container. bindNativeAd inflates the layout into a NativeAdView, runs
 * populateNativeAdView and delivers the result. clearAd drops a container's pending and loaded
 * state.
 */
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
import ads.core.AdsApplication
import androidx.core.content.ContextCompat
import app.ads2.AdResultWrapper
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.fenvaro.weather.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import promotion.ads.loader.SizedAdLoader
import promotion.ads.loader.SizedHighQualityFallback

/**
 * Adapter for loading template-based native ads.
 */
abstract class NativeTemplateAdapter : SizedAdLoader() {

    /**
     * This method is final, so subclasses only supply ids, layout, AdChoices placement, layout
     * params and the view binding.
     */
    final override fun populateView(
        context: Context, adType: Int,
        container: ViewGroup,
        keyId: Int, iconRes: Int, callback: AdsHelper.LoadListener
    ) {
        // Do not load if ads are disabled.
        val application = context.applicationContext
        // The opt-out check applies only when the application implements AdsApplication. Any other
        // application always goes on to load.
        if (application is Application && application is AdsApplication) {
            if (!application.hasAds()) {
                // The listener receives null and nothing is requested; the container is not added
                // to pendingContainers.
                callback.deliver(null)
                return
            }
        }
        // The container is recorded before any request, so clearAd can drop it while a load is in
        // flight.
        pendingContainers.add(container)
        // adType is passed into the keyId parameter here. An empty id, such as from an application
        // that is not an AdsApplication, routes to loadHighQuality with no fallback object.
        val commonQualityAdUnitId = getCommonQualityAdUnitId(context, adType)
        if (TextUtils.isEmpty(commonQualityAdUnitId)) {
            if (isDebugEnabled(context)) {
                Log.i(getTag(), "High quality AdUnitId is empty")
            }
            loadHighQuality(adType, 1, iconRes, keyId, context, container, callback)
        } else {
            // The fallback captures the same context, adType, container, icon and callback. loadAd
            // hands it to the close listener together with quality 1.
            loadAd(
                context, container, commonQualityAdUnitId, 1, iconRes, keyId, callback,
                SizedHighQualityFallback(
                    this, context, adType, container, iconRes, keyId, callback
                )
            )
        }
    }

    /**
     * A container with neither a pending nor a loaded entry passes through with no effect.
     */
    final override fun clearAd(container: ViewGroup) {
        if (pendingContainers.contains(container)) {
            pendingContainers.remove(container)
        }
        // Only a loaded result is cancelled and its views removed. For a container that is still
        // pending, removing it from pendingContainers is the whole effect.
        val result = adItems[container]
        if (result != null) {
            result.cancel()
            container.removeAllViews()
            adItems.remove(container)
        }
    }

    /**
     * Builds one loader for adUnitId and wires the close listener (quality plus fallback) and the
     * loaded listener. It then issues exactly one request.
     */
    final override fun loadAd(
        context: Context, container: ViewGroup, adUnitId: String,
        quality: Int, iconRes: Int, keyId: Int,
        callback: AdsHelper.LoadListener, fallback: (String, Int) -> Unit
    ) {
        // Specify media options.
        val adOptions = VideoOptions.Builder().build()
        // Specify the location of AdChoice.
        val adChoicePosition = adChoicesPlacement
        // The builder is bound to this adUnitId, and the AdChoices placement is read from the
        // overridable property once per request.
        val adLoaderBuilder = AdLoader.Builder(context, adUnitId)
        // Set native ad options.
        adLoaderBuilder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(adOptions)
                .setAdChoicesPlacement(adChoicePosition)
                .build()
        )
        // Add the custom defined fallback.
        val closeListener = NativeAdCloseListener(callback, fallback, quality)
        // The close listener gets the callback, the fallback and the quality passed in; both paths
        // in populateView pass 1.
        adLoaderBuilder.withAdListener(closeListener)
        // Add the custom defined native ad listener to bind View.
        val loadedListener = NativeAdLoadedListener(
            container, this, iconRes, callback
        )
        // The loaded listener holds the container, this adapter, the icon resource and the
        // callback. These are the same values bindNativeAd takes.
        adLoaderBuilder.forNativeAd(loadedListener)
        // Building the ad loader.
        val adLoader = adLoaderBuilder.build()
        // Build the ad request.
        val adRequest = AdRequest.Builder().build()
        // Load the ad.
        adLoader.loadAd(adRequest)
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
            // Subclasses override this getter to move the AdChoices overlay, and every request
            // built by loadAd reads it.
            return 2
        }

    /**
     * Create layout params for adding native ad View to container.
     */
    open fun createLayoutParams(): ViewGroup.LayoutParams {
        // With full width and wrap height, the NativeAdView spans the container and its height
        // follows the inflated template.
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Inflates the template into a [NativeAdView], binds the native ad assets and delivers the result.
     */
    final fun bindNativeAd(
        container: ViewGroup, nativeAd: NativeAd,
        result: AdResultWrapper, iconRes: Int,
        callback: AdsHelper.LoadListener
    ) {
        val nativeMediaView = nativeAd.mediaContent
        // The ratio stays 1 when the ad has no media content and becomes 0 if reading it throws a
        // RemoteException. getLayoutId therefore sees 1 for no media and 0 for a failed read.
        var mediaAspectRatio = 1f
        if (nativeMediaView != null) {
            try {
                mediaAspectRatio = nativeMediaView.aspectRatio
            } catch (e: RemoteException) {
                Log.e(getTag(), "", e)
                mediaAspectRatio = 0f
            }
        }
        val resources = container.context
        // The NativeAdView is created from the container's context and wraps the template; it
        // becomes the container's only child.
        val adManager = NativeAdView(resources)
        val bgColor = ContextCompat.getColor(resources, R.color.native_ad_background)
        adManager.setBackgroundColor(bgColor)
        val layoutParams = createLayoutParams()
        adManager.layoutParams = layoutParams
        val inflater = LayoutInflater.from(resources)
        val layoutId = getLayoutId(mediaAspectRatio)
        // attachToRoot is false, so the template's root params are generated against the
        // NativeAdView without attaching it. The explicit addView then attaches it once.
        val nativeView = inflater.inflate(layoutId, adManager, false)
        adManager.addView(nativeView)
        // ad_close is optional in a layout, and the ?. calls below skip it when it is absent.
        val mediaIconDrawableRes = adManager.findViewById<ImageView>(R.id.ad_close)
        // An iconRes of 0 hides the close view with GONE. Any other resource is shown, and tapping
        // it calls callback.dismiss.
        if (iconRes != 0) {
            mediaIconDrawableRes?.visibility = View.VISIBLE
            mediaIconDrawableRes?.setImageResource(iconRes)
            // The icon closes the ad.
            mediaIconDrawableRes?.setOnClickListener { callback.dismiss() }
        } else {
            mediaIconDrawableRes?.visibility = View.GONE
        }
        // Assign native ad to view.
        populateNativeAdView(nativeAd, adManager)
        // The view is built and bound even when the callback is not ready. In that case it never
        // reaches the container, but the result is still delivered.
        if (callback.isReady()) {
            // Removing the old views first leaves the new ad as the container's only child.
            container.removeAllViews()
            container.addView(adManager)
        }
        callback.deliver(result)
    }

    /**
     * This is the default binding for templates. It registers the headline, body, call to action,
     * icon and advertiser views, writes each asset or hides its view, and ends with setNativeAd.
     * ConstraintNativeTemplate replaces it to also move the badge and headline.
     */
    open fun populateNativeAdView(nativeAd: NativeAd, adManager: NativeAdView) {
        // Set the media view. Media content will be automatically populated.
        var mediaView = adManager
            .findViewById<FrameLayout>(R.id.ad_media)
        // A missing ad_media frame leaves no MediaView registered, and the media block below is
        // skipped.
        if (mediaView != null) {
            val video = MediaView(adManager.context)
            mediaView.removeAllViews()
            mediaView.addView(video, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            adManager.mediaView = video
        }
        // Set other ad assets.
        val tvTitleView = adManager
            .findViewById<TextView>(R.id.ad_headline)
        // Each view is registered right after its lookup. findViewById returns null for ids the
        // layout lacks, and the null checks below then skip that asset.
        adManager.headlineView = tvTitleView
        val tvSubTitleView = adManager
            .findViewById<TextView>(R.id.ad_body)
        adManager.bodyView = tvSubTitleView
        val tvCallToActionView = adManager
            .findViewById<View>(R.id.ad_call_to_action)
        adManager.callToActionView = tvCallToActionView
        val mediaIconDrawable = adManager
            .findViewById<ImageView>(R.id.ad_icon)
        adManager.iconView = mediaIconDrawable
        val tvAuthorView = adManager
            .findViewById<TextView>(R.id.ad_advertiser)
        adManager.advertiserView = tvAuthorView
        val headlineView = adManager.headlineView
        if (headlineView != null) {
            val headline = nativeAd.headline
            if (headline != null) {
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView)
                    .text = nativeAd.headline
            } else {
                headlineView.visibility = View.GONE
            }
        }
        // These assets aren't guaranteed to be in every NativeAd, so we need to check that they
        // exist before showing them.
        val adMediaView = adManager.mediaView
        if (adMediaView != null) {
            val mediaContent = nativeAd.mediaContent
            if (mediaContent != null) {
                if (mediaView != null) {
                    mediaView.visibility = View.VISIBLE
                }
                // CENTER_CROP fills the frame, cropping media whose shape differs from it.
                adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adMediaView.setMediaContent(nativeAd.mediaContent!!)
            } else if (mediaView != null) {
                // INVISIBLE keeps the frame's space, so a template without media keeps its height
                // instead of collapsing.
                mediaView.visibility = View.INVISIBLE
            }
        }
        val bodyView = adManager.bodyView
        if (bodyView != null) {
            val body = nativeAd.body
            if (body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView)
                    .text = nativeAd.body
            } else {
                bodyView.visibility = View.GONE
            }
        }
        val callToActionView = adManager.callToActionView
        if (callToActionView != null) {
            val cta = nativeAd.callToAction
            if (cta != null) {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView)
                    .text = nativeAd.callToAction
            } else {
                // A missing call to action keeps its space with INVISIBLE, as the advertiser does.
                // A missing headline, body or icon collapses with GONE.
                callToActionView.visibility = View.INVISIBLE
            }
        }
        val iconView = adManager.iconView
        if (iconView != null) {
            val icon = nativeAd.icon
            val iconDrawable = nativeAd.icon?.drawable
            // Both the image and its drawable must be non-null; if either is missing, the view is
            // hidden.
            if (icon != null && iconDrawable != null) {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView)
                    .setImageDrawable(
                        nativeAd.icon?.drawable!!
                    )
            } else {
                iconView.visibility = View.GONE
            }
        }
        val starRatingView = adManager.starRatingView
        if (starRatingView != null) {
            val starRating = nativeAd.starRating
            // starRating is a Double and is narrowed to Float for the RatingBar.
            if (starRating != null) {
                starRatingView.visibility = View.VISIBLE
                (starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            } else {
                starRatingView.visibility = View.GONE
            }
        }
        val advertiserView = adManager.advertiserView
        if (advertiserView != null) {
            val author = nativeAd.advertiser
            if (author != null) {
                advertiserView.visibility = View.VISIBLE
                (advertiserView as TextView)
                    .text = nativeAd.advertiser
            } else {
                advertiserView.visibility = View.INVISIBLE
            }
        }
        // This method tells the view which NativeAd to use.
        adManager.setNativeAd(nativeAd)
    }

    /**
     * The key comes from the application's getAdsKey for this adType and keyId. Any application
     * that is not an AdsApplication gets an empty id, which populateView treats as absent.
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
