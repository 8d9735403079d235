package admob.value

import com.google.android.gms.ads.nativead.NativeAd

class NativeResponseInfoRef(private val receiver: NativeAd) : () -> Any? {
  /**
   * Calls receiver.c() anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.c()
}
