package promotion.ads.loader

/**
 * A loader of one ad slot that keeps its loaded ad until clear().
 */
interface AdLoader {
    fun isLoading(): Boolean

    fun isLoaded(): Boolean

    fun clear()
}
