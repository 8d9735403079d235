/*
 * Supplies the calling thread's ThreadLocalRandom as the Random for RandomProviderBase.
 */
package app.random2

import app.random.RandomProviderBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomProviderBase() {
    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
