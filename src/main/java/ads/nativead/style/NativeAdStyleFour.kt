package ads.nativead.style

import android.content.Context

/**
 * Repeats the per-tier keys of NativeAdBaseStyle (6319, 6320, 6318) while extending
 * NativeTemplateAdapter directly.
 */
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
        return 2131493325
    }

    companion object {
        @JvmStatic private val tag12 = NativeAdStyleFour::class.java.simpleName
    }
}
