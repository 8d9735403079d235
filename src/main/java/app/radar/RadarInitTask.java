/*
 * Runs once per install: if the KEY_HAS_INIT_RADAR flag is unset, it stores "radar" as the radar
 * layer preference and then sets the flag; any Throwable is printed and swallowed.
 */
package app.radar;

import app.util.ClickGuard;
import app.util.AppUtils;

import com.fenvaro.weather.base.ApplicationWeatherBase;

public final class RadarInitTask implements Runnable {
    @Override
    public final void run() {
        try {
            if (!AppUtils.getBooleanPref(ApplicationWeatherBase.getInstance(), "KEY_HAS_INIT_RADAR", false)) {
                ClickGuard.preferences.edit().putString("_RadarWebView_layer", "radar").apply();
                AppUtils.saveBooleanPref(ApplicationWeatherBase.getInstance(), "KEY_HAS_INIT_RADAR", true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
