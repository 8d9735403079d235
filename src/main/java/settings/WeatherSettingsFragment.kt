package settings

import androidx.fragment.app.Fragment
import com.fenvaro.weather.ui.ActivityWeatherMain
import com.fenvaro.weather.ui.activity.ActivityWeatherSettings

/**
 * The settings tab of the main screen. Its page is the settings screen itself: choosing the tab
 * opens ActivityWeatherSettings, as the home menu's settings entry does, and the tab bar goes back
 * to the tab the user came from, where the settings screen returns.
 */
class WeatherSettingsFragment : Fragment() {
    override fun onResume() {
        super.onResume()
        if (!isHidden) openSettings()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) openSettings()
    }

    private fun openSettings() {
        val main = activity as ActivityWeatherMain
        // The main screen's switch to this tab is still running, so it still holds the tab left.
        val previous = main.currentFragmentId
        ActivityWeatherSettings.actionStart(main)
        main.viewBinding.navView.post { main.viewBinding.navView.selectedItemId = previous }
    }
}
