/*
 * Hands each thread its own java.util.Random, created on that thread's first getRandom call and
 * reused afterward.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : RandomProviderBase() {
    override fun getRandom(): Random {
        return threadLocal.get()
    }

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }

    val threadLocal = RandomStorage()
}
