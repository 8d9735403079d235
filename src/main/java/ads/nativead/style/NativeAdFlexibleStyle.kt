/*
 * NativeTemplateAdapter that uses one code, 6327, for all three quality tiers and picks a
 * landscape or portrait layout from the media aspect ratio. It also sets adChoicesPlacement to 1
 * and supplies layout params that fill the parent. Its lookups are not final, unlike those in
 * NativeAdBaseStyle and NativeAdDefaultStyle.
 */
package ads.nativead.style

import android.content.Context
import android.view.ViewGroup
import com.fenvaro.weather.R

class NativeAdFlexibleStyle : NativeTemplateAdapter() {

    override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6327)
    }

    override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6327)
    }

    override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6327)
    }

    override fun getTag(): String {
        return tag9
    }

    /**
     * The same constant for every ad of this style, whatever its ratio or index.
     */
    override val adChoicesPlacement: Int
        get() = 1

    override fun getLayoutId(mediaAspectRatio: Float): Int {
        // A ratio of 1 or more, and a ratio of exactly 0, use the first layout. For example, 1.5
        // or 0 picks R.layout.native_ad_style_flexible, while 0.75 picks R.layout.native_ad_style_flexible_portrait.
        return if (mediaAspectRatio >= 1.0f || mediaAspectRatio == 0f) R.layout.native_ad_style_flexible else R.layout.native_ad_style_flexible_portrait
    }

    /**
     * MATCH_PARENT in both directions, so the ad view takes the full size of its container,
     * whichever of the two layouts was chosen.
     */
    override fun createLayoutParams(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private val tag9 = NativeAdFlexibleStyle::class.java.simpleName
    }
}
