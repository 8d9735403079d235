/*
 * Backs the moon layout's day change listener with a reference to the activity, plus a last time
 * that starts at 0 and a label that starts null.
 */
package app.moon;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

public final class MoonPhaseLayoutListener implements MoonPhaseLayout.MoonDayChangeListener {
    public final MoonPhaseActivity activity;
    public long lastTime;
    public String label;

    public MoonPhaseLayoutListener(MoonPhaseActivity activity) {
        this.activity = activity;
        this.lastTime = 0L;
        this.label = null;
    }
}
