/*
 * Routes clicks from several screens through one listener class. The int type fixed at
 * construction picks the action, and target is cast to the class that action works on. A type and
 * target that do not belong together make that cast throw ClassCastException on the first click.
 * Each case reads or changes state held by the target, such as its view binding, adapter or
 * counters, and then returns, so one click runs one action. Types 0 to 7 have their own case, and
 * any other value reloads the radar.
 */
package app.aqi.ui;

import android.view.View;
import android.widget.Toast;

import com.fenvaro.air.ui.AqiFullMapHolder;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityDatasourceSwitchBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.ActivitySwitchDatasourceBase;
import com.fenvaro.weather.base.ui.datasource.DailyDetailFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;
import app.weather.forecast.LocationListAdapter;
import app.radar.dialog.InfoDialog;
import com.fenvaro.weather.R;
import weather.holder.RadarHolder;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    /**
     * The object the chosen action works on. It is held strongly for as long as the listener
     * lives, so a view that keeps this listener also keeps the target reachable.
     */
    public final Object target;

    public ActivityClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // Recentres the map on the holder's buffered coordinates at zoom level 12. When
                // the map is still null, the click does nothing.
                AqiFullMapHolder aqiFullMapHolder = (AqiFullMapHolder) obj;
                GoogleMap mapController = aqiFullMapHolder.googleMap;
                if (mapController != null) {
                    mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aqiFullMapHolder.latBuffer, aqiFullMapHolder.lngBuffer), 12.0f));
                    return;
                }
                return;
            case 1:
                int launchMode = AbstractLaunchActivity.LAUNCH_MODE;
                ((AbstractLaunchActivity) obj).continueLaunch();
                return;
            case 2:
                int alwaysReady = ActivityAlwaysReadyBase.ALWAYS_READY;
                ActivityAlwaysReadyBase activityAlwaysReadyBase = (ActivityAlwaysReadyBase) obj;
                ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).rainCheckBox.setChecked(!((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).rainCheckBox.isChecked());
                return;
            case 3:
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) obj;
                // Counts clicks in lastSelection. Clicks 1 to 3 do nothing, click 4 sets
                // hasChanged and shows a short toast, and click 5 pushes the count past 4, so it
                // is reset to 0. The cycle then repeats, giving the toast again on clicks 9, 14
                // and so on.
                int clicks = activitySettingWindowBase.lastSelection + 1;
                activitySettingWindowBase.lastSelection = clicks;
                if (clicks <= 4) {
                    if (clicks == 4) {
                        activitySettingWindowBase.hasChanged = true;
                        Toast.makeText(activitySettingWindowBase.getApplicationContext(), "長按標題測試模式已開啟", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                activitySettingWindowBase.lastSelection = 0;
                return;
            case 4:
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) obj;
                LocationListAdapter locationListAdapter = activityWeatherManageBase.adapter;
                // The adapter enters edit mode before the notify call, so rows rebound with the
                // SWITCH_MODE payload see the new flag. An empty list skips the notify call.
                locationListAdapter.editMode = true;
                ArrayList arrayList = locationListAdapter.items;
                if (arrayList.size() > 0) {
                    locationListAdapter.notifyItemRangeChanged(0, arrayList.size(), "SWITCH_MODE");
                }
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).backBtn.setImageResource(R.drawable.ic_close_panel);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).searchView.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).editBtn.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locateBtn.clearAnimation();
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).locateBtn.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).viewTempUnit.setVisibility(View.GONE);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).titleTv.setText(activityWeatherManageBase.getString(R.string.manage_edit_title));
                return;
            case 5:
                int positionFeelLike = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ActivityWeatherTrendBase activityWeatherTrendBase = (ActivityWeatherTrendBase) obj;
                activityWeatherTrendBase.getClass();
                // The dialog helper gets the activity only through a WeakReference, which by
                // itself does not keep the activity from being collected.
                InfoDialog.show(new WeakReference<>(activityWeatherTrendBase));
                return;
            case 6:
                ActivitySwitchDatasourceBase activitySwitchDatasourceBase = (ActivitySwitchDatasourceBase) obj;
                // While this source has not failed, the click is forwarded to the card's own click
                // handler. After a failure, the card is passed to retryFailedSource instead.
                if (!activitySwitchDatasourceBase.weatherBitFailed) {
                    ((ActivityDatasourceSwitchBaseBinding) activitySwitchDatasourceBase.viewBinding).wbCard.callOnClick();
                    return;
                } else {
                    activitySwitchDatasourceBase.retryFailedSource(((ActivityDatasourceSwitchBaseBinding) activitySwitchDatasourceBase.viewBinding).wbCard);
                    return;
                }
            case 7:
                DailyDetailFragment datasourceSwitchFragment = (DailyDetailFragment) obj;
                // Same pattern for the second source, with the failure flag read from the host:
                // success forwards the click to wwoLayout, and failure retries using wwoCard.
                if (!datasourceSwitchFragment.host.isFailedWWO) {
                    datasourceSwitchFragment.binding.wwoLayout.callOnClick();
                    return;
                } else {
                    datasourceSwitchFragment.retryFailedSources(datasourceSwitchFragment.binding.wwoCard);
                    return;
                }
            default:
                ((RadarHolder) obj).reloadRadar();
                return;
        }
    }
}
