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
     * taskId picks the branch, and control must be the type that branch casts to. Values above 10
     * fall to the default branch, which expects a WeatherDetailFragment.
     */
    public final int taskId;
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
                // Re-applies the layout's own stored latitude and longitude.
                layout.setLocation(layout.latitude, layout.longitude);
                break;
            case 1:
                AqiDailyHolder base0 = (AqiDailyHolder) control;
                // Ignored while chartCache is null. Index 1 shows the second day.
                if (base0.chartCache != null) {
                    base0.forecastAdapter.setData(1, base0.chartCache.get(1));
                    base0.updateTabs();
                }
                break;
            case 2:
                int base1 = ActivityCitiesSearchBase.IS_ADD_NEW_LOCATION;
                ActivityCitiesSearchBase base2 = (ActivityCitiesSearchBase) control;
                base2.onBackPressed();
                break;
            case 3:
                int base3 = ActivityJmaReportBase.DEFAULT_VALUE;
                ActivityJmaReportBase base = (ActivityJmaReportBase) control;
                base.onBackPressed();
                break;
            case 4:
                int base5 = ActivityMsnRadarBase.DEFAULT_TYPE;
                ActivityMsnRadarBase base6 = (ActivityMsnRadarBase) control;
                base6.onBackPressed();
                break;
            case 5:
                ActivitySettingWindowBase base7 = (ActivitySettingWindowBase) control;
                // Index 2 depends on the child order of optionGroup matching the pro
                // battery-optimization id passed below.
                RadioButton radioButton = (RadioButton) base7.optionGroup.getChildAt(2);
                radioButton.setChecked(true);
                base7.onOptionChecked(R.id.rb_ignore_battery_optimizations_pro);
                break;
            case 6:
                int base9 = ActivityWeatherTrendBase.POSITION_FEEL_LIKE;
                ActivityWeatherTrendBase base10 = (ActivityWeatherTrendBase) control;
                ((ActivityWeatherTrendBaseBinding) base10.viewBinding).precipitationScroll.smoothScrollTo(0, 0);
                break;
            case 7:
                HourlyDetailFragment base11 = (HourlyDetailFragment) control;
                // The host's newDataSource and the selected radio are both set to 4 so they agree.
                base11.host.newDataSource = 4;
                base11.selectRadio(4);
                break;
            case 8:
                AlwaysReadyDialogFragment adFrag = (AlwaysReadyDialogFragment) control;
                // Dismisses without calling onReady. Clearing listener afterwards means no later
                // tap can call it.
                adFrag.dismiss();
                adFrag.listener = null;
                break;
            case 9:
                // MaterialDatePicker's header toggle: it switches between the calendar and text
                // input modes.
                MaterialDatePicker<?> datePicker = (MaterialDatePicker<?>) control;
                datePicker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
                break;
            case 10:
                HeaderHolder widget = (HeaderHolder) control;
                // The context comes from the holder's itemView, so the holder must be bound to a
                // view.
                WeatherActivityLauncher.launchWithInterstitial(
                widget.itemView.getContext(),
                ActivityWeatherCurrent.class
                );
                break;
            default:
                WeatherDetailFragment detail = (WeatherDetailFragment) control;
                detail.onActionClick();
                break;
        }
    }
}
