/*
 * Saves the rain setting whenever its check box toggles, then updates the umbrella seek bar and
 * check box on the always-ready screen. The shared umbrella controls depend on both the rain and
 * snow boxes.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.util.AppUtils;
import app.util2.AppConfig;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

public final class AlwaysReadyRainListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    public AlwaysReadyRainListener(ActivityAlwaysReadyBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.saveBooleanPref(AppConfig.appContext, "setting_umbrella_with_rain", isChecked);
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
        // The umbrella controls stay enabled while rain or snow is checked; for example, unticking
        // rain while snow is still ticked passes true.
        activity.applySeekBarState(binding.seekBarUmbrella, binding.umbrellaCheckBox,
                isChecked || binding.snowCheckBox.isChecked());
    }
}
