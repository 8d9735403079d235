package common

/**
 * Outcome of an ad load: the loaded result, or the reason that no ad came.
 */
interface LoadCallback<T> {
    fun onLoaded(result: T)

    fun onFailure(error: String)
}
