/*
 * Toggles the moon screen's function panel on each click. It opens the panel when it is GONE and
 * hides it otherwise, swapping the function-list icon to match. Before opening, it refreshes the
 * auto-scroll icon from the moon view's current auto-advance state.
 */
package app.moon;

import android.view.View;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;

public final class FunctionToggleClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public FunctionToggleClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MoonPhaseActivity act = activity;
        if (act.binding.divFunctionLayout.getVisibility() == View.GONE) {
            // The icon shows play while the view is not auto-advancing and stop while it is. It is
            // reset on every open so it matches the state at that moment.
            if (!act.binding.divMoon.autoAdvancing) {
                act.binding.ivAutoScroll.setImageResource(R.drawable.moon_selector_auto_scroll_play);
            } else {
                act.binding.ivAutoScroll.setImageResource(R.drawable.moon_selector_auto_scroll_stop);
            }
            act.binding.ivMoonFunList.setImageResource(R.drawable.moon_selector_fun_off);
            act.binding.divFunctionLayout.setVisibility(View.VISIBLE);
        } else {
            act.binding.ivMoonFunList.setImageResource(R.drawable.moon_selector_fun_on);
            act.binding.divFunctionLayout.setVisibility(View.GONE);
        }
    }
}
