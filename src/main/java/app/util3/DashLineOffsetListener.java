/*
 * Forwards each frame of a float ValueAnimator to the held AqiDashLineView through setOffset.
 * showDetailDialog attaches it to a 0-to-1 animator running 800 ms.
 */
package app.util3;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.AqiDashLineView;

public final class DashLineOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AqiDashLineView view;

    public DashLineOffsetListener(AqiDashLineView aqiDashLineView) {
        this.view = aqiDashLineView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setOffset(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
