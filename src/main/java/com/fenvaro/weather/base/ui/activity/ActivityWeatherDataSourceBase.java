/*
 * Settings screen base for picking the weather data source. initView maps the current source id to
 * a radio index. It labels one radio button per entry of R.array.weather_data_sources and hides
 * any extra buttons. initData wires the back and confirm buttons. Neither method is final, so
 * subclasses may override them.
 */
package com.fenvaro.weather.base.ui.activity;

import app.ui.click.TrendClickListener;
import app.ui.click.SwitchClickListener;

import app.updates.WeatherRepository;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherDataSourceBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherDataSourceBase<T extends ActivityWeatherDataSourceBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;
    public int selectedIndex;
    /**
     * Read once when the activity instance is created, so a later change elsewhere is not seen by
     * initView.
     */
    public int dataSource = WeatherRepository.getDataSource();
    public boolean customStyle;

    @Override
    public void initView() {
        viewBinding.titleView.tvTitle.setText(getString(R.string.weather_data_source_title));

        // position of the current data source among the radio buttons
        switch (dataSource) {
            case 2:
                selectedIndex = 0;
                break;
            case 3:
                selectedIndex = 1;
                break;
            case 4:
                selectedIndex = 2;
                break;
            case 1:
                selectedIndex = 3;
                break;
        }

        String[] dataSources = getResources().getStringArray(R.array.weather_data_sources);
        // Labeled children are cast to RadioButton; with three labels and five children, indexes 0
        // to 2 get text and indexes 3 and 4 are hidden.
        for (int i = 0; i < viewBinding.settingRadioGroup.getChildCount(); i++) {
            if (i < dataSources.length) {
                RadioButton button = (RadioButton) viewBinding.settingRadioGroup.getChildAt(i);
                button.setText(dataSources[i]);
                button.setVisibility(View.VISIBLE);
                button.setTextColor(Color.WHITE);
                if (i == selectedIndex) {
                    button.setChecked(true);
                }
            } else {
                viewBinding.settingRadioGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new TrendClickListener(5, this));

        viewBinding.settingOkayButton.setOnClickListener(new SwitchClickListener(4, this));
    }

}
