/*
 * Routes an animator's updates by type. Type 0 copies the animated Integer into a
 * GradualAqiArcView's value and posts a redraw, so it needs an int animator. Any other type stores
 * the current fraction in a SingleSunMoonView's progressScale and invalidates it.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.weather.view.widget.view.SingleSunMoonView;

public final class ViewValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.type) {
            case 0:
                int arcMode = GradualAqiArcView.DEFAULT_MODE;
                GradualAqiArcView gradualAqiArcView = (GradualAqiArcView) this.view;
                gradualAqiArcView.getClass();
                gradualAqiArcView.value = (Integer) animation.getAnimatedValue();
                gradualAqiArcView.postInvalidate();
                break;
            default:
                int sunMoonMode = SingleSunMoonView.DEFAULT_MODE;
                SingleSunMoonView SingleSunMoonView = (SingleSunMoonView) this.view;
                SingleSunMoonView.getClass();
                // Because the fraction is read, the animator's start and end values do not change
                // progressScale.
                SingleSunMoonView.progressScale = animation.getAnimatedFraction();
                SingleSunMoonView.invalidate();
                break;
        }
    }

    public ViewValueListener(View view, int type) {
        this.type = type;
        this.view = view;
    }
}
