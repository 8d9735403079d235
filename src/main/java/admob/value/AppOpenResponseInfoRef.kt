package admob.value

import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenResponseInfoRef(private val receiver: AppOpenAd) : () -> ResponseInfo? {
  /**
   * Calls receiver.responseInfo anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.responseInfo
}
