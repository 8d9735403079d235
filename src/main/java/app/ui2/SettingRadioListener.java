/*
 * Maps the four setting radio buttons to clicks on their matching background views, so those
 * views' click listeners decide what a check does. Every other checked id goes to the activity's
 * onOptionChecked.
 */
package app.ui2;

import android.widget.RadioGroup;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

public final class SettingRadioListener implements RadioGroup.OnCheckedChangeListener {
	public final ActivitySettingWindowBase target;

	public SettingRadioListener(ActivitySettingWindowBase a) {
		target = a;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		ActivitySettingWindowBase activity = target;
		// callOnClick calls only the attached OnClickListener, with no click sound or
		// accessibility event; a background view with no listener does nothing.
		if (checkedId == R.id.setting_radio_button_1) {
			((ActivitySettingWindowBinding) activity.viewBinding).settingRadioButton1Bg.callOnClick();
		} else if (checkedId == R.id.setting_radio_button_2) {
			((ActivitySettingWindowBinding) activity.viewBinding).settingRadioButton2Bg.callOnClick();
		} else if (checkedId == R.id.setting_radio_button_3) {
			((ActivitySettingWindowBinding) activity.viewBinding).settingRadioButton3Bg.callOnClick();
		} else if (checkedId == R.id.setting_radio_button_4) {
			((ActivitySettingWindowBinding) activity.viewBinding).settingRadioButton4Bg.callOnClick();
		} else {
			activity.onOptionChecked(checkedId);
		}
	}
}
