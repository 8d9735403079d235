/*
 * NativeTemplateAdapter with its own set of codes: 6322 for high, 6323 for common and 6321 for low
 * quality. It always uses R.layout.native_ad_style_two, whatever the media aspect ratio. Its tag
 * is the simple class name.
 */
package ads.nativead.style

import android.content.Context
import com.fenvaro.weather.R

class NativeAdStyleTwo : NativeTemplateAdapter() {

    override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6322)
    }

    override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6323)
    }

    override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6321)
    }

    override fun getTag(): String {
        return tag7
    }

    override fun getLayoutId(mediaAspectRatio: Float): Int {
        return R.layout.native_ad_style_two
    }

    companion object {
        private val tag7 = NativeAdStyleTwo::class.java.simpleName
    }
}
