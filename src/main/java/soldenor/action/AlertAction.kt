package soldenor.action

import android.content.Context
import base.getString

/**
 * A button of the reminder list: one of the quick entries that the application registers at start
 * (see AlertRegistry.actions), known by its kind, labelled with its title, opening its screen.
 */
abstract class AlertAction {
    val id: Int
        get() = getType()

    val label: String
        get() = getString(getTitleResId())

    abstract fun getTitleResId(): Int

    abstract fun getType(): Int

    abstract fun open(context: Context)

    fun execute(context: Context) {
        open(context)
    }
}
