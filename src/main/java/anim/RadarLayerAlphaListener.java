package anim;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Fades the highlight of a _RadarLayerIndicatorView in when a segment is selected, out when none is.
 */
public final class RadarLayerAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final _RadarLayerIndicatorView view;

    public RadarLayerAlphaListener(_RadarLayerIndicatorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        view.overlayAlpha = view.currentIndex >= 0 ? fraction : 1f - fraction;
        view.invalidate();
    }
}
