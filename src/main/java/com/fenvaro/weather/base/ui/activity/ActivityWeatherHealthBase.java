/*
 * Base screen for life indexes, listed in a vertical RecyclerView through HealthIndexAdapter.
 * initView builds the list, hooks the adapter's click callback and observes StyleEvents and
 * AppConfig. Data arrives through showHealthData, which HealthUpdateCallback calls when its
 * WeatherData source reports success. It keeps only items whose time falls in the current UTC+8
 * day. Back first closes the detail view while showingDetail is set, and onDestroy unregisters the
 * callback.
 */
package com.fenvaro.weather.base.ui.activity;

import launch.ActivityLauncher;

import app.weather.ui.HealthIndexAdapter;

import app.updates.WeatherData;

import app.ui2.WeatherPageObserver;
import app.ui2.WeatherActivityObserver2;
import app.ui2.DatasourceClickCallback;

import app.util2.AppConfig;
import events.StyleEvents;

import app.ui.ClickHandler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityWeatherHealthBaseBinding;
import com.fenvaro.weather.base.ui.BaseActivity;
import com.fenvaro.weather.ui.activity.ActivityWeatherHealth;

import model.HealthIndexItem;

import java.util.ArrayList;

public abstract class ActivityWeatherHealthBase<T extends ActivityWeatherHealthBaseBinding> extends BaseActivity<T> {
    public static final int uiStyleDefault = 0;

    /**
     * Kept so onDestroy can remove it from the WeatherData it holds; it may be null, which
     * onDestroy tolerates.
     */
    public ActivityWeatherHealthBase<T>.HealthUpdateCallback updateListener;

    public HealthIndexAdapter healthAdapter;

    /**
     * True while the detail view replaces the list; onBackPressed uses it to choose between
     * closing the detail and leaving.
     */
    public boolean showingDetail = false;

    public static void actionStart(Context context) {
        Class position = ActivityWeatherHealth.class;
        ActivityLauncher.start(context, position);
    }

    public abstract void changeUi();

    @Override
    public final void initView() {
        changeUi();
        viewBinding.titleView.tvTitle.setText(getString(R.string.life_index_title));
        viewBinding.recyclerHealth.setLayoutManager(new LinearLayoutManager(this));
        healthAdapter = new HealthIndexAdapter(this, true);
        viewBinding.recyclerHealth.setAdapter(healthAdapter);
        healthAdapter.clickCallback = new DatasourceClickCallback(this);
        StyleEvents.liveData.observe(this, new WeatherActivityObserver2(this, 0));
        AppConfig.liveData.observe(this, new WeatherPageObserver(this, 1));
        if (rtl) viewBinding.titleView.btnBack.setRotation(180f);
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickHandler(6, this));
    }

    @Override
    public void onBackPressed() {
        // This press only swaps the detail view for the list and shows the inline ad; the screen
        // stays open until a later press.
        if (showingDetail) {
            viewBinding.viewHealthDetail.setVisibility(View.GONE);
            viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
            showingDetail = false;
            showInlineAd();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both checks let a screen whose callback was never set get here without a
        // NullPointerException.
        if (updateListener != null && updateListener.healthSource != null) {
            updateListener.healthSource.removeUpdateCallback(updateListener);
        }
    }

    public final void showHealthData(WeatherData healthSource) {
        viewBinding.progressBar.setVisibility(View.GONE);
        viewBinding.recyclerHealth.setVisibility(View.VISIBLE);
        String header = getString(R.string.life_index_title) + " · " + healthSource.city.name;
        viewBinding.titleView.tvTitle.setText(header);

        ArrayList<HealthIndexItem> healthItems = healthSource.lifeIndexes;
        ArrayList<HealthIndexItem> todayItems;

        // Any exception while filtering, including the NullPointerException from a null
        // lifeIndexes list, yields an empty list, so old items are still cleared below.
        try {
            if (healthItems.isEmpty()) {
                todayItems = new ArrayList<>();
            } else {
                // bounds of the current day in UTC+8, in seconds
                long now = System.currentTimeMillis() / 1000L;
                // Adding eight hours before the modulo measures time since UTC+8 midnight. At
                // 16:00 UTC, now + 28800 is a whole number of days, so todayStart equals now. At
                // 01:00 UTC the remainder is 32400 s, giving 16:00 UTC of the previous day.
                long todayStart = now - (now + 8 * 3600) % (24 * 3600);
                long todayEnd = todayStart + 24 * 3600;

                todayItems = new ArrayList<>();

                for (int i = 0; i < healthItems.size(); i++) {
                    HealthIndexItem item = healthItems.get(i);
                    // Item times are in milliseconds and become seconds here to match the bounds;
                    // the range includes todayStart and excludes todayEnd.
                    long time = item.timeMillis / 1000L;

                    if (time >= todayStart && time < todayEnd) {
                        todayItems.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            todayItems = new ArrayList<>();
        }


        healthAdapter.items.clear();
        healthAdapter.items.addAll(todayItems);
        healthAdapter.notifyDataSetChanged();
    }

    /**
     * Inner class so it can call the enclosing activity's showHealthData. Success redraws from the
     * stored source whatever the code, and failure leaves the screen as it is.
     */
    public final class HealthUpdateCallback implements WeatherData.UpdateCallback {

        public final WeatherData healthSource;

        public HealthUpdateCallback(WeatherData healthSource) {
            this.healthSource = healthSource;
        }

        @Override
        public final void onUpdateSucceed(int code) {
            showHealthData(healthSource);
        }

        @Override
        public final void onUpdateFailed(int code, boolean visible) {

        }
    }
}
