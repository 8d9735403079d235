/*
 * On click, moves the moon view to the current time, passing the same true, true flags as the
 * other jump handlers.
 */
package app.moon;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

public final class TodayClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public TodayClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.divMoon.setMoonTime(System.currentTimeMillis(), true, true);
    }
}
