package layer

import androidx.fragment.app.Fragment

/**
 * The layer tab of the main screen. It holds no view of its own: while it is selected the main
 * screen shows its radar layout over the tab area (ActivityWeatherMain.applySystemBars).
 */
class WeatherLayerFragment : Fragment()
