package ads.nativead.style

import android.content.Context

/**
 * Uses the same single key for every tier as NativeAdStyleOne. Only the returned layout and tag
 * differ.
 */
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
        return 2131493318
    }

    companion object {
        private val tag8 = NativeAdStyleThree::class.java.simpleName
    }
}
