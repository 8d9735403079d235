package smartsetting

import android.content.SharedPreferences

/**
 * The smart tips' settings: the preferences they are stored in and the tips a user can turn on
 * or off. The application sets the preferences when it starts.
 */
object SmartSettings {
    /** One switch; an always-on tip ignores its stored value, which is read once and kept. */
    class SettingItem(val key: String, val alwaysOn: Boolean, val defaultValue: Boolean) {
        var cachedValue: Boolean? = null
    }

    @JvmField
    var preferences: SharedPreferences? = null

    /** The moon tip tells of the day of a full moon. */
    @JvmField
    val settingItems = arrayListOf(SettingItem("setting_moon", false, false))
}
