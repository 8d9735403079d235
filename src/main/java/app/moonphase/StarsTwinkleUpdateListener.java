/*
 * Copies the twinkle animator's progress into the stars view on every update. It calls invalidate
 * only when more than 16 ms have passed since the last redraw.
 */
package app.moonphase;

import android.animation.ValueAnimator;

import com.fenvaro.jpweatherinfo.moon_phase.stars.StarsTwinkledView;

public final class StarsTwinkleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StarsTwinkledView view;

    public StarsTwinkleUpdateListener(StarsTwinkledView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        StarsTwinkledView starsTwinkledView = this.view;
        // Progress is stored on every update, so a later draw uses the newest fraction even when
        // this update skipped invalidate.
        starsTwinkledView.twinkleProgress = animation.getAnimatedFraction();
        // Redraw at most about once per 16 ms
        if (System.currentTimeMillis() - starsTwinkledView.frameTime > 16) {
            starsTwinkledView.invalidate();
            starsTwinkledView.frameTime = System.currentTimeMillis();
        }
    }
}
