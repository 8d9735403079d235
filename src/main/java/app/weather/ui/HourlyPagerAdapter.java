/*
 * Supplies one HourlyDetailFragment per HourlyForecast in hours. Each fragment gets position,
 * city_id, the forecast id as text and dataLoadAnim in its arguments, and has the forecast object
 * plus two flags set directly on it. The two-argument constructor sets dataLoadAnim true and the
 * three-argument one sets it false.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import model.HourlyForecast;
import app.weather.forecast2.HourlyDetailFragment;

/** @noinspection NullableProblems*/
public final class HourlyPagerAdapter extends FragmentStateAdapter {
    public final ArrayList hours;
    public final boolean dataLoadAnim;
    /**
     * Copied into each fragment's hasRefreshed when it is created, so a later change reaches only
     * pages created afterwards.
     */
    public boolean animateEnabled = false;
    /**
     * Copied into the fragment's wasPaused in the same way.
     */
    public boolean refreshEnabled = false;

    public HourlyPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.dataLoadAnim = true;
        this.hours = new ArrayList<>();
    }

    public HourlyPagerAdapter(FragmentManager fm, Lifecycle lifecycle, int i) {
        super(fm, lifecycle);
        this.dataLoadAnim = false;
        this.hours = new ArrayList<>();
    }

    @Override
    public final Fragment createFragment(int position) {
        HourlyForecast forecast = (HourlyForecast) this.hours.get(position);
        int cityId = forecast.cityId;
        HourlyDetailFragment fragment = new HourlyDetailFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("city_id", cityId);
        args.putString("hourlyId", String.valueOf(forecast.id));
        args.putBoolean("dataLoadAnim", this.dataLoadAnim);
        fragment.setArguments(args);
        fragment.hourlyData = forecast;
        fragment.hasRefreshed = this.animateEnabled;
        fragment.wasPaused = this.refreshEnabled;
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.hours.size();
    }
}
