/*
 * Copies each Integer from the value animator in AqiArcView.animateTo into the view's value field
 * and posts a redraw, so the shown number and its colours follow the animation.
 */
package app.widget;

import android.animation.ValueAnimator;

public final class ArcValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final AqiArcView aqiArcView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int arcMode = AqiArcView.DEFAULT_MODE;
        AqiArcView aqiArcView = this.aqiArcView;
        aqiArcView.value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        aqiArcView.postInvalidate();
    }

    public ArcValueListener(AqiArcView aqiArcView) {
        this.aqiArcView = aqiArcView;
    }
}
