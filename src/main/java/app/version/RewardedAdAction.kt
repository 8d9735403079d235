/*
 * Serves as one of two callbacks chosen by nothings: 0 compares a numeric string with a
 * SpeedRule's defaultSpeed, while any other value attaches a "Rewarded" paid-event listener to a
 * RewardedAd.
 */
package app.version

import admob.value.AdmobAdValueCollect
import admob.value.RewardedResponseInfoRef
import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdAction(val nothings: Int, val config: Any?): Function1<Any?, Any?> {

    override fun invoke(ref: Any?): Any? {
        when(nothings){
            0-> return (ref as String).toFloat() > (config as SpeedRule).defaultSpeed
            else-> {
                (ref as RewardedAd).setOnPaidEventListener(AdmobAdValueCollect.LocalPaidEventListener(
                    config as Context, "Rewarded", ref.adUnitId, RewardedResponseInfoRef(ref)))
                return Unit
            }
        }
    }
}
