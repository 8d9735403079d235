package app.version

import admob.value.AdmobAdValueCollect
import admob.value.RewardedResponseInfoRef
import android.content.Context

class RewardedAdAction(val nothings: Int, val config: Any?): Function1<Any?, Any?> {

    override fun invoke(ref: Any?): Any? {
        // Nonzero mode: ref is the ad, config a Context; a paid-event listener tagged "Rewarded"
        // is attached.
        when(nothings){
            // Strictly greater: a value equal to threshold fails.
            0-> return (ref as String).toFloat() > (config as RewardConfig).threshold
            else-> {
                (ref as F4.b_2).d(AdmobAdValueCollect.LocalPaidEventListener(
                    config as Context, "Rewarded",
                    ref.a(),
                    RewardedResponseInfoRef(0,ref, F4.b_2::class.java, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;",0)));
                return Unit
            }
        }
    }
}
