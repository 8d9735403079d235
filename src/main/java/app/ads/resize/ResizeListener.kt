package app.ads.resize

import android.view.View
import android.view.ViewGroup

/**
 * Pads the ad container around its ad, and drops the padding while the container is empty, so
 * that an empty container takes no room.
 */
class ResizeListener(
    private val padding: Int,
    private val container: ViewGroup,
    private val bottomPadding: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (container.childCount > 0) {
            container.setPadding(0, padding, 0, bottomPadding)
        } else {
            container.setPadding(0, 0, 0, 0)
        }
    }
}
