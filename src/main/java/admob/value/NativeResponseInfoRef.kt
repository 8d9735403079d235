package admob.value

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd

class NativeResponseInfoRef(private val receiver: NativeAd) : () -> ResponseInfo? {
  /**
   * Calls receiver.responseInfo anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.responseInfo
}
