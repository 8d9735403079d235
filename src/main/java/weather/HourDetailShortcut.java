/*
 * Shortcut that shows the hour title and reports type code 1. Opening it starts the hour detail
 * activity with a null city id, and the launcher may also show an interstitial ad.
 */
package weather;

import android.content.Context;
import com.fenvaro.weather.R;

import com.fenvaro.weather.ui.activity.ActivityWeatherHourDetail;

import shortcuts.ShortcutItem;

public final class HourDetailShortcut extends ShortcutItem {
    @Override
    public final int getTitleResId() {
        return R.string.shortcut_title_hour;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void open(Context context) {
        WeatherActivityLauncher.launchDetailWithInterstitial(context,ActivityWeatherHourDetail.class, null);
    }
}
