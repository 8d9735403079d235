/*
 * Shortcut that shows the details title and reports type code 8. Opening it starts
 * ActivityWeatherAqi through the launcher, which may also show an interstitial ad.
 */
package weather;

import android.content.Context;
import com.fenvaro.weather.R;

import com.fenvaro.weather.ui.activity.ActivityWeatherAqi;

import shortcuts.ShortcutItem;

public final class AqiShortcut extends ShortcutItem {
    @Override
    public final int getTitleResId() {
        return R.string.shortcut_title_details;
    }

    @Override
    public final int getType() {
        return 8;
    }

    @Override
    public final void open(Context context) {
        WeatherActivityLauncher.launchWithInterstitial(context, ActivityWeatherAqi.class);
    }
}
