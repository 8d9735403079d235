package listeners;

import android.content.Intent;

/**
 * Events that the app's screens send to the main screen and its pages, through ActivityListeners.
 * Each defaults to nothing, so a listener takes only the events it needs.
 */
public interface LaunchListener {

    /** A city was picked on the manage screen: it is the one to show. */
    default void onCitySelected(int cityId) {
    }

    /** The city is about to be removed or replaced. */
    default void onCityUpdated(int cityId) {
    }

    /** The intent that a widget, notification or shortcut opened the app with. */
    default void onIntent(Intent intent) {
    }

    /** The list of cities or their order changed. */
    default void onCitiesUpdated() {
    }

    default void onUpdateFinished() {
    }

    /** A setting changed; the value is the setting window's type, e.g. 3 for the temperature unit. */
    default void onSettingChanged(int settingType) {
    }
}
