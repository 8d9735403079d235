package app.widget;

import android.animation.ValueAnimator;

import android.view.View;

/**
 * What arg must be depends on type: 0 needs an AqiArcView; any other value takes the default
 * branch and casts arg to the View it fades (a text field's end icon). A mismatch throws ClassCastException on the first frame.
 */
public final class MultiUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object arg;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                int arcMode = AqiArcView.DEFAULT_MODE;
                AqiArcView aqiArcView = (AqiArcView) this.arg;
                aqiArcView.getClass();
                // Needs a float animator, since the animated value is unboxed as Float.
                aqiArcView.sweepAngle = (Float) animation.getAnimatedValue();
                // Post-based invalidation, so the redraw can be requested from off the UI thread.
                aqiArcView.postInvalidate();
                break;
            default:
                View target = (View) this.arg;
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                target.setAlpha(floatValue);
                break;
        }
    }

    public MultiUpdateListener(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }
}
