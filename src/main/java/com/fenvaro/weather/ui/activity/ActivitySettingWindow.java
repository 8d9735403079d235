package com.fenvaro.weather.ui.activity;

import android.view.View;
import com.fenvaro.weather.base.databinding.ActivitySettingWindowBinding;
import com.fenvaro.weather.base.ui.activity.ActivitySettingWindowBase;

public class ActivitySettingWindow extends ActivitySettingWindowBase<ActivitySettingWindowBinding> {
    @Override
    public final void initView() {
        // super.initView() runs first so the binding is ready.
        // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar.
        super.initView();
        this.viewBinding.settingOutside.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
