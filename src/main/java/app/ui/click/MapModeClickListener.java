/*
 * Routes eleven click kinds to actions on a target cast per branch: picking radar layer 0,
 * switching the air map to its secondary value mode, showing a simple dialog, leaving several
 * screens, forwarding clicks to data-source views, dismissing a forecast dialog, clearing a text
 * field through LibraryMembers, and opening the alarm screen. The air-map branch is the
 * counterpart of LayerToggleClickListener's primary-mode branch, so a tap on either radio reloads
 * data only when its mode is not already selected.
 */
package app.ui.click;

import android.text.Editable;
import android.widget.EditText;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherCurrentBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherWindyRadarBase2;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.ui.activity.ActivityWeatherAlarm;
import com.fenvaro.weather.ui.activity.ActivityWeatherDayDetail;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;
import com.google.android.gms.internal.measurement.MoonAndAirMapHelper;

import app.aqi.loader.AqiDataLoader;
import app.ui.LibraryMembers;
import app.aqi.ui.ActionRunner;
import app.datasource.DataSourceSimpleDetailFragment;
import app.radar.dialog.SimpleDialogFragment;
import app.weather.dialog.ForecastFragment;
import app.weather.holder.SyviRelHolder;
import weather.WeatherActivityLauncher;
import syvirel.AlarmTipsItem;
import syvirel.ComTipsCallback;

import java.util.HashSet;

public final class MapModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MapModeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) target;
                // Layer 0 is selected and layerRotated cleared, so the next layer-button tap opens
                // the panel again.
                layout.selectLayer(0);
                layout.showLayerControls();
                layout.layerRotated = false;
                break;
            }
            case 1: {
                AqiFullMapHolder holder = (AqiFullMapHolder) target;
                // Nothing happens if the secondary radio is already checked; otherwise both radios
                // are set by hand, value mode 1 is applied, and the old load is cancelled and
                // pinned ids cleared before refetching the visible bounds.
                if (!holder.secondaryRadio.isChecked()) {
                    holder.primaryRadio.setChecked(false);
                    holder.secondaryRadio.setChecked(true);
                    MoonAndAirMapHelper.setAirMapValueMode(1);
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
                        // The follow-up runner is posted after 500 ms, and only when the map
                        // exists.
                        holder.postDelayed(new ActionRunner(0, holder), 500L);
                    }
                }
                break;
            }
            case 2: {
                ActivityAlwaysReadyBase activity = (ActivityAlwaysReadyBase) target;
                DialogFragment dialog = new SimpleDialogFragment();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // 4099 is FragmentTransaction.TRANSIT_FRAGMENT_FADE, the same fade used for the
                // constellation dialog.
                transaction.setTransition(4099);
                dialog.show(transaction, "p");
                break;
            }
            case 3:
                ((ActivityWeatherCurrentBase) target).onBackPressed();
                break;
            case 4:
                ((ActivityWeatherWindyRadarBase2) target).onBackPressed();
                break;
            // Forwards to the wwoCard click handler on the data-source switch screen.
            case 5:
                ((ActivityDatasourceSwitchBaseBinding) ((ActivitySwitchDatasourceBase) target).viewBinding).wwoCard.callOnClick();
                break;
            // Forwards to wbLayout's own click handler.
            case 6:
                ((DataSourceSimpleDetailFragment) target).binding.wbLayout.callOnClick();
                break;
            case 7:
                ((ForecastFragment) target).dismiss();
                break;
            case 8: {
                // material's clear-text end-icon delegate. The text is cleared only when the field
                // exists, and the icon refresh is skipped along with it.
                EditText editText = (EditText) LibraryMembers.get(target, "editText");
                if (null != editText) {
                    Editable etManager = editText.getText();
                    // The text is cleared in place on its Editable, guarded by a null check.
                    if (null != etManager) {
                        etManager.clear();
                    }
                    LibraryMembers.call(target, "refreshIconState");
                }
                break;
            }
            case 9:
                ((ActivityWeatherDayDetail) target).onBackPressed();
                break;
            default: {
                // With no callback set, the click does nothing. A callback that is not a
                // SyviRelHolder.TipsCallback makes the cast throw.
                ComTipsCallback callback = ((AlarmTipsItem) target).callback;
                if (null != callback) {
                    WeatherActivityLauncher.launchWithInterstitial(((SyviRelHolder.TipsCallback) callback).outer.itemView.getContext(), ActivityWeatherAlarm.class);
                }
                break;
            }
        }
    }
}
