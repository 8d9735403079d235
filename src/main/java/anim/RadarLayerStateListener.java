package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import fenvaro.lib.weather.ui_helper.cos_view._RadarLayerIndicatorView;

/**
 * Start and end of a layer indicator's slide. Kind 0: the slide runs from where the highlight
 * stands to the selected segment, and ends exactly on it.
 */
public final class RadarLayerStateListener extends AnimatorListenerAdapter {
    public final _RadarLayerIndicatorView view;
    public final int kind;

    public RadarLayerStateListener(_RadarLayerIndicatorView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 0) {
            view.leftProgress = view.slideOffset;
            view.rightProgress = view.currentIndex;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            view.slideOffset = view.rightProgress;
            view.invalidate();
        }
    }
}
