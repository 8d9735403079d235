package widget;

import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * One animator that plays several timed steps: each step runs between its start and end time (in
 * ms from the animator's start), eased by its own interpolator, and steps may overlap. Reversing
 * the animator plays every step backwards.
 */
public final class AnimationController {

    public interface AnimationUpdateListener {
        void onUpdate(float value);
    }

    public static final class Step {
        public final AnimationUpdateListener listener;
        public final long start;
        public final long end;
        public final TimeInterpolator interpolator;

        public Step(AnimationUpdateListener listener, long start, long end, TimeInterpolator interpolator) {
            this.listener = listener;
            this.start = start;
            this.end = end;
            this.interpolator = interpolator;
        }
    }

    public final ArrayList<Step> steps = new ArrayList<>();
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public AnimationController() {
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(0);
        animator.addUpdateListener(animation -> {
            float time = (Float) animation.getAnimatedValue() * animator.getDuration();
            for (Step step : steps) {
                float f = step.end <= step.start ? (time >= step.end ? 1f : 0f)
                        : Math.max(0f, Math.min(1f, (time - step.start) / (float) (step.end - step.start)));
                step.listener.onUpdate(step.interpolator.getInterpolation(f));
            }
        });
    }

    /** Adds a step; the animator lasts until the latest step ends. */
    public void addAnimation(AnimationUpdateListener listener, long start, long end, TimeInterpolator interpolator) {
        steps.add(new Step(listener, start, end, interpolator));
        if (end > animator.getDuration()) {
            animator.setDuration(end);
        }
    }
}
