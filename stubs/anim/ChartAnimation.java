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
}
