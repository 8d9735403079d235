/*
 * Passes the animator's current fraction, not its animated value, to the SingleColumnarView
 * through setSch on every frame. The getClass call throws NullPointerException before setSch if
 * the held view is null.
 */
package app.widget;

import android.animation.ValueAnimator;

import com.fenvaro.air.widget.SingleColumnarView;

public final class ColumnarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SingleColumnarView singleColumnarView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int columnarMode = SingleColumnarView.DEFAULT_MODE;
        SingleColumnarView singleColumnarView = this.singleColumnarView;
        singleColumnarView.getClass();
        singleColumnarView.setSch(valueAnimator.getAnimatedFraction());
    }

    public ColumnarUpdateListener(SingleColumnarView singleColumnarView) {
        this.singleColumnarView = singleColumnarView;
    }
}
