/*
 * On each animation frame, copies the animator's interpolated fraction into the line view's scale
 * field. It then invalidates the view so it redraws at that scale.
 */
package app.ui.listener;

import android.animation.ValueAnimator;

import com.fenvaro.weather.view.widget.UvIndexLineView;

public final class UvIndexAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final UvIndexLineView view;

    public UvIndexAnimationListener(UvIndexLineView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int defaultIndex = UvIndexLineView.DEFAULT_INDEX;
        UvIndexLineView lineView = this.view;

        lineView.getClass();

        lineView.scale = animator.getAnimatedFraction();
        lineView.invalidate();
    }
}
