/*
 * NativeTemplateAdapter that resolves all three quality tiers with the single code 6328 and always
 * uses R.layout.native_ad_style_three, whatever the media aspect ratio. Its lookups match
 * NativeAdStyleOne; only the layout and tag differ.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

class NativeAdStyleThree : NativeTemplateAdapter() {

    override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    override fun getTag(): String {
        return tag8
    }

    override fun getLayoutId(mediaAspectRatio: Float): Int {
        return R.layout.native_ad_style_three
    }

    companion object {
        private val tag8 = NativeAdStyleThree::class.java.simpleName
    }
}
