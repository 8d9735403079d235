package admob.value

class RewardedResponseInfoRef(private val receiver: F4.b_2) : () -> Any? {
  /**
   * Calls receiver.b() anew on every invoke instead of caching a value.
   */
  override fun invoke() = receiver.b()
}
