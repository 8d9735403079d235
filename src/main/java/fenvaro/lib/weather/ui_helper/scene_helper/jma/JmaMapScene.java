package fenvaro.lib.weather.ui_helper.scene_helper.jma;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.updates.WeatherRepository;

import fenvaro.lib.weather.ui_helper.R;

import scene.BaseAlertScene;

/**
 * Scene of the JMA map card: a JMA map web view put into the card's layout, centred on the city
 * the module passes.
 */
public final class JmaMapScene extends BaseAlertScene {
    public final _JmaMapWebView mapView;

    public JmaMapScene(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        mapView = new _JmaMapWebView(parent.getContext(), null);
        mapView.setId(R.id.jma_map_web_view);
        parent.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(mapView);
    }

    @Override
    public void registerBackHandler() {
    }

    @Override
    public void stopAnimations() {
    }

    /** The module passes the city's id. */
    @Override
    public void onPageSelected(int id) {
        mapView.setWeatherData(WeatherRepository.get(id));
    }

    @Override
    public void applyAccentColor(int color) {
    }
}
