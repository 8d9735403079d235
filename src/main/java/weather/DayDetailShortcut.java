/*
 * Shortcut that shows the day title and reports type code 2. Opening it starts the day detail
 * activity with a null city id, and the launcher may also show an interstitial ad.
 */
package weather;

import android.content.Context;
import com.fenvaro.weather.R;

import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;

import shortcuts.ShortcutItem;

public final class DayDetailShortcut extends ShortcutItem {
    @Override
    public final int getTitleResId() {
        return R.string.shortcut_title_day;
    }

    @Override
    public final int getType() {
        return 2;
    }

    @Override
    public final void open(Context context) {
        WeatherActivityLauncher.launchDetailWithInterstitial(context,ActivityWeatherDayDetail.class, null);
    }
}
