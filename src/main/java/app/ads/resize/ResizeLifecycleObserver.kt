package app.ads.resize

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Takes the resize listener off the ad container when its screen is destroyed.
 */
class ResizeLifecycleObserver(
    private val container: ViewGroup,
    private val listener: ResizeListener
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        container.removeOnLayoutChangeListener(listener)
    }
}
