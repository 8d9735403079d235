/*
 * Shows today's astronomy picture, loading only when the device has a network connection.
 * loadAstronomyData reuses the static astronomyCache when its date equals getTodayDateString and
 * posts a UiUpdateTask to the UI thread. Otherwise it runs a UiTask on the shared fixed thread
 * pool. AstronomicalCallback writes that cache after a parsed response. initView starts the first
 * load, and initData wires the back button, the refresh button and an AppEvents observer.
 */
package com.fenvaro.weather.base.ui.activity;

import app.radar.dialog.ActionClickListener;
import app.radar.dialog.ClickDispatcher;
import app.radar.dialog.UiTask;

import app.events.AppEvents;

import app.data.AstronomyPicture;

import app.ui2.LiveDataObserver;
import app.ui2.UiUpdateTask;
import app.ui.swatch.CardHelper;
import app.util2.AppExecutors;
import app.weather.ListUtils;

import android.view.View;
import com.fenvaro.weather.R;

import com.fenvaro.weather.base.databinding.ActivityTodayAstronomicalBinding;
import com.fenvaro.weather.base.ui.BaseActivity;

import java.util.Calendar;

public abstract class ActivityTodayAstronomicalBase<T extends ActivityTodayAstronomicalBinding> extends BaseActivity<T> {

    // last loaded result, reused while its date is still today
    public static AstronomyPicture astronomyCache;

    @Override
    public final void initView() {
        viewBinding.titleView.tvTitle.setText("Today Astronomical");

        loadAstronomyData();
    }

    @Override
    public final void initData() {
        viewBinding.titleView.btnBack.setOnClickListener(new ClickDispatcher(4, this));
        viewBinding.refreshBtn.setOnClickListener(new ActionClickListener(4, this));
        AppEvents.liveData.observe(this, new LiveDataObserver(this, 0));
    }

    public final void loadAstronomyData() {
        if (ListUtils.isNetworkAvailable(this)) {
            viewBinding.loadingPb.setVisibility(View.VISIBLE);
            viewBinding.loadingErrorLayout.setVisibility(View.GONE);

            // A fetch is needed when nothing is cached yet or the cached date is not today's, so a
            // picture loaded on an earlier day is replaced even within the same process.
            if (astronomyCache == null
                    ||
                    !getTodayDateString().equals(astronomyCache.getDate())) {

                AppExecutors.getInstance().fixedThreadPool.execute(new UiTask(3, this));
            } else {
                // The static field is read once into a local because AstronomicalCallback assigns
                // it from a network thread, and a null parse result can clear it.
                AstronomyPicture data = astronomyCache;
                if (data != null) {
                    runOnUiThread(new UiUpdateTask(this, data, 0));
                }
            }
        } else {
            // Without a network no request is started and only the error layout is shown.
            viewBinding.errorTextTv.setText(getString(R.string.no_network_text));
            viewBinding.loadingErrorLayout.setVisibility(View.VISIBLE);
            viewBinding.loadingPb.setVisibility(View.GONE);
        }
    }

    /**
     * Builds year-month-day from the device's local calendar. This value is compared against
     * AstronomyPicture.getDate().
     */
    public String getTodayDateString() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January gives 0 and is shifted to 1 here.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        return year + "-"
                + (month < 10 ?
                CardHelper.concatWithInt(month, "0") : month)
                + "-" +
                (day < 10 ?
                        CardHelper.concatWithInt(day, "0") : day);
    }

}
