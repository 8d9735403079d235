package promotion.ads.loader

/**
 * A loader of sized (banner) ads into containers.
 */
interface SizedLoader {
    fun clear()
}
