package moonphase;

import android.view.View;

import com.fenvaro.jpweatherinfo.R;
import com.fenvaro.jpweatherinfo.moon_phase.MoonPhaseActivity;
import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonPhaseLayout;

import app.moon2.DeferredTask;

/** Starts or stops the moon's auto advance, and shows the matching icon. */
public final class AutoScrollClickListener implements View.OnClickListener {
    public final MoonPhaseActivity activity;

    public AutoScrollClickListener(MoonPhaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MoonPhaseLayout moon = activity.binding.divMoon;
        if (moon.autoAdvancing) {
            moon.cancelAutoAdvance();
            activity.binding.ivAutoScroll.setImageResource(R.drawable.moon_selector_auto_scroll_play);
        } else {
            moon.autoAdvancing = true;
            activity.binding.ivAutoScroll.setImageResource(R.drawable.moon_selector_auto_scroll_stop);
            // The task loops off the main thread, posting each step, until autoAdvancing is false.
            new Thread(new DeferredTask(moon)).start();
        }
    }
}
