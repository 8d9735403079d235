/*
 * Shows a horizontal strip of daily rain probability charts with a grow-in animation. setData
 * passes the daily weathers and city to RainProbAdapter. A 1500 ms animator drives a 0 to 1
 * fraction into every attached RainfallChartView through setAnimSch. playAnim runs once at
 * construction, and isPlayed blocks replays until a tap on the title resets it.
 */
package com.fenvaro.weather.ui.home.holder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.updates.WeatherData;

import com.fenvaro.weather.R;
import com.fenvaro.weather.adapter.RainProbAdapter;
import com.fenvaro.weather.widget.view.RainfallChartView;

import com.chad.library.adapter.base.BaseViewHolder;

public class RainProbHolder extends BaseHolder {

    public RecyclerView mRecycler;
    public RainProbAdapter mRainProbAdapter;
    public ValueAnimator valueAnimator;
    public boolean isPlayed;

    public RainProbHolder(Context context, BaseViewHolder helper) {
        super(context);
        this.mHelper = helper;
        initViews();
    }

    public void initViews() {
        mRecycler = (RecyclerView) mHelper.getView(R.id.recycler_rainfall);
        TextView tvTitle = (TextView) mHelper.getView(R.id.tv_title);
        tvTitle.setText(getContext().getResources().getString(R.string.co_rain_probability));

        // Horizontal only, and vertical scrolling is disabled so the strip never takes vertical
        // gestures.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setHasFixedSize(true);
        mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRainProbAdapter = new RainProbAdapter();
        mRecycler.setAdapter(mRainProbAdapter);

        // Every frame hands the animated fraction, from 0 at the start to 1 at 1500 ms, to
        // setAnimSch.
        valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(1500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float sch = animation.getAnimatedFraction();
                setAnimSch(sch);
            }
        });

        // Tapping the title replays the chart animation
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlayed = false;
                playAnim();
            }
        });

        // Runs during construction; afterwards isPlayed is true, so only a title tap can replay
        // it.
        playAnim();
    }

    public void setData(WeatherData data) {
        if (data == null) {
            return;
        }
        // Each call replaces the adapter contents with this object's daily weathers.
        this.mWeatherData = data;
        mRainProbAdapter.update(mWeatherData.getDailyWeathers(), mWeatherData.getCity());
    }

    private synchronized void playAnim() {
        // A call made while the animator is running returns without touching isPlayed.
        if (!isPlayed) {
            if (valueAnimator.isRunning()) {
                return;
            }
            valueAnimator.cancel();
            // start begins again from fraction 0, so a replay redraws every chart from the
            // beginning.
            valueAnimator.start();
            isPlayed = true;
        }
    }

    private synchronized void setAnimSch(float sch) {
        // Only children attached at that moment are updated, and each row layout must contain
        // R.id.RainfallChartView because the lookup result is used directly.
        for (int i = 0; i < mRecycler.getChildCount(); i++) {
            RainfallChartView chartView = mRecycler.getChildAt(i).findViewById(R.id.RainfallChartView);
            chartView.setSch(sch);
        }
    }

}
