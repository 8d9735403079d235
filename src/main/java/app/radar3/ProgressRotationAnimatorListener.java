/*
 * Spins the map's progress bar: on each animator frame the animated fraction, normally 0 to 1, is
 * scaled to a rotation of 0 to 360 degrees, so a fraction of 0.25 gives 90 degrees.
 */
package app.radar3;

import android.animation.ValueAnimator;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class ProgressRotationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final _GoWeatherMapView view;

    public ProgressRotationAnimatorListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.binding.baseRadarMapProgressBar.setRotation(valueAnimator.getAnimatedFraction() * 360.0f);
    }
}
