package snow;

import android.animation.ValueAnimator;
import android.os.SystemClock;

import com.fenvaro.weather.ui.snow.BaseSnowView;

/** Drives a snow backdrop: on every frame it sets the time since the first frame and redraws. */
public class SnowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final BaseSnowView view;

    public SnowUpdateListener(BaseSnowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long now = SystemClock.uptimeMillis();
        if (view.startTime == 0L) {
            view.startTime = now;
        }
        view.elapsedTime = now - view.startTime;
        view.invalidate();
    }
}
