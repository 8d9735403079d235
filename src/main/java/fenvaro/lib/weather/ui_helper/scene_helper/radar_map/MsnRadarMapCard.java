/*
 * Shows a radar map as a page card. The constructor inflates the card layout into the given parent
 * and hides the map's own fullscreen button. It ties the map's pause and resume to the supplied
 * LifecycleOwner through cardHelper and wires three buttons that request map layers 1, 2 and 3.
 * onPageSelected looks up weather data by the given index and hands it to the map.
 */
package fenvaro.lib.weather.ui_helper.scene_helper.radar_map;

import app.util.ClickGuard;

import scene.BaseAlertScene;

import widget.LifecycleHelper;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import fenvaro.lib.weather.ui_helper.databinding.BaseViewMsnRadarMapPageBinding;

import app.updates.WeatherData;
import app.updates.WeatherRepository;
import com.fenvaro.weather.R;

public final class MsnRadarMapCard extends BaseAlertScene {
    /**
     * Only resume and pause do any work; they forward to the map so its web content is paused
     * while the owner is. These callbacks read binding, which is still unset while this
     * initializer runs; binding is assigned before attach is called, so callbacks that arrive
     * after attaching find it set.
     */
    public final LifecycleHelper cardHelper = new LifecycleHelper("_MsnRadarMapCardHelper") {
        @Override
        public void onResume() {
            binding.baseViewRadarMapMapView.resumeWebView();
        }
        @Override
        public void onPause() {
            binding.baseViewRadarMapMapView.pauseWebView();
        }
        @Override
        public void onStop() {

        }
        @Override
        public void onStart() {

        }
        @Override
        public void onDestroy() {

        }
        @Override
        public void onCreate() {

        }
    };
    public final BaseViewMsnRadarMapPageBinding binding;
    public final LifecycleOwner lifecycleOwner;

    public MsnRadarMapCard(ViewGroup parent, LifecycleOwner lifecycleOwner) {
        super();
        // Inflating with attachToParent set adds the card's views into parent directly. binding
        // has to exist before setRootView and every later step that touches the map or the
        // buttons.
        binding = BaseViewMsnRadarMapPageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        this.lifecycleOwner = lifecycleOwner;
        setRootView(binding.getRoot());
        binding.baseViewRadarMapMapView.setFullscreenBtnVisible(false);
        // The helper must be attached on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            cardHelper.attach(lifecycleOwner);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> cardHelper.attach(this.lifecycleOwner));
        }

        // Marks at most one button as checked: 1 is temperature, 2 is rain and 3 is wind. Because
        // default sits on case 0, id 0 and any unknown id such as 7 take the same branch and reset
        // all three buttons to the normal background.
        binding.baseViewRadarMapMapView.setOnLayerChangedListener(layerId -> {
            switch (layerId) {
                default:
                case 0:
                    binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    break;
                case 1:
                    binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable.base_radar_map_bg_btn_checked);
                    binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    break;
                case 2:
                    binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable.base_radar_map_bg_btn_checked);
                    binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    break;
                case 3:
                    binding.baseRadarMapBtnTemp.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnRain.setBackgroundResource(R.drawable.base_radar_map_bg_btn_normal);
                    binding.baseRadarMapBtnWind.setBackgroundResource(R.drawable.base_radar_map_bg_btn_checked);
                    break;
            }
        });
        // Each button drops taps that ClickGuard.isFastClick flags, then requests its layer id.
        // The map's setLayer turns 1, 2 and 3 into the keys "temp", "rain" and "wind".
        binding.baseRadarMapBtnTemp.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            binding.baseViewRadarMapMapView.setLayer(1);
        });
        binding.baseRadarMapBtnRain.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            binding.baseViewRadarMapMapView.setLayer(2);
        });
        binding.baseRadarMapBtnWind.setOnClickListener(v -> {
            if (ClickGuard.isFastClick()) return;
            binding.baseViewRadarMapMapView.setLayer(3);
        });
    }

    @Override
    public final void registerBackHandler() {

    }

    @Override
    public final void stopAnimations() {

    }

    @Override
    public final void onPageSelected(int currentPerSceneIndex) {
        // The module passes the city's id. A null result or an unchanged location leaves the map
        // as it is.
        WeatherData data = WeatherRepository.get(currentPerSceneIndex);
        binding.baseViewRadarMapMapView.setWeatherData(data);
    }

    @Override
    public final void applyAccentColor(int exitPerSceneIndex) {

    }
}
