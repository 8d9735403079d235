/*
 * Saves the umbrella checkbox state under the preference key setting_bring_umbrella, then passes
 * the seek bar, the checkbox and the new state to the activity's applySeekBarState. The preference
 * is written before the views are updated, so the stored value already matches the new state when
 * applySeekBarState runs.
 */
package app.ui2;

import android.widget.CompoundButton;

import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.activity.ActivityAlwaysReadyBase;

import app.util.AppUtils;
import app.util2.AppConfig;

public final class UmbrellaCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final ActivityAlwaysReadyBase activity;
	
	public UmbrellaCheckListener(ActivityAlwaysReadyBase activityObject) {
		activity = activityObject;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int i = ActivityAlwaysReadyBase.ALWAYS_READY;
		ActivityAlwaysReadyBase instance = activity;
		instance.getClass();
		AppUtils.saveBooleanPref(AppConfig.context, "setting_bring_umbrella", isChecked);
		ActivityAlwaysReadyBaseBinding bind = (ActivityAlwaysReadyBaseBinding) instance.viewBinding;
		
		instance.applySeekBarState(bind.seekBarUmbrella, bind.umbrellaCheckBox, isChecked);
	}
	
}
