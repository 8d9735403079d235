/*
 * On each animator frame, moves the indicator's slideOffset in a straight line from leftProgress
 * to rightProgress and redraws it; RadarLayerStateListener sets those two ends when the slide
 * starts.
 */
package anim;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Slides the highlight of a _RadarLayerIndicatorView from leftProgress to rightProgress.
 */
public final class RadarLayerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final _RadarLayerIndicatorView view;

    public RadarLayerUpdateListener(_RadarLayerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        // For example, left 1, right 3 and fraction 0.25 give 1 + 2 × 0.25 = 1.5.
        view.slideOffset = view.leftProgress + (view.rightProgress - view.leftProgress) * fraction;
        view.invalidate();
    }
}
