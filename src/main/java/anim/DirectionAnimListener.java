/*
 * On each animator frame, writes the animated float into the target chosen by kind and redraws it.
 * Kind 0 treats the target as a WindDirectionView and sets its currentValue; every other kind does
 * nothing.
 */
package anim;

import android.animation.ValueAnimator;

import com.fenvaro.weather.view.widget.view.WindDirectionView;

/**
 * Animator frames for the direction views. Kind 0 turns a WindDirectionView's needle.
 */
public final class DirectionAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public DirectionAnimListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                WindDirectionView view = (WindDirectionView) target;
                // The animator must produce Float values, or this cast fails.
                view.currentValue = (Float) animation.getAnimatedValue();
                view.invalidate();
                break;
            }
            default:
                break;
        }
    }
}
