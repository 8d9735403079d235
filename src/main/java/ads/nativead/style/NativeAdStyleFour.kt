/*
 * NativeTemplateAdapter with separate codes for the high, common and low quality tiers (6319, 6320
 * and 6318). It always inflates R.layout.native_ad_style_four and ignores the media aspect ratio.
 * Its tag is the simple class name, held in a private companion field.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

class NativeAdStyleFour : NativeTemplateAdapter() {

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
        return tag12
    }

    override  fun getLayoutId(mediaAspectRatio: Float): Int {
        return R.layout.native_ad_style_four
    }

    companion object {
        @JvmStatic private val tag12 = NativeAdStyleFour::class.java.simpleName
    }
}
