/*
 * Ties the map view's progressAnimator to the window: it starts when the view is attached and is
 * cancelled when the view is detached, so it does not keep running off screen.
 */
package app.radar3;

import android.view.View;

import fenvaro.lib.weather.ui_helper.scene_helper.radar_map._GoWeatherMapView;

public final class AnimationAttachListener implements View.OnAttachStateChangeListener {
    public final _GoWeatherMapView view;

    public AnimationAttachListener(_GoWeatherMapView mapView) {
        this.view = mapView;
    }

    @Override
    public final void onViewAttachedToWindow(View view2) {
        this.view.progressAnimator.start();
    }

    @Override
    public final void onViewDetachedFromWindow(View view2) {
        this.view.progressAnimator.cancel();
    }
}
