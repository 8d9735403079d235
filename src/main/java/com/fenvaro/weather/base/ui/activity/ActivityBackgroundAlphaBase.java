/*
 * Controls the background shadow opacity. initData reads setting_background_alpha, a fraction
 * defaulting to 0.5, and shows it on the seek bar as a percent. It applies the same fraction to
 * both shadow views and to the value label. While dragging, each progress change saves progress /
 * 100 and updates the label text. Only on release is the new alpha applied to the shadow views.
 */
package com.fenvaro.weather.base.ui.activity;

import android.view.View;

import app.util.AppUtils;

import app.util2.AppConfig;

import listeners.ActivityListeners;
import listeners.LaunchListener;

import app.ui.click.ManageClickListener;
import app.text.TextJoiner;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityBackgroundAlphaBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

public abstract class ActivityBackgroundAlphaBase<T extends ActivityBackgroundAlphaBaseBinding> extends BaseActivity<T> {
    public final static int ZERO_VALUE = 0;

    @Override
    public final void prepareBeforeCreate() {

    }

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.background_shadow_title));
    }

    @Override
    public final void initData() {
        viewBinding
                .titleView.btnBack.setOnClickListener(new ManageClickListener(3, this));
        // The preference holds a fraction from 0 to 1 while the bar works in percent, so 0.5
        // becomes progress 50.
        float backgroudAlpha = AppUtils.getFloatPref(AppConfig.application, "setting_background_alpha", 0.5f);
        viewBinding.backgroundAlphaSeek
                .setProgress(backgroudAlpha * 100);
        viewBinding
                .viewShadowBackground.setAlpha(backgroudAlpha);
        viewBinding
                .viewScrollShadowBackground.setAlpha(backgroudAlpha);
        // The int cast truncates the percent, so a stored 0.333 is shown as 33.
        String strAlphaValue = TextJoiner.join((int) (backgroudAlpha * 100), " %", new StringBuilder());
        viewBinding
                .backgroundAlphaValue.setText(strAlphaValue);
        viewBinding
                .backgroundAlphaValue.setVisibility(View.VISIBLE);
        viewBinding
                .backgroundAlphaSeek.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
                    @Override
                    public final void onProgressChanged(int progress, float progressFloat) {
                        // Progress 75 is saved as 0.75, the same fraction format that initData
                        // reads back.
                        AppUtils.saveFloatPref(AppConfig.application, "setting_background_alpha", progress / 100f);
                        viewBinding.backgroundAlphaValue.setText(progress + " %");
                        viewBinding
                                .backgroundAlphaValue.setVisibility(View.VISIBLE);
                        for (LaunchListener listener : ActivityListeners.listeners) {
                            listener.getClass();
                        }
                    }

                    @Override
                    public final void onStopTrackingTouch(int progress, float progressFloat) {
                        float backgroudAlpha = progress / 100f;
                        // A negative value is clamped to fully transparent, and any other value is
                        // applied unchanged to both shadow views.
                        if (backgroudAlpha < 0F) {
                            viewBinding
                                    .viewShadowBackground.setAlpha(0F);
                            viewBinding
                                    .viewScrollShadowBackground.setAlpha(0F);
                        } else {
                            viewBinding
                                    .viewShadowBackground.setAlpha(backgroudAlpha);
                            viewBinding
                                    .viewScrollShadowBackground.setAlpha(backgroudAlpha);
                        }
                        // During a drag the label is shown. After release its text is updated and
                        // it stays visible, as initData leaves it.
                        String strValue = progress + " %";
                        viewBinding.backgroundAlphaValue.setText(strValue);
                        viewBinding.backgroundAlphaValue.setVisibility(View.VISIBLE);
                    }
                });
    }
}
