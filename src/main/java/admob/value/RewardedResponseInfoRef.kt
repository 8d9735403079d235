package admob.value

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedResponseInfoRef(private val receiver: RewardedAd) : () -> ResponseInfo? {
  /**
   * Calls receiver.responseInfo anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.responseInfo
}
