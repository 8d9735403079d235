/*
 * NativeTemplateAdapter that resolves all three quality tiers with the single code 6328 and always
 * uses R.layout.native_ad_style_one, whatever the media aspect ratio. Its lookups match
 * NativeAdDefaultStyle but are not final.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

class NativeAdStyleOne : NativeTemplateAdapter() {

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
        return tag6
    }

    override fun getLayoutId(mediaAspectRatio: Float): Int {
        return R.layout.native_ad_style_one
    }

    companion object {
        private val tag6 = NativeAdStyleOne::class.java.simpleName
    }
}
