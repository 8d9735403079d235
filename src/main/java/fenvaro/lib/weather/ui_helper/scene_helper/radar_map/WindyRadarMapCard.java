package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.updates.WeatherRepository;

import scene.BaseAlertScene;

import widget.LifecycleHelper;

/**
 * Scene of the Windy radar screen: the Windy map fills the layout, shows the bound city and
 * pauses and resumes with the screen.
 */
public final class WindyRadarMapCard extends BaseAlertScene {
    public final _WindyRadarMapWebView mapView;
    public final LifecycleHelper cardHelper = new LifecycleHelper("_WindyRadarMapCardHelper") {
        @Override
        public void onResume() {
            mapView.resumeWebView();
        }

        @Override
        public void onPause() {
            mapView.pauseWebView();
        }
    };

    public WindyRadarMapCard(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        mapView = new _WindyRadarMapWebView(parent.getContext(), null);
        parent.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setRootView(mapView);
        cardHelper.attach(lifecycleOwner);
    }

    @Override
    public void registerBackHandler() {
    }

    @Override
    public void stopAnimations() {
    }

    /** The module passes the city's id; an unknown city leaves the map as it is. */
    @Override
    public void onPageSelected(int id) {
        mapView.setWeatherData(WeatherRepository.get(id));
    }

    @Override
    public void applyAccentColor(int color) {
    }
}
