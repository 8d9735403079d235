/*
 * Builds a scene page around the radar map. The page layout is inflated into the given parent, the
 * host lifecycle's start and stop are forwarded to the embedded map view, and on page selection
 * the weather data looked up for that page is handed to the map. The lifecycle helper is attached
 * on the main thread, at once when the constructor runs there and otherwise through a posted
 * Runnable.
 */
package app.radar2;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import fenvaro.lib.weather.ui_helper.R;
import fenvaro.lib.weather.ui_helper.databinding.BaseViewRadarPageBinding;

import app.updates.WeatherData;

import app.util.ClickGuard;

import scene.BaseAlertScene;

import widget.LifecycleHelper;

public final class RadarPageHelper extends BaseAlertScene {
    public final BaseViewRadarPageBinding binding;
    public final LifecycleHelper pageCallback;
    public final LifecycleOwner lifecycleOwner;

    public RadarPageHelper(ViewGroup viewGroup, LifecycleOwner lifecycle) {
        // The callbacks read binding only when they fire, so creating the helper before binding is
        // assigned works because attach happens after the inflation below.
        this.pageCallback = new LifecycleHelper("_RadarPageHelper") {
            @Override
            public final void onStart() {
                RadarPageHelper.this.binding.baseViewRadarMapMapView.onStart();
            }

            @Override
            public final void onStop() {
                RadarPageHelper.this.binding.baseViewRadarMapMapView.onStop();
            }

            @Override
            public final void onCreate() {
            }

            @Override
            public final void onResume() {
            }

            @Override
            public final void onPause() {
            }

            @Override
            public final void onDestroy() {
            }
        };
        // Passing true adds the inflated root to viewGroup right away.
        this.binding = BaseViewRadarPageBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, true);
        this.lifecycleOwner = lifecycle;
        // The parent's context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentActivity activity = (FragmentActivity) viewGroup.getContext();
        setRootView(this.binding.getRoot());
        // Lifecycle observers must be attached on the main thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            this.pageCallback.attach(lifecycle);
        } else {
            // Off the main thread, attach is deferred to the main looper; until it runs the helper
            // is not attached, so no start or stop reaches the map view.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    RadarPageHelper radarPageHelper = RadarPageHelper.this;
                    radarPageHelper.pageCallback.attach(radarPageHelper.lifecycleOwner);
                }
            });
        }
        // GONE hides the back label inside the map view.
        this.binding.baseViewRadarMapMapView.findViewById(R.id.radar_map_back_tv).setVisibility(View.GONE);
    }

    @Override
    public final void onPageSelected(int i7) {
        // The module passes the city's id. Whatever the source returns for it is handed to the map
        // view unchanged.
        WeatherData weatherData = ClickGuard.weatherSource.getAlertGroup(i7);
        this.binding.baseViewRadarMapMapView.setWeatherData(weatherData);
    }

    /**
     * Back handling, animations and accent color do nothing for this page.
     */
    @Override
    public final void registerBackHandler() {
    }

    @Override
    public final void stopAnimations() {
    }

    @Override
    public final void applyAccentColor(int i7) {
    }
}
