/*
 * Builds the always-ready settings screen with three seek bars (coat temperature, umbrella
 * probability and sunscreen level) and rain and snow checkboxes. initView loads the stored
 * preferences into the controls. initData wires listeners that write user changes back to the same
 * preference keys. applySeekBarState ties each bar's enabled state to its checkbox and colours,
 * and for the umbrella bar it also sets the rain and snow checkboxes. Pressing back notifies
 * ActivityListeners with ALWAYS_READY.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util.AppUtils;

import app.util2.AppConfig;
import app.util2.SettingsProvider;
import app.util2.WeatherFormat;

import app.ui.click.MapModeClickListener;
import app.ui.click.AqiMapClickListener;
import app.ui.click.WeatherClickListener;
import app.ui.click.ActionClickListener2;

import app.aqi.ui.MultiActionClickListener;
import app.aqi.ui.ActivityClickListener;

import app.ui2.CompoundCheckListener;
import app.ui2.AlwaysReadySunscreenListener;
import app.ui2.UmbrellaCheckListener;
import app.ui2.AlwaysReadyRainListener;
import app.ui2.AlwaysReadySnowListener;

import app.ui.ClickHandler2;
import app.bridge.HostBridge;
import app.ui.swatch.CardHelper;
import app.seekbar.config.SeekBarConfig;

import listeners.ActivityListeners;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvaro.weather.base.R;
import com.fenvaro.weather.base.databinding.ActivityAlwaysReadyBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.view.widget.seek.BubbleSeekBar;

import java.util.Locale;

public abstract class ActivityAlwaysReadyBase<T extends ActivityAlwaysReadyBaseBinding>
        extends BaseActivity<T> {
    /**
     * Value -1 passed to ActivityListeners.notifyChanged when the user leaves the screen.
     */
    public final static int ALWAYS_READY = -1;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.always_ready_title));
        // The coat range is fixed at -1 to 20 degrees Celsius, and the end labels show those
        // bounds in the user's unit.
        viewBinding.tvCoatLower.setText(WeatherFormat.formatTemperature(-1.0));
        viewBinding.tvCoatHigher.setText(WeatherFormat.formatTemperature(20.0));

        SeekBarConfig configBuilder = viewBinding.seekBarCoat.getConfigBuilder();
        configBuilder.reverse = rtl;
        // The chained assignment sets both the minimum and the starting float progress to the
        // lower bound. Bounds go through toTemperatureProgress so the bar's scale matches the
        // current unit.
        configBuilder.progressFloat = configBuilder.minValue = WeatherFormat.toTemperatureProgress(-1.0);
        configBuilder.maxValue = WeatherFormat.toTemperatureProgress(20.0);
        // applyToSeekBar pushes the edited config into the view, and the reverse flag mirrors the
        // bar under right-to-left layouts.
        configBuilder.applyToSeekBar();
        SeekBarConfig configBuilder2 = viewBinding.seekBarUmbrella.getConfigBuilder();
        configBuilder2.reverse = rtl;
        configBuilder2.applyToSeekBar();
        SeekBarConfig configBuilder3 = viewBinding.seekBarSunscreen.getConfigBuilder();
        configBuilder3.reverse = rtl;
        configBuilder3.applyToSeekBar();

        applySeekBarState(viewBinding.seekBarSunscreen,
                viewBinding.sunscreenCheckBox, AppConfig.isSunscreenEnabled());
        applySeekBarState(viewBinding.seekBarUmbrella,
                viewBinding.umbrellaCheckBox, AppConfig.isUmbrellaEnabled());
        applySeekBarState(viewBinding.seekBarCoat,
                viewBinding.coatCheckBox, AppConfig.isCoatEnabled());

        viewBinding.rainCheckBox.setChecked(AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_rain", true));
        viewBinding.snowCheckBox.setChecked(AppUtils.getBooleanPref(AppConfig.application, "setting_umbrella_with_snow", true));
        int coat;
        // The stored coat temperature is clamped into the bar's range of -1 to 20 before it is
        // read back. For example, a saved 25 is rewritten as 20.
        if (AppConfig.getCoatTemperature() > 20) {
            AppUtils.saveFloatPref(AppConfig.application, "setting_coast_prob", 20);
        } else if (AppConfig.getCoatTemperature() < -1) {
            AppUtils.saveFloatPref(AppConfig.application, "setting_coast_prob", -1);
        }
        // With unit 0 the stored Celsius value, defaulting to 15, is used as progress directly,
        // and the int cast truncates a value such as 12.7 to 12. Other units convert the Celsius
        // value into the bar's scale.
        if (AppConfig.getTemperatureUnit() == 0) {
            coat = (int) AppUtils.getFloatPref(AppConfig.application, "setting_coast_prob", 15);
        } else {
            coat = WeatherFormat.toTemperatureProgress(AppConfig.getCoatTemperature());
        }
        String tvCoat = WeatherFormat.formatTemperature(AppConfig.getCoatTemperature());
        viewBinding.seekBarCoat.setProgress(coat);
        viewBinding.tvCoatCurrentProgress.setText(tvCoat);

        // Sunscreen level defaults to 6 when unset, and the same value feeds the label and the
        // bar.
        int sunscreen = SettingsProvider.Holder.instance.getInt(AppConfig.application, 6, "setting_sunscreen_prob");
        String tvSunscreen = CardHelper.concatWithInt(sunscreen, "Lv ");
        viewBinding.tvSunscreenCurrentProgress.setText(tvSunscreen);
        viewBinding.seekBarSunscreen.setProgress(sunscreen);

        // Umbrella probability defaults to 50 and is shown as "50%".
        int umbrella = SettingsProvider.Holder.instance.getInt(AppConfig.application, 50, "setting_umbrella_prob");
        String tvUmbrella = umbrella + "%";
        viewBinding.tvUmbrellaCurrentProgress.setText(tvUmbrella);
        viewBinding.seekBarUmbrella.setProgress(umbrella);
        // The style hook runs after all values are set, so a subclass sees the loaded state.
        changeUiStyle();
    }

    @Override
    public final void initData() {
        viewBinding
                .titleView.btnBack.setOnClickListener(new ClickHandler2(3, this));
        viewBinding
                .uvIndexInfo.setOnClickListener(new MapModeClickListener(2, this));
        viewBinding.sunscreenCheckView
                .setOnClickListener(new AqiMapClickListener(2, this));
        viewBinding.sunscreenCheckBox
                .setOnCheckedChangeListener(new AlwaysReadySunscreenListener(this));
        viewBinding.coatCheckView
                .setOnClickListener(new ActionClickListener2(2, this));
        viewBinding.coatCheckBox
                .setOnCheckedChangeListener(new CompoundCheckListener(0, this));
        viewBinding.umbrellaCheckView
                .setOnClickListener(new MultiActionClickListener(2, this));
        viewBinding.umbrellaCheckBox
                .setOnCheckedChangeListener(new UmbrellaCheckListener(this));
        viewBinding.rainCheckView.setOnClickListener(new ActivityClickListener(2, this));
        viewBinding.rainCheckBox.setOnCheckedChangeListener(new AlwaysReadyRainListener(this));
        viewBinding.snowCheckView.setOnClickListener(new WeatherClickListener(2, this));
        viewBinding.snowCheckBox.setOnCheckedChangeListener(new AlwaysReadySnowListener(this));
        // For each bar, onProgressChanged saves every change while onStopTrackingTouch only
        // refreshes the text label. The stored value therefore follows the drag, but the label
        // updates on release.
        viewBinding.seekBarSunscreen.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public final void onProgressChanged(int progress, float progressFloat) {
                AppUtils.saveIntPref(AppConfig.application, "setting_sunscreen_prob", progress);
            }

            @Override
            public final void onStopTrackingTouch(int progress, float progressFloat) {
                String tvSunscreen = CardHelper.concatWithInt(progress, "Lv ");
                viewBinding.tvSunscreenCurrentProgress.setText(tvSunscreen);
            }
        });
        viewBinding.seekBarCoat.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public final void onProgressChanged(int progress, float progressFloat) {
                // Fahrenheit progress is stored as Celsius
                float coat = AppConfig.getTemperatureUnit() != 0 ? (float) ((progressFloat - 32.0) / 1.8) : progress;
                // The saved value is always Celsius, so initView can use it directly for unit 0
                // and convert it otherwise. For example, progressFloat 68 saves (68 - 32) / 1.8 =
                // 20.0.
                AppUtils.saveFloatPref(AppConfig.application, "setting_coast_prob", coat);
            }

            @Override
            public final void onStopTrackingTouch(int progress, float progressFloat) {
                // The label repeats the same conversion so formatTemperature receives Celsius,
                // just as it does in initView.
                float coat = AppConfig.getTemperatureUnit() != 0 ? (float) ((progressFloat - 32.0) / 1.8) : progress;
                viewBinding.tvCoatCurrentProgress
                        .setText(WeatherFormat.formatTemperature(coat));
            }
        });
        viewBinding.seekBarUmbrella.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public final void onProgressChanged(int progress, float progressFloat) {
                AppUtils.saveIntPref(AppConfig.application, "setting_umbrella_prob", progress);
            }

            @Override
            public final void onStopTrackingTouch(int progress, float progressFloat) {
                viewBinding.tvUmbrellaCurrentProgress
                        .setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(progress)));
            }
        });
        viewBinding.viewMainContent.setOnScrollChangeListener(new HostBridge(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This notifies registered listeners with ALWAYS_READY after the default back
        // handling.
        ActivityListeners.notifyChanged(ALWAYS_READY);
    }

    public abstract void changeUiStyle();

    /**
     * Enables or disables a bar, syncs its checkbox and recolours it. The thumb and second track
     * share one colour, and the track and both text colours share another.
     */
    public final void applySeekBarState(BubbleSeekBar seekBar, AppCompatCheckBox checkBox, boolean enabled) {
        int colorDrawable;
        int colorText;
        seekBar.setEnabled(enabled);
        checkBox.setChecked(enabled);
        if (!enabled) {
            colorDrawable = getResources().getColor(R.color.zhtxt7);
            colorText = getResources().getColor(R.color.zhtxt8);
        } else {
            colorDrawable = getResources().getColor(R.color.zhtxt2);
            colorText = getResources().getColor(R.color.zhtxt3);
        }
        SeekBarConfig configBuilder = seekBar.getConfigBuilder();
        configBuilder.thumbColor = colorDrawable;
        configBuilder.secondTrackColor = colorDrawable;
        configBuilder.trackColor = colorText;
        configBuilder.thumbTextColor = colorText;
        configBuilder.sectionTextColor = colorText;
        configBuilder.applyToSeekBar();
        // The umbrella bar is identified by view id because only it drives the rain and snow
        // checkboxes.
        if (seekBar.getId() == viewBinding.seekBarUmbrella.getId()) {
            if (!enabled) {
                // Disabling the umbrella clears all three checkboxes and stores
                // setting_bring_umbrella as false.
                viewBinding.umbrellaCheckBox.setChecked(false);
                viewBinding.rainCheckBox.setChecked(false);
                viewBinding.snowCheckBox.setChecked(false);
                AppUtils.saveBooleanPref(AppConfig.application, "setting_bring_umbrella", false);
            } else {
                // On enabling, an existing rain or snow choice is kept. If neither is checked,
                // both are turned on, so the umbrella is never enabled with no weather selected.
                boolean umbrellaCheck = viewBinding.rainCheckBox.isChecked()
                        || viewBinding.snowCheckBox.isChecked();
                if (umbrellaCheck) {
                    return;
                }
                viewBinding.rainCheckBox.setChecked(true);
                viewBinding.snowCheckBox.setChecked(true);
            }
        }
    }
}
