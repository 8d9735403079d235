/*
 * Handles eight click kinds on targets cast per branch; most forward a click, leave a screen, pick
 * a data source or dismiss a dialog. Kind 0 reloads the radar: it refreshes the layer panel, stops
 * if a load is already running, makes sure a radar web view is attached, then either loads it
 * directly or defers a marker update, and shows a failure state when offline.
 */
package app.ui.click;

import android.view.View;

import com.fenvaro.weather.base.databinding.ActivityLocationBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityLocationBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherClothRecommendBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherHourlyBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.fenvaro.weather.view.radar.GoWeatherRadarView;

import app.datasource.DataSourceSimpleDetailFragment;
import app.weather.dialog.SunriseSunsetDialogFragment;

public final class RadarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RadarClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                layout.refreshLayerPanel();
                // The panel is refreshed even when an ongoing load makes the rest of the branch
                // return early.
                if (layout.isLoading) return;
                double lat = layout.latitude, lng = layout.longitude;
                layout.latitude = lat;
                layout.longitude = lng;
                // -1 in both coordinates means no position and nothing loads; one coordinate other
                // than -1 is enough to continue.
                if (lat != -1 || lng != -1) {
                    // An existing view is re-added at index 0, beneath the other map children,
                    // only if detached; with no view, ensureRadarView creates one.
                    if (layout.radarWebView != null) {
                        if (layout.radarWebView.getParent() == null) {
                            layout.binding.mainMapLayout.addView(layout.radarWebView, 0);
                        }
                    } else {
                        layout.ensureRadarView();
                    }
                    if (layout.radarWebView.getVisibility() != View.VISIBLE || !layout.isLoading) {
                        layout.hideLoadingIndicators();
                        layout.binding.radarPb.setVisibility(View.VISIBLE);
                    }
                    boolean isNetWorkConnect = GoWeatherRadarView.isNetworkAvailable(layout.getContext());
                    if (isNetWorkConnect) {
                        layout.isLoading = true;
                        layout.isLoadFinish = false;
                        // Cancelling before starting restarts the load timer from its full length
                        // on each reload.
                        layout.loadTimer.cancel();
                        layout.loadTimer.start();
                        if (layout.isEnable) {
                            layout.binding.radarPb.setVisibility(View.VISIBLE);
                            layout.radarWebView.loadRadar(lat, lng);
                        } else {
                            GoWeatherRadarView radarView = layout.radarWebView;
                            // Under the view's lock, any pending marker task is removed before
                            // being re-posted with the new coordinates, so quick repeated taps
                            // leave one run 10 ms later using the last position.
                            synchronized (radarView) {
                                radarView.removeCallbacks(radarView.markerTask);
                                GoWeatherRadarView.MarkerTask runnable = radarView.markerTask;
                                runnable.lat = lat;
                                runnable.lng = lng;
                                radarView.postDelayed(runnable, 10L);
                            }
                        }
                    } else {
                        layout.showLoadFailed();
                    }
                }
                break;
            }
            case 1:
                ((ActivityLocationBaseBinding) ((ActivityLocationBase) target).viewBinding).goSearchBtn.callOnClick();
                break;
            case 2:
                ((ActivityWeatherClothRecommendBase) target).onBackPressed();
                break;
            case 3:
                ((ActivityWeatherHourlyBase) target).onBackPressed();
                break;
            case 4: {
                ActivitySwitchDatasourceBase base = (ActivitySwitchDatasourceBase) target;
                // Selects data source 3 and lets the activity sync its radios.
                base.selectedDatasource = 3;
                base.checkSelectedRadio();
                break;
            }
            case 5: {
                DataSourceSimpleDetailFragment fragment = (DataSourceSimpleDetailFragment) target;
                // Stages data source 4 on the host activity; ActionClickListener kind 6 saves it
                // only when it differs from the current source.
                fragment.datasourceActivity.newDataSource = 4;
                fragment.checkDataSource(4);
                break;
            }
            case 6:
                ((SunriseSunsetDialogFragment) target).dismiss();
                break;
            default:
                ((ActivityWeatherShare) target).onBackPressed();
                break;
        }
    }
}
