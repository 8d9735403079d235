package common

/**
 * An application that says whether the ad loaders may log their steps.
 */
interface DebugAwareApplication {
    fun isDebug(): Boolean
}
