/*
 * Reacts to a compound button toggle in one of two ways, chosen by kind. Kind 0 stores the coat
 * setting and updates the coat seek bar on the always-ready screen. Any other kind swaps the
 * weather detail fragment's precipitation chart between its default and switched value arrays, and
 * then animates the redraw. The param must be the activity or fragment that matches the kind.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.util.AppUtils;
import app.util2.AppConfig;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;
import app.weather.detail.WeatherDetailFragment;
import com.fenvaro.weather.R;

public final class CompoundCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object param;

    public CompoundCheckListener(int kind, Object param) {
        this.kind = kind;
        this.param = param;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int kind = this.kind;
        Object param = this.param;
        // The chart branch ignores isChecked and flips the fragment's own switched flag instead,
        // so each toggle alternates between the two data sets.
        if (kind != 0) {
            WeatherDetailFragment weatherFragment = (WeatherDetailFragment) param;
            // The rain switch is disabled at the start of the swap, and this method does not
            // enable it again.
            weatherFragment.binding.swRain.setEnabled(false);
            weatherFragment.switched = !weatherFragment.switched;
            // Scrolling the chart back to its start and shrinking the marker to zero scale over
            // 200 ms clears the old selection before the new values are loaded.
            weatherFragment.binding.precipitationScroll.scrollTo(0, 0);
            weatherFragment.markerView.animate().scaleX(0f).scaleY(0f).setDuration(200L).start();
            if (weatherFragment.switched) {
                weatherFragment.binding.swRain.setThumbResource(R.mipmap.ic_rain_switch_on);
                // The axis range is fetched only after switched has flipped, and the same steps
                // then run for whichever array is now active.
                int[] range = weatherFragment.getChartRange();
                weatherFragment.binding.precipitationChart.setAxisRange(range[0], range[1]);
                weatherFragment.binding.precipitationChart.updateValues(weatherFragment.switchedValues);
                // The chart size is taken from the length of the array that was just loaded, so
                // the size and the values always come from the same set.
                weatherFragment.binding.precipitationChart.setSize(weatherFragment.switchedValues.length);
            } else {
                weatherFragment.binding.swRain.setThumbResource(R.mipmap.ic_rain_switch_off);
                int[] range = weatherFragment.getChartRange();
                weatherFragment.binding.precipitationChart.setAxisRange(range[0], range[1]);
                weatherFragment.binding.precipitationChart.updateValues(weatherFragment.defaultValues);
                weatherFragment.binding.precipitationChart.setSize(weatherFragment.defaultValues.length);
            }
            // The end action is attached before notifyDataUpdate, so the fragment's listener is in
            // place by the time the update is processed.
            weatherFragment.binding.precipitationChart.getChartAnimation().endAction = weatherFragment.chartAnimationListener;
            weatherFragment.binding.precipitationChart.notifyDataUpdate();
            weatherFragment.onChartSwitched();
            return;
        }
        ActivityAlwaysReadyBase activity = (ActivityAlwaysReadyBase) param;
        AppUtils.saveBooleanPref(AppConfig.appContext, "setting_bring_coast", isChecked);
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
        // Only the coat box governs the coat seek bar, so isChecked is passed on unchanged.
        activity.applySeekBarState(binding.seekBarCoat, binding.coatCheckBox, isChecked);
    }
}
