package app.callback

import android.view.View
import app.soldenor.AlertRemindFragment
import soldenor.data.model.ConstraintsItem

/**
 * Told when the user picks a reminder of the list. Kind 7: the reminder fragment swaps its list
 * for the detail pane, which the back key closes again.
 */
class DataChangedCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any
) : (ConstraintsItem) -> Unit {
    override fun invoke(item: ConstraintsItem) {
        val fragment = target as AlertRemindFragment
        fragment.mViewBinding.rvList.visibility = View.GONE
        fragment.mViewBinding.divAlertDetail.visibility = View.VISIBLE
        fragment.backCallback.isEnabled = true
    }
}
