/*
 * On click, stops the moon view's auto-advance and simulates a click on the function-list button.
 * After 100 ms it steps the view one day ahead, then searches up to 31 following days for one
 * where lunarDay returns 15 and moves the view there.
 */
package app.moon;

import android.view.View;

import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import java.util.Calendar;

public final class MoonJumpClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public MoonJumpClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoonPhaseActivity act = activity;
        act.binding.divMoon.cancelAutoAdvance();
        act.binding.ivMoonFunList.performClick();
        // The delayed post lets the simulated click finish before the view is moved.
        act.binding.divMoon.postDelayed(new Runnable() {
            @Override
            public final void run() {
                MoonJumpClickListener parent = MoonJumpClickListener.this;
                long currentTime = parent.activity.binding.divMoon.getMoonLastTime();
                parent.activity.binding.divMoon.setMoonTime(currentTime + 86400000L, true, true);
                MoonPhaseLayout target = parent.activity.binding.divMoon;
                moondata.MoonData controller = parent.activity.moonData;
                controller.getClass();
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(currentTime);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 1);
                long startMs = cal.getTimeInMillis();
                // Search up to 31 days ahead for phase index 15
                int day = 1;
                // Suppose lunarDay first returns 15 ten days after the shown day: startMs ends ten
                // days past 00:01 of that day. With no match, it ends 31 days ahead and is still
                // applied.
                while (day < 32) {
                    startMs += 86400000L;
                    if (controller.calculator.lunarDay(startMs, null) == 15) {
                        break;
                    }
                    day++;
                }
                target.setMoonTime(startMs, true, true);
            }
        }, 100L);
    }
}
