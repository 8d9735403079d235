/*
 * A second multi-purpose click listener. The type given at construction selects one action, and
 * target is cast to the class that action needs, so a mismatched pair throws ClassCastException on
 * click. Each case works on the target's own views, adapter or preferences and then returns. Types
 * 0 to 7 have cases, and any other value runs a ClickAction.
 */
package app.aqi.ui;

import app.util.AppUtils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.fenvaro.air.ui.AqiArcHolder;
import com.fenvaro.air.ui.AqiMapHolder;
import com.fenvaro.air.ui.BaseAqiMapActivity;
import com.fenvaro.air.widget.GradualAqiArcView;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.databinding.ActivityWeatherManageBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnNewsBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherManageBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.HourliesAdapter;

import app.actions.ClickAction;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import listeners.ActivityListeners;
import app.weather.notify.NotifyManager;
import prefs.AppPreferences;
import app.util2.AppConfig;
import app.weather.forecast.LocationListAdapter;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                GradualAqiArcView gradualAqiArcView = ((AqiArcHolder) obj).gradualArc;
                ValueAnimator valueAnimator = gradualAqiArcView.arcAnimator;
                // Starts the arc animation only when an animator exists and is idle, so repeated
                // taps do not restart an animation already in progress.
                if (valueAnimator == null || valueAnimator.isRunning()) {
                    return;
                }
                gradualAqiArcView.arcAnimator.start();
                return;
            case 1:
                int notSet = AqiMapHolder.NOT_SET;
                Pair[] resultPairArr = new Pair[3];
                AqiMapHolder aqiMapHolder = (AqiMapHolder) obj;
                aqiMapHolder.getClass();
                // Opens the full map screen with the holder's coordinates, and its darkMode value
                // under the isLight key.
                Intent intent = new Intent(aqiMapHolder.getContext(), BaseAqiMapActivity.class);
                intent.putExtra("LAT", aqiMapHolder.latitude);
                intent.putExtra("LNG", aqiMapHolder.longitude);
                intent.putExtra("isLight", aqiMapHolder.darkMode);
                // The holder's context must be an Activity, because the scene transition needs
                // one; otherwise the cast throws.
                Activity activity = (Activity) aqiMapHolder.getContext();
                View aqiText = aqiMapHolder.txtAqi;
                String aqiTextName = aqiText.getTransitionName();
                // Three shared elements, each paired with its own transition name, let the map
                // screen animate these views from their current place.
                resultPairArr[0] = new Pair<>(aqiText, aqiTextName);
                View aqiPanel = aqiMapHolder.layoutAqiPanel;
                String aqiPanelName = aqiPanel.getTransitionName();
                resultPairArr[1] = new Pair<>(aqiPanel, aqiPanelName);
                View trafficLegend = aqiMapHolder.pTrafficLegend;
                String trafficLegendName = trafficLegend.getTransitionName();
                resultPairArr[2] = new Pair<>(trafficLegend, trafficLegendName);
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, resultPairArr);
                aqiMapHolder.getContext().startActivity(intent, options.toBundle());
                return;
            case 2:
                int alwaysReady = ActivityAlwaysReadyBase.ALWAYS_READY;
                ActivityAlwaysReadyBase activityAlwaysReadyBase = (ActivityAlwaysReadyBase) obj;
                // Toggles the umbrella box using the state read first. Only when the box is being
                // switched on and neither rain nor snow is checked are both of those checked too.
                // Example: with all three off, one click turns all three on; with the umbrella on,
                // one click only turns it off.
                boolean isChecked = ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).umbrellaCheckBox.isChecked();
                ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).umbrellaCheckBox.setChecked(!isChecked);
                if (isChecked) {
                    return;
                }
                boolean rainChecked = ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).rainCheckBox.isChecked();
                boolean snowChecked = ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).snowCheckBox.isChecked();
                if (rainChecked || snowChecked) {
                    return;
                }
                ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).rainCheckBox.setChecked(true);
                ((ActivityAlwaysReadyBaseBinding) activityAlwaysReadyBase.viewBinding).snowCheckBox.setChecked(true);
                return;
            case 3:
                int defaultType = ActivityMsnNewsBase.DEFAULT_TYPE;
                ((ActivityMsnNewsBase) obj).onBackPressed();
                return;
            case 4:
                int requestCode = ActivitySettingWindowBase.REQUEST_CODE;
                ActivitySettingWindowBase activitySettingWindowBase = (ActivitySettingWindowBase) obj;
                activitySettingWindowBase.getClass();
                // Clears the daily push time in both preference stores. Because commit writes
                // synchronously, the empty value is saved before the daily weather work is
                // enqueued and the screen closes.
                AppUtils.saveStringPref(AppConfig.appContext, "setting_daily_push_time", "");
                SharedPreferences.Editor edit = AppPreferences.getPreferences().edit();
                edit.putString("key_data_daily_weather_push_hh_mm", "");
                edit.commit();
                NotifyManager.enqueueDailyWeather(AppPreferences.appContext);
                activitySettingWindowBase.onBackPressed();
                return;
            case 5:
                String sharedViewStart = ActivityWeatherManageBase.SHARED_VIEW_START;
                ActivityWeatherManageBase activityWeatherManageBase = (ActivityWeatherManageBase) obj;
                activityWeatherManageBase.getClass();
                // Stores temperature unit 0 and tells registered listeners that UNIT_TEMP changed.
                // Over 200 ms it then brings the C button to full size and opacity, and fades and
                // shrinks the F button to 0.65 alpha and 0.85 scale.
                AppUtils.saveIntPref(AppConfig.appContext, "setting_temperature_unit", 0);
                ActivityListeners.notifyChanged(ActivitySettingWindowBase.UNIT_TEMP);
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).buttonTempC.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
                ((ActivityWeatherManageBaseBinding) activityWeatherManageBase.viewBinding).buttonTempF.animate().alpha(0.65f).scaleX(0.85f).scaleY(0.85f).setDuration(200L).start();
                LocationListAdapter locationListAdapter = activityWeatherManageBase.adapter;
                locationListAdapter.getClass();
                // Rebinds every location row with the REFRESH_TEMP payload so their temperatures
                // are redrawn in the new unit.
                locationListAdapter.notifyItemRangeChanged(0, locationListAdapter.items.size(), "REFRESH_TEMP");
                return;
            case 6:
                int positionFeelLike = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ((ActivityWeatherTrendBase) obj).showInfoDialog();
                return;
            case 7:
                ((HourliesAdapter.HourliesViewHolder) obj).adapter.clickListener.onRefresh();
                return;
            default:
                ClickAction clickAction = (ClickAction) obj;
                // A null ClickAction makes the click a no-op.
                if (clickAction != null) {
                    clickAction.perform();
                    return;
                }
                return;
        }
    }
}
