/*
 * Saves the sunscreen setting whenever its check box toggles and updates the sunscreen seek bar on
 * the always-ready screen.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.util.AppUtils;
import app.util2.AppConfig;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

public final class AlwaysReadySunscreenListener implements CompoundButton.OnCheckedChangeListener {

    public final ActivityAlwaysReadyBase activity;

    public AlwaysReadySunscreenListener(ActivityAlwaysReadyBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppUtils.saveBooleanPref(AppConfig.appContext, "setting_bring_sunscreen", isChecked);
        ActivityAlwaysReadyBaseBinding binding = (ActivityAlwaysReadyBaseBinding) activity.viewBinding;
        // Sunscreen depends on this single box, so the new checked state is passed straight
        // through, unlike the umbrella, which combines rain and snow.
        activity.applySeekBarState(binding.seekBarSunscreen, binding.sunscreenCheckBox, isChecked);
    }
}
