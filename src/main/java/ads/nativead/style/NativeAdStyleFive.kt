/*
 * NativeTemplateAdapter with separate codes for the high, common and low quality tiers (6319, 6320
 * and 6318). It uses the fixed layout R.layout.native_ad_style_five for any aspect ratio. These
 * are the same codes NativeAdBaseStyle uses, but the lookups here are not final.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

class NativeAdStyleFive : NativeTemplateAdapter() {

    override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6319)
    }

    override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6320)
    }

    override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6318)
    }

    override fun getTag(): String {
        return tag13
    }

    override fun getLayoutId(aspectRatio: Float): Int {
        return R.layout.native_ad_style_five
    }

    companion object {
        private val tag13 = NativeAdStyleFive::class.java.simpleName
    }
}
