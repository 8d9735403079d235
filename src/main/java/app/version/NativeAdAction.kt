/*
 * Serves as one of two callbacks chosen by nothings: 0 compares a numeric string with a
 * SpeedRule's defaultSpeed, while any other value attaches a "Native" paid-event listener to a
 * NativeAd.
 */
package app.version

import admob.value.AdmobAdValueCollect
import admob.value.NativeResponseInfoRef
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdAction(val nothings: Int, val config:Any?): Function1<Any?, Any?> {

    override fun invoke(ref: Any?): Any? {
        when(nothings){
            // Strictly greater, so a value equal to defaultSpeed gives false; throws if ref does
            // not parse.
            0-> return (ref as String).toFloat() > (config as SpeedRule).defaultSpeed
            else-> {
                (ref as NativeAd).setOnPaidEventListener(AdmobAdValueCollect.LocalPaidEventListener(
                    config as Context, "Native", null, NativeResponseInfoRef(ref)))
                return Unit
            }
        }
    }
}
