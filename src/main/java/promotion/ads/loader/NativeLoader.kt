package promotion.ads.loader

/**
 * A loader of native ads into containers; clear() releases every container it filled.
 */
interface NativeLoader {
    fun clear()
}
