/*
 * Applies one Float animator's output to one of two views, chosen by type. Type 0 sets a
 * GradualAqiArcView's sweepAngle and posts a redraw. Any other type treats the view as a ChartBar,
 * clamps the value into its progress and invalidates it. The view given to the constructor must
 * match the type, or the cast throws ClassCastException on the first frame.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.weather.view.widget.view.ChartBar;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                int arcMode = GradualAqiArcView.DEFAULT_MODE;
                GradualAqiArcView gradualAqiArcView = (GradualAqiArcView) this.view;
                gradualAqiArcView.getClass();
                gradualAqiArcView.sweepAngle = (Float) valueAnimator.getAnimatedValue();
                gradualAqiArcView.postInvalidate();
                break;
            default:
                int barMode = ChartBar.DEFAULT_MODE;
                ChartBar chartBar = (ChartBar) this.view;
                chartBar.getClass();
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Clamp to [0, 1]
                float clamped = floatValue;
                if (floatValue > 1.0f) {
                    clamped = 1.0f;
                } else if (floatValue < 0.0f) {
                    clamped = 0.0f;
                }
                // Example: an overshooting 1.2 stores 1.0, and -0.1 stores 0.0.
                chartBar.progress = clamped;
                chartBar.invalidate();
                break;
        }
    }

    public ViewUpdateListener(View view, int type) {
        this.type = type;
        this.view = view;
    }
}
