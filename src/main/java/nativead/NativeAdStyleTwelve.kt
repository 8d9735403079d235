package nativead

import ads.nativead.style.NativeAdBaseStyle
import com.fenvaro.weather.R

/** A native ad template on the base style's ad units, in the default native layout. */
class NativeAdStyleTwelve : NativeAdBaseStyle() {

    override fun getTag(): String = NativeAdStyleTwelve::class.java.simpleName

    override fun getLayoutId(mediaAspectRatio: Float): Int = R.layout.native_ad_style_default
}
