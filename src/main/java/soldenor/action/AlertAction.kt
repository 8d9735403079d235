package soldenor.action

import android.app.Activity
import android.content.Context
import base.getString
import weather.WeatherActivityLauncher

/**
 * A button of the reminder list: it opens the screen that tells more about a reminder. Detail
 * screens open on the current city.
 */
class AlertAction(
    @JvmField val id: Int,
    private val labelRes: Int,
    private val screen: Class<out Activity>,
    private val detail: Boolean
) {
    val label: String
        get() = getString(labelRes)

    fun execute(context: Context) {
        if (detail) {
            WeatherActivityLauncher.startDetailActivity(context, screen, null)
        } else {
            WeatherActivityLauncher.startActivity(context, screen)
        }
    }
}
