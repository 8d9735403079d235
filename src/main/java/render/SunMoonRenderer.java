package render;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormat;
import java.util.Date;

import model.DailyForecast;

/**
 * Works out where the sun and the moon stand on their arcs for one day: each progress runs from 0
 * at rise to 1 at set, and progressScale grows from 0 to 1 once new data comes in, so the arcs
 * fill in. The rise and set times of the sun are the labels at the arc's ends.
 */
public class SunMoonRenderer extends View {
    public DailyForecast dailyForecast;
    public DateFormat timeFormat;
    public String firstText;
    public String secondText;
    public float sunProgress;
    public float moonProgress;
    public float progressScale = 1f;
    /** Both bodies show unless a caller turns one off; the sun and moon dialog and the day page set neither. */
    public boolean sunEnabled = true;
    public boolean moonEnabled = true;
    public ValueAnimator scaleAnimator;

    public SunMoonRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Share of the way from rise to set at now, within 0 to 1; 0 when the times are unknown. */
    public static float progressOf(long rise, long set, long now) {
        if (rise <= 0 || set <= rise) {
            return 0f;
        }
        return Math.max(0f, Math.min(1f, (now - rise) / (float) (set - rise)));
    }

    /** Clears the arc of a body that is not shown. */
    public final void applyState() {
        if (!sunEnabled) {
            sunProgress = 0f;
        }
        if (!moonEnabled) {
            moonProgress = 0f;
        }
        invalidate();
    }

    public final void updateData() {
        DailyForecast daily = dailyForecast;
        if (daily == null) {
            return;
        }
        long now = System.currentTimeMillis();
        sunProgress = progressOf(daily.sunrise, daily.sunset, now);
        moonProgress = progressOf(daily.moonrise, daily.moonset, now);
        if (timeFormat != null) {
            firstText = timeFormat.format(new Date(daily.sunrise));
            secondText = timeFormat.format(new Date(daily.sunset));
        }
        applyState();
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setDuration(1000);
        scaleAnimator.addUpdateListener(animation -> {
            progressScale = (Float) animation.getAnimatedValue();
            invalidate();
        });
        scaleAnimator.start();
    }
}
