package scroll;

import com.fenvaro.weather.base.ui.activity.ActivityWeatherSettingsBase;
import com.fenvaro.weather.view.widget.view.NestedScrollLayout;

/**
 * Keeps the settings list's scroll offset, so a settings screen that is reopened (after a font
 * size change) scrolls back to where it was.
 */
public final class ScrollChangedListener implements NestedScrollLayout.OnScrollChangedListener {

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ActivityWeatherSettingsBase.currentSettingType = scrollY;
    }
}
