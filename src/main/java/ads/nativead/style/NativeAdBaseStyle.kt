/*
 * Abstract NativeTemplateAdapter whose three unit id lookups are final, so no subclass can change
 * them. Each quality tier passes its own code to resolveAdUnitId, the same three codes
 * NativeAdStyleFour and NativeAdStyleFive use.
 */
package ads.nativead.style

import android.content.Context

abstract class NativeAdBaseStyle : NativeTemplateAdapter() {

    final override fun getHighQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6319)
    }

    final override fun getCommonQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6320)
    }

    final override fun getLowQualityAdUnitId(context: Context, adIndex: Int): String {
        return resolveAdUnitId(context, adIndex, 6318)
    }
}
