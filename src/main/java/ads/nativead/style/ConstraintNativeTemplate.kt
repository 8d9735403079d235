/*
 * Fills a native ad view built from a single constraint layout, and moves the badge and headline
 * depending on whether the ad carries media content. All three quality tiers resolve their ad unit
 * id through the same resolveAdUnitId call. getLayoutId returns the same layout for any aspect
 * ratio. populateNativeAdView registers the layout's asset views on the NativeAdView, then writes
 * each asset or hides its view. It also rewires the badge and headline constraints and ends with
 * setNativeAd. It replaces the base class binding, which only toggles the media frame's visibility
 * and moves no other view.
 */
package ads.nativead.style

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvaro.weather.R
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Constraint layout based template implementation for native ad.
 */
class ConstraintNativeTemplate : NativeTemplateAdapter() {

    /**
     * The tag is the runtime simple class name, so a subclass logs under its own name rather than
     * this one.
     */
    override fun getTag(): String = this::class.java.simpleName

    override fun getHighQualityAdUnitId(context: Context, keyId: Int): String {
        // The incoming keyId fills resolveAdUnitId's adType parameter, and the fixed 6328 fills
        // its keyId parameter.
        return resolveAdUnitId(context, keyId, 6328)
    }

    override fun getCommonQualityAdUnitId(context: Context, keyId: Int): String {
        // This is the same call as the high quality tier, so every tier yields one id. When the
        // application is not an AdsApplication, the result is an empty string.
        return resolveAdUnitId(context, keyId, 6328)
    }

    override fun getLowQualityAdUnitId(context: Context, keyId: Int): String {
        // Identical to the other two tiers.
        return resolveAdUnitId(context, keyId, 6328)
    }

    override fun getLayoutId(aspectRatio: Float): Int {
        // The aspect ratio is ignored, so every ratio gets this layout. For example, a 1.78 ratio
        // from wide media and the 0 that bindNativeAd passes after a RemoteException both return
        // it.
        return R.layout.native_ad_style_constraint
    }

    /**
     * This runs on the NativeAdView that bindNativeAd has just inflated, before it is added to the
     * container. The re-anchoring below only takes effect when the badge and headline use
     * ConstraintLayout params.
     */
    override fun populateNativeAdView(nativeAd: NativeAd, adManager: NativeAdView) {
        // Set the media view. Media content will be automatically populated.
        var mediaView = adManager
            .findViewById<FrameLayout>(R.id.ad_media)
        // With no ad_media frame, no MediaView is registered and adManager.mediaView stays unset.
        // The whole badge and headline re-anchoring block below is then skipped, and both views
        // keep their layout constraints.
        if (mediaView != null) {
            val video = MediaView(adManager.context)
            // The frame is cleared first, so it ends up holding exactly one full size MediaView.
            mediaView.removeAllViews()
            mediaView.addView(video, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // The registered MediaView is read back below as adManager.mediaView and receives the
            // media content there.
            adManager.mediaView = video
        }
        // Set other ad assets.
        val tvTitleView = adManager
            .findViewById<TextView>(R.id.ad_headline)
        val tvSubTitleView = adManager
            .findViewById<TextView>(R.id.ad_body)
        val tvCallToActionView = adManager
            .findViewById<View>(R.id.ad_call_to_action)
        val tvAuthorView = adManager
            .findViewById<TextView>(R.id.ad_advertiser)
        val mediaIconDrawable = adManager
            .findViewById<ImageView>(R.id.ad_icon)
        // Ad badge view.
        val adAuthorTitleView: TextView = adManager
            .findViewById<TextView>(R.id.ad_badge)!!
        // The badge lookup above throws if the layout lacks ad_badge, because of the !! assertion.
        // All five asset views are registered before any asset is written, so the getters below
        // return exactly these views, or null for ids the layout lacks.
        adManager.headlineView = tvTitleView
        adManager.bodyView = tvSubTitleView
        adManager.callToActionView = tvCallToActionView
        adManager.iconView = mediaIconDrawable
        adManager.advertiserView = tvAuthorView
        val headlineView = adManager.headlineView
        if (headlineView != null) {
            val headline = nativeAd.headline
            if (headline != null) {
                // The view is shown explicitly, so a layout that starts it hidden still displays a
                // present headline.
                headlineView.visibility = View.VISIBLE
                (headlineView as TextView).text = nativeAd.headline
            } else {
                headlineView.visibility = View.GONE
            }
        }
        // Determine the ad badge view layout.
        val adMediaView = adManager.mediaView
        // This is non-null only when the ad_media frame was found above and its MediaView
        // registered.
        if (adMediaView != null) {
            val mediaContent = nativeAd.mediaContent
            if (mediaContent != null) {
                if (mediaView != null) {
                    mediaView.visibility = View.VISIBLE
                }
                // CENTER_CROP fills the whole frame, cropping media whose shape differs from it.
                adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                adMediaView.setMediaContent(nativeAd.mediaContent!!)
                // Anchor the badge to the media group.
                if (adAuthorTitleView.layoutParams is ConstraintLayout.LayoutParams) {
                    val adTitleLayoutParams = adAuthorTitleView
                        .layoutParams as ConstraintLayout.LayoutParams
                    // The badge overlays the media's top start corner, with both its start and top
                    // aligned to ad_media. topToBottom is cleared so it does not also push the
                    // badge below the media.
                    adTitleLayoutParams.startToStart = R.id.ad_media
                    adTitleLayoutParams.topToTop = R.id.ad_media
                    adTitleLayoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET
                    val pixel = adAuthorTitleView.resources
                        .getDimensionPixelOffset(R.dimen.native_ad_badge_margin)
                    // Every side gets the same dimen pixel offset, insetting the badge from the
                    // media's edges. Reassigning the params afterwards is what requests a new
                    // layout; mutating the object alone does not.
                    adTitleLayoutParams.setMargins(pixel, pixel, pixel, pixel)
                    // Update layout params.
                    adAuthorTitleView.layoutParams = adTitleLayoutParams
                }
                // Update headline view layout params.
                val layoutParams = headlineView?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    // The headline sits directly below the media, because the badge floats over
                    // the media instead of taking its own row.
                    layoutParams.topToBottom = R.id.ad_media
                    headlineView?.layoutParams = layoutParams
                }
            } else {
                // Without media, the frame is GONE. The badge starts at the headline's start and
                // sits below the media frame, with its top-to-top cleared and margins zeroed. The
                // headline then sits below the badge.
                if (mediaView != null) {
                    // GONE, unlike the base class's INVISIBLE, drops the frame's space so the text
                    // moves up.
                    mediaView.visibility = View.GONE
                }
                // Anchor the badge to the headline.
                if (adAuthorTitleView.layoutParams is ConstraintLayout.LayoutParams) {
                    val adTitleLayoutParams = adAuthorTitleView
                        .layoutParams as ConstraintLayout.LayoutParams
                    adTitleLayoutParams.startToStart = R.id.ad_headline
                    adTitleLayoutParams.topToBottom = R.id.ad_media
                    adTitleLayoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
                    // Reset margins.
                    adTitleLayoutParams.setMargins(0, 0, 0, 0)
                    // Update layout params.
                    adAuthorTitleView.layoutParams = adTitleLayoutParams
                }
                // Update headline view layout params.
                val layoutParams = headlineView?.layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    // This reverses the media case: here the badge takes its own row and the
                    // headline follows it.
                    layoutParams.topToBottom = R.id.ad_badge
                    headlineView?.layoutParams = layoutParams
                }
            }
        }
        // These assets aren't guaranteed to be in every NativeAd, so we need to check that they
        // exist before showing them.
        val bodyView = adManager.bodyView
        // A missing body collapses its view with GONE. A missing call to action or advertiser
        // below uses INVISIBLE and keeps its space.
        if (bodyView != null) {
            val body = nativeAd.body
            if (body != null) {
                bodyView.visibility = View.VISIBLE
                (bodyView as TextView).text = nativeAd.body
            } else {
                bodyView.visibility = View.GONE
            }
        }
        val callToActionView = adManager.callToActionView
        if (callToActionView != null) {
            val cta = nativeAd.callToAction
            if (cta != null) {
                callToActionView.visibility = View.VISIBLE
                (callToActionView as TextView).text = nativeAd.callToAction
            } else {
                callToActionView.visibility = View.INVISIBLE
            }
        }
        val iconView = adManager.iconView
        if (iconView != null) {
            // The icon is shown only when both the icon and its drawable are non-null; otherwise the view is
            // GONE.
            val icon = nativeAd.icon
            var iconDrawable: Drawable? = null
            if (nativeAd.icon != null) {
                iconDrawable = nativeAd.icon?.drawable
            }
            if (icon != null && iconDrawable != null) {
                iconView.visibility = View.VISIBLE
                (iconView as ImageView).setImageDrawable(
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
                (advertiserView as TextView).text = nativeAd.advertiser
            } else {
                advertiserView.visibility = View.INVISIBLE
            }
        }
        // This method tells the view which NativeAd to use.
        adManager.setNativeAd(nativeAd)
    }
}
