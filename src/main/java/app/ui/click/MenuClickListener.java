/*
 * Lets one click-listener class serve many unrelated views. The constructor fixes an action code
 * and a target object, and onClick casts the target to the type that code expects before acting on
 * it. Codes 0 to 10 have their own cases, and every other value falls to the default, which treats
 * the target as a WeatherDetailFragment. The code and target must be chosen as a pair when the
 * listener is built, since a mismatch surfaces only as a ClassCastException at click time. The
 * actions re-center the radar, reselect an AQI chart tab, close screens, pick setting or
 * data-source options, scroll, dismiss a dialog, flip a date picker's input mode or open the
 * current-weather screen.
 */
package app.ui.click;

import android.view.View;
import android.widget.RadioButton;

import com.fenvaro.air.ui.AqiDailyHolder;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.fenvaro.weather.R;
import com.fenvaro.weather.base.databinding.ActivityWeatherTrendBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityCitiesSearchBase;
import com.fenvaro.weather.base.ui.activity.ActivityJmaReportBase;
import com.fenvaro.weather.base.ui.activity.ActivityMsnRadarBase;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;
import com.fenvaro.weather.base.ui.activity.ActivityWeatherTrendBase;
import com.fenvaro.weather.base.ui.datasource.HourlyDetailFragment;
import com.fenvaro.weather.ui.activity.ActivityWeatherCurrent;
import com.fenvaro.weather.view.radar.GoWeatherRadarLayout;

import app.weather.detail.WeatherDetailFragment;
import app.weather.dialog.AlwaysReadyDialogFragment;
import app.weather.holder.HeaderHolder;
import weather.WeatherActivityLauncher;

/**
 * Implements View.OnClickListener for several unrelated click actions.
 * The behavior depends on the 'taskId' value (what action it performs).
 */
public final class MenuClickListener implements View.OnClickListener
{
    /**
     * Selects the case in onClick; values outside 0 to 10 run the default branch.
     */
    public final int taskId;
    /**
     * Its runtime type must match what the selected case casts to, for example an
     * ActivitySettingWindowBase for taskId 5.
     */
    public final Object control;

    public MenuClickListener(int taskId, Object control)
    {
        this.taskId = taskId;
        this.control = control;
    }

    @Override
    public void onClick(View v)
    {
        switch (taskId) {
            case 0:
                GoWeatherRadarLayout layout = (GoWeatherRadarLayout) control;
                // Feeds the layout's own stored latitude and longitude back into setLocation.
                layout.setLocation(layout.latitude, layout.longitude);
                break;
            case 1:
                AqiDailyHolder dailyHolder = (AqiDailyHolder) control;
                // chartCache can be null before chart data exists, and then the click does
                // nothing; otherwise entry 1 is handed to the adapter under the same index and the
                // tabs are refreshed.
                if (dailyHolder.chartCache != null) {
                    dailyHolder.forecastAdapter.setData(1, dailyHolder.chartCache.get(1));
                    dailyHolder.updateTabs();
                }
                break;
            case 2:
                int addNewLocation = ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION;
                ActivityCitiesSearchBase searchActivity = (ActivityCitiesSearchBase) control;
                searchActivity.onBackPressed();
                break;
            case 3:
                int jmaDefault = ActivityJmaReportBase.DEFAULT_VALUE;
                ActivityJmaReportBase jmaActivity = (ActivityJmaReportBase) control;
                jmaActivity.onBackPressed();
                break;
            case 4:
                int radarDefaultType = ActivityMsnRadarBase.DEFAULT_TYPE;
                ActivityMsnRadarBase radarActivity = (ActivityMsnRadarBase) control;
                radarActivity.onBackPressed();
                break;
            case 5:
                ActivitySettingWindowBase settingActivity = (ActivitySettingWindowBase) control;
                // Child 2 is the third radio button in optionGroup. It is checked before
                // onOptionChecked receives the pro battery-optimization id, so the group and the
                // handler agree.
                RadioButton radioButton = (RadioButton) settingActivity.optionGroup.getChildAt(2);
                radioButton.setChecked(true);
                settingActivity.onOptionChecked(R.id.rb_ignore_battery_optimizations_pro);
                break;
            case 6:
                int feelLikePosition = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ActivityWeatherTrendBase trendActivity = (ActivityWeatherTrendBase) control;
                ((ActivityWeatherTrendBaseBinding) trendActivity.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                break;
            case 7:
                HourlyDetailFragment detailFragment = (HourlyDetailFragment) control;
                // The host's newDataSource is set to 4 before selectRadio(4), so the stored choice
                // and the radio that is shown are the same.
                detailFragment.host.newDataSource = 4;
                detailFragment.selectRadio(4);
                break;
            case 8:
                AlwaysReadyDialogFragment adFrag = (AlwaysReadyDialogFragment) control;
                // Unlike the ready path in SwitchClickListener, the listener is not called here;
                // the dialog is dismissed and then the reference is dropped.
                adFrag.dismiss();
                adFrag.listener = null;
                break;
            case 9:
                // MaterialDatePicker's header toggle: it switches between the calendar and text
                // input modes.
                MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) control;
                // requireView throws IllegalStateException if the picker has no view yet; the
                // header toggle is located in the picker's view and clicked programmatically.
                datePicker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 10:
                HeaderHolder widget = (HeaderHolder) control;
                // The holder's item view supplies the Context used to start ActivityWeatherCurrent
                // through the interstitial launcher.
                WeatherActivityLauncher.launchWithInterstitial(
                widget.itemView.getContext(),
                ActivityWeatherCurrent.class
                );
                break;
            default:
                // Reached for taskId 11 and any other unmatched value.
                WeatherDetailFragment detail = (WeatherDetailFragment) control;
                detail.onActionClick();
                break;
        }
    }
}
