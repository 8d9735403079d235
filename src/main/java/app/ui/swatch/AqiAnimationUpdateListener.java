/*
 * Drives one AQI row's bar on each animation frame, scaling the target value by the animated
 * fraction. With a target of 120, a fraction of 0.5 gives 60, and both bar color and number are
 * set from 60, so the color steps through levels as the bar grows. Only on the final frame does
 * the tip text show, chosen from the full target value.
 */
package app.ui.swatch;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;

import com.fenvaro.air.widget.AqiProgressLineBar;

import app.util3.AqiHelper;

public final class AqiAnimationUpdateListener
implements ValueAnimator.AnimatorUpdateListener {
    public final AqiAdapter.AqiViewHolder owner;
    public final int targetValue;

    public AqiAnimationUpdateListener(AqiAdapter.AqiViewHolder holder, int value) {
        this.owner = holder;
        this.targetValue = value;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        AqiAdapter.AqiViewHolder this2 = this.owner;
        float fraction = valueAnimator.getAnimatedFraction();
        int value = (int) (fraction * (float) this.targetValue);
        AqiProgressLineBar barView = this2.barView;
        int colorRes = AqiHelper.getLevelColorRes(value, 0);
        Resources res = barView.getResources();
        barView.setReachedBarColor(res.getColor(colorRes));
        barView.setProgress(value);
        this2.valueView.setText(String.valueOf(value));
        // The animated fraction is exactly 1.0 only on the last frame, so the level text is set
        // once, when the bar stops.
        if (fraction == 1.0F) {
            int textRes = AqiHelper.getLevelTextRes(this.targetValue, 0);
            this2.tipView.setText(textRes);
            this2.tipView.setVisibility(View.VISIBLE);
        }
    }
}
