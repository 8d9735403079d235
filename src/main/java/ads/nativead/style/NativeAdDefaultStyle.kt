/*
 * Open NativeTemplateAdapter that resolves every quality tier with the same code, 6328, and shows
 * ads in R.layout.native_ad_style_default at any aspect ratio. Its unit id lookups are final, so
 * subclasses keep these ids and can change only members such as the tag or layout.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

open class NativeAdDefaultStyle : NativeTemplateAdapter() {
    final override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    final override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    final override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6328)
    }

    override fun getTag(): String {
        return tag10
    }

    override fun getLayoutId(mediaAspectRatio: Float): Int {
        return R.layout.native_ad_style_default
    }

    companion object {
        private val tag10 = NativeAdDefaultStyle::class.java.simpleName
    }
}
