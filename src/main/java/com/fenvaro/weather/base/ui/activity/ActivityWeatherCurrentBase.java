/*
 * Base screen for current weather details, listed in a vertical RecyclerView backed by
 * CurrentDetailAdapter. initView applies the subclass changeUi hook first, builds the list, calls
 * WeatherRepository.prepare and then observes AppConfig.liveData. initData wires the back button.
 */
package com.fenvaro.weather.base.ui.activity;

import app.util2.AppConfig;

import app.ui.click.MapModeClickListener;
import app.weather.ui.CurrentDetailAdapter;
import app.updates.WeatherRepository;
import app.ui2.WeatherDataObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherCurrentBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

public abstract class ActivityWeatherCurrentBase<T extends ActivityWeatherCurrentBaseBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    /**
     * Declared with the general RecyclerView adapter type; initView assigns a
     * CurrentDetailAdapter, and the field is null before that.
     */
    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter;

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.current_weather_title));
        viewBinding.layoutItems.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CurrentDetailAdapter(this);
        viewBinding.layoutItems.setAdapter(adapter);
        WeatherRepository.prepare();
        AppConfig.liveData.observe(this, new WeatherDataObserver(0, this));
        // In right-to-left layouts the back arrow is rotated 180 degrees so it points the other
        // way.
        if (rtl) viewBinding.titleView.btnBack.setRotation(180f);
    }

    public abstract void changeUi();

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new MapModeClickListener(3, this));
    }

}
