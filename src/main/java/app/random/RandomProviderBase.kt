package app.random

import java.util.Random

/**
 * A source of java.util.Random instances; each provider says where its Random comes from.
 */
abstract class RandomProviderBase {
    abstract fun getRandom(): Random
}
