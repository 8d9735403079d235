/*
 * Handles eight click kinds, each casting the stored target to its own type: toggling the radar
 * layer panel, switching the air map to its primary value mode, selecting data source 4,
 * forwarding a click or showing dialogs, picking a weather background from a list, leaving the
 * data-source screen, and preparing the share screen. The radar toggle flips layerRotated, which
 * the layer-select listeners reset to false, and the air-map branch mirrors MapModeClickListener's
 * secondary-mode branch.
 */
package app.ui.click;

import app.util.AppUtils;
import app.util2.AppConfig;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherDataSource;
import com.fenvaro.weather.ui.share.ActivityWeatherShare;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.aqi.loader.AqiDataLoader;
import app.aqi.ui.ActionRunner;
import app.datasource.DataSourceSimpleDetailFragment;
import app.radar.dialog.InfoDialog;
import app.radar.dialog.LoadingDialog;
import app.weather.background.DialogChoiceListener;
import app.weather.background.WeatherBackgroundController;
import app.weather.dialog.ForecastFragment;
import app.weather.ui.ActionRunnable;
import com.fenvaro.weather.R;

import java.lang.ref.WeakReference;
import java.util.HashSet;

public final class LayerToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LayerToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                // layerRotated records whether the layer panel is open; it is flipped first and
                // the new value picks the branch.
                layout.layerRotated = !layout.layerRotated;
                if (layout.layerRotated) {
                    // Opening shows the layer card with a close icon while hiding the zoom card
                    // and the my-location button.
                    layout.binding.btnLayer.setImageResource(R.drawable.ic_close_panel);
                    layout.binding.layerCard.setVisibility(View.VISIBLE);
                    layout.binding.mapZoomCard.setVisibility(View.GONE);
                    layout.binding.btnLocationMy.setVisibility(View.GONE);
                } else {
                    // Closing puts back the icon of the layer stored in the radar settings, clears
                    // any rotation and restores the normal controls.
                    int layerIndex = AppConfig.getLayerIndex(AppConfig.getRadarLayerType());
                    layout.binding.btnLayer.setImageResource(GoWeatherRadarLayout.getLayerIcon(layerIndex));
                    layout.binding.btnLayer.setRotation(0);
                    layout.showLayerControls();
                }
                // The flag is saved on every tap, whether the panel opened or closed.
                AppUtils.saveBooleanPref(AppConfig.preferences, "layer_showed", true);
                break;
            }
            case 1: {
                AqiFullMapHolder holder = (AqiFullMapHolder) target;
                // A tap on the already-checked primary radio does nothing, so data is reloaded
                // only on a real mode change.
                if (!holder.primaryRadio.isChecked()) {
                    holder.primaryRadio.setChecked(true);
                    holder.secondaryRadio.setChecked(false);
                    MoonAndAirMapHelper.setAirMapValueMode(0);
                    // Any running load is cancelled and the pinned city ids cleared before
                    // fetching for the current bounds, so results from the old mode are not mixed
                    // with the new one.
                    AqiDataLoader loader = holder.dataLoader;
                    if (loader != null) {
                        loader.cancel();
                    }
                    HashSet<Integer> loadedIds = holder.pinnedCityIds;
                    if (loadedIds != null) {
                        loadedIds.clear();
                    }
                    holder.fetchAirMapData(holder.latLngBounds);
                    if (holder.googleMap != null) {
                        // The follow-up runner is posted 500 ms later, and only when the map
                        // exists.
                        holder.postDelayed(new ActionRunner(0, holder), 500L);
                    }
                }
                break;
            }
            case 2: {
                ActivitySwitchDatasourceBase base = (ActivitySwitchDatasourceBase) target;
                // Marks data source 4 as selected, then lets the activity update its radio buttons
                // to match.
                base.selectedDatasource = 4;
                base.checkSelectedRadio();
                break;
            }
            case 3:
                ((DataSourceSimpleDetailFragment) target).binding.wwoLayout.callOnClick();
                break;
            case 4: {
                ForecastFragment f = (ForecastFragment) target;
                InfoDialog.show(new WeakReference<>(f.getContext()));
                break;
            }
            case 5: {
                WeatherBackgroundController controller = (WeatherBackgroundController) target;
                if (controller.dialog == null) {
                    // The choice dialog is built on the first tap and reused afterwards; its items
                    // come from weatherNames and a pick goes to DialogChoiceListener kind 0.
                    AlertDialog.Builder builder = new AlertDialog.Builder(controller.activityRef.get());
                    builder.setItems(controller.weatherNames,
                            new DialogChoiceListener(0, controller));
                    controller.dialog = builder.create();
                    controller.dialog.setCanceledOnTouchOutside(true);
                }
                controller.dialog.show();
                break;
            }
            case 6: {
                ActivityWeatherDataSource a = (ActivityWeatherDataSource) target;
                a.onBackPressed();
                break;
            }
            default: {
                ActivityWeatherShare activityWeatherShare = (ActivityWeatherShare) target;
                activityWeatherShare.viewBinding.layoutTitleView.setVisibility(View.GONE);
                // The title bar is hidden and a timed loading dialog shown; its label is set only
                // when the dialog has a text view.
                LoadingDialog loadingDialog = LoadingDialog.showTimed(new WeakReference<>(activityWeatherShare));
                String name = activityWeatherShare.getString(R.string.loading_text);
                if (null != loadingDialog.textView) {
                    loadingDialog.textView.setText(name);
                }
                ActionRunnable actionRunnable = new ActionRunnable(7, activityWeatherShare);
                // The share work, ActionRunnable kind 7, is posted 500 ms later on the share
                // button's queue, after the title is hidden and the loading dialog is requested.
                activityWeatherShare.viewBinding.btnShare.postDelayed(actionRunnable, 500);
                break;
            }
        }
    }
}
