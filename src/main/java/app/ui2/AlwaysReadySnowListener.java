/*
 * Saves the snow setting whenever its check box toggles, then updates the umbrella seek bar and
 * check box on the always-ready screen. These umbrella controls are the same ones the rain box
 * drives.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.util.AppUtils;
import app.util2.AppConfig;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

public final class AlwaysReadySnowListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    public AlwaysReadySnowListener(ActivityAlwaysReadyBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.saveBooleanPref(AppConfig.appContext, "setting_umbrella_with_snow", isChecked);
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
        // The umbrella state combines both boxes; for example, unticking snow while rain is still
        // ticked keeps the controls enabled by passing true.
        activity.applySeekBarState(binding.seekBarUmbrella, binding.umbrellaCheckBox,
                isChecked || binding.rainCheckBox.isChecked());
    }
}
