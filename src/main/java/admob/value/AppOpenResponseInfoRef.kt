package admob.value

class AppOpenResponseInfoRef(private val receiver: l4.a_2) : () -> Any? {
  /**
   * Calls receiver.b() anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.b()
}
