package app.moon2;

import android.animation.ValueAnimator;

import com.fenvaro.jpweatherinfo.moon_phase.moon_view.MoonBlackBackView;

// raw: Class declaration for a listener that handles updates from a ValueAnimator
public final class MoonBackAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    // raw: Variable to store a reference to the MoonBlackBackView
    public final MoonBlackBackView moonView;

    // raw: Constructor to initialize the listener with the MoonBlackBackView reference
    public MoonBackAnimationListener(MoonBlackBackView moonView) {
        // raw: Assign the provided MoonBlackBackView to the moonView field
        this.moonView = moonView;
    }

    // raw: Callback method that gets invoked when the animation value changes
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // raw: Get the current animation progress as a fraction (0.0 to 1.0)
        float animFactor = animator.getAnimatedFraction();

        // raw: Set the animFactor in MoonBlackBackView to the current animation progress
        MoonBlackBackView view = this.moonView;
        // The animator's fraction is used, not its animated value, so the view gets progress
        // regardless of the animator's value range. Setting the field alone does not repaint;
        // invalidate schedules the redraw.
        view.interpolatedTime = animFactor;

        // raw: Request a re-draw of the MoonBlackBackView to reflect the new animation state
        view.invalidate();
    }
}
