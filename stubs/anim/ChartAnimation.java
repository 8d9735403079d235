package anim;

import android.animation.TimeInterpolator;

/**
 * Stand-in for the renamed chart library's entry animation (library not served): how the points
 * rise into place, and what runs once they are there.
 */
public class ChartAnimation {
    public long duration = 1000L;
    public long delay;
    public TimeInterpolator interpolator;
    public Runnable endAction;
    /** The alpha the chart fades in from, 0 to 1; -1 leaves the alpha alone. */
    public float fromAlpha = -1f;

    // The chained forms of the older screens.

    public ChartAnimation setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ChartAnimation fromAlpha(float alpha) {
        fromAlpha = alpha;
        return this;
    }

    public ChartAnimation withEndAction(Runnable action) {
        endAction = action;
        return this;
    }
}
