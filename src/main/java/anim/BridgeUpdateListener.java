package anim;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.cos_view._DashBridgeView;

/**
 * Moves the dash of a _DashBridgeView along its arc, one animator frame at a time.
 */
public final class BridgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final _DashBridgeView view;

    public BridgeUpdateListener(_DashBridgeView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
