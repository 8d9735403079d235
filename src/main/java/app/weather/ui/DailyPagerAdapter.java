/*
 * Supplies one ViewPager2 page per DailyForecast in items, building a DailyDetailFragment when
 * gridMode is set and a DailyRecyclerFragment otherwise. Both get position, city_id and the
 * forecast id as a string in their arguments, plus the forecast object itself in dailyData; only
 * the grid page also receives spanCount.
 */
package app.weather.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import model.DailyForecast;
import app.weather.forecast2.DailyDetailFragment;
import app.weather.forecast2.DailyRecyclerFragment;

/** @noinspection NullableProblems*/
public final class DailyPagerAdapter extends FragmentStateAdapter {
    public final boolean gridMode;
    public final ArrayList items = new ArrayList<>();
    /**
     * The default of 3 is always replaced by the constructor argument.
     */
    public int spanCount = 3;

    public DailyPagerAdapter(FragmentManager fm, Lifecycle lifecycle, boolean gridMode, int spanCount) {
        super(fm, lifecycle);
        this.spanCount = spanCount;
        this.gridMode = gridMode;
    }

    @Override
    public final Fragment createFragment(int position) {
        // items must hold DailyForecast objects; position comes from getItemCount, so it stays
        // within the list.
        DailyForecast daily = (DailyForecast) this.items.get(position);
        if (this.gridMode) {
            int cityId = daily.cityId;
            DailyDetailFragment fragment = new DailyDetailFragment();
            Bundle args = new Bundle();
            args.putInt("position", position);
            args.putInt("city_id", cityId);
            args.putInt("spanCount", this.spanCount);
            // The id goes in as text, so id 42 becomes "42".
            args.putString("dailyId", String.valueOf(daily.id));
            fragment.setArguments(args);
            fragment.dailyData = daily;
            return fragment;
        }
        int cityId = daily.cityId;
        DailyRecyclerFragment fragment = new DailyRecyclerFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("city_id", cityId);
        args.putString("dailyId", String.valueOf(daily.id));
        fragment.setArguments(args);
        fragment.dailyData = daily;
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
