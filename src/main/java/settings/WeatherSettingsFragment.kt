package settings

import androidx.fragment.app.Fragment

/**
 * The settings tab of the main screen. The files hold no page for it beyond its place in the tab
 * bar: the main screen shows it with the full shadow over the background and no view of its own.
 */
class WeatherSettingsFragment : Fragment()
