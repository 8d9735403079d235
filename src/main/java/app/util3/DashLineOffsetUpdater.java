/*
 * Passes each animated value to the held AqiDashLineView through setOffset; the cast requires a
 * Float value, which ofFloat animators produce.
 */
package app.util3;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.AqiDashLineView;

public final class DashLineOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AqiDashLineView view;

    public DashLineOffsetUpdater(AqiDashLineView aqiDashLineView) {
        this.view = aqiDashLineView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
